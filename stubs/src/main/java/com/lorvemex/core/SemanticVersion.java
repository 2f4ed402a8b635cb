// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core;


public class SemanticVersion extends Version implements Comparable<SemanticVersion> {
    public SemanticVersion() { }
    public SemanticVersion(IVersion version) { }
    public int compareTo(SemanticVersion other) { return 0; }
}
