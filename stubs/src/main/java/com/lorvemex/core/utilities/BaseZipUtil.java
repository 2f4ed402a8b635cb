// Stand-in for the absent framework: compression of stored content.
package com.lorvemex.core.utilities;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** Content is compressed in the gzip format. */
public class BaseZipUtil {
    public BaseZipUtil() { }

    public static byte[] decompress(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }
}
