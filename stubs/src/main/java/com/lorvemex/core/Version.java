// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core;


public class Version implements IVersion {
    public Version() { }
    public static IVersion getInstance(String version) { return null; }
}
