// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class NetworkUtils {
    public NetworkUtils() { }
    public static int parsePortValue(String value) { return 0; }
}
