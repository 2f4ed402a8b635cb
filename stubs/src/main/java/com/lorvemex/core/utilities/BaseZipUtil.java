// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import java.io.IOException;

public class BaseZipUtil {
    public BaseZipUtil() { }
    public static byte[] decompress(byte[] data) throws IOException { return null; }
}
