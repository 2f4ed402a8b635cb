// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import java.io.Closeable;
import java.io.File;

public class FileUtils {
    public FileUtils() { }
    public static String combinePaths(String a, String b) { return null; }
    public static String combinePathsWithSeparator(String a, String b, String separator) { return null; }
    public static String convertRelativeToAbsolutePath(String path) { return null; }
    public static String getFileExtension(String fileName) { return null; }
    public static File[] getSortedFileList(File dir) { return null; }
    public static String normalizePath(String path) { return null; }
    public static void safeClose(Closeable closeable) {}
    public static void safeDelete(File file) {}
}
