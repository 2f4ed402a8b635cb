// Stand-in for the absent framework: file and path helpers.
package com.lorvemex.core.utilities;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;

public class FileUtils {
    private static final Logger logger = Logger.getLogger(FileUtils.class);

    public FileUtils() { }

    /** b under a, with the platform's separator. */
    public static String combinePaths(String a, String b) { return new File(a, b).getPath(); }

    /** a and b joined by one separator. */
    public static String combinePathsWithSeparator(String a, String b, String separator) {
        String head = a.endsWith(separator) ? a.substring(0, a.length() - separator.length()) : a;
        String tail = b.startsWith(separator) ? b.substring(separator.length()) : b;
        return head + separator + tail;
    }

    /** An absolute path as it is; a relative one under the application home. */
    public static String convertRelativeToAbsolutePath(String path) {
        if (path == null || new File(path).isAbsolute()) {
            return path;
        }
        return new File(PropertyRegistry.getApplicationHome(), path).getPath();
    }

    /** The text after the name's last dot; "" when there is none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The directory's entries sorted by name; null when it is not a readable directory. */
    public static File[] getSortedFileList(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
        }
        return files;
    }

    /** The path with "." and ".." steps and doubled or trailing separators removed. */
    public static String normalizePath(String path) {
        return path == null || path.isEmpty() ? path : Paths.get(path).normalize().toString();
    }

    /** Closes, logging rather than throwing a failure; null is ignored. */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                logger.log(800, "Failed to close: " + e.getMessage());
            }
        }
    }

    /** Deletes the file, or the directory with all it holds; failures are logged, never thrown. */
    public static void safeDelete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                safeDelete(child);
            }
        }
        if (!file.delete()) {
            logger.log(800, "Failed to delete " + file.getAbsolutePath());
        }
    }
}
