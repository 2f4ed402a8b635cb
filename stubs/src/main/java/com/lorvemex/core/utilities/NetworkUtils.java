// Stand-in for the absent framework: network helpers.
package com.lorvemex.core.utilities;

public class NetworkUtils {
    /** The port taken when none is given: that of SSH and SFTP, the only callers. */
    public static final int DEFAULT_PORT = 22;

    public NetworkUtils() { }

    /** The port number of the text; DEFAULT_PORT when the text is empty. */
    public static int parsePortValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return DEFAULT_PORT;
        }
        int port = Integer.parseInt(value.trim());
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("Not a port number: " + value);
        }
        return port;
    }
}
