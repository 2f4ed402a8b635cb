// Stand-in for the absent framework: a dotted version such as "1.16".
package com.lorvemex.core;

/** A version held as its text; two versions are equal when their texts are. */
public class Version implements IVersion {
    private static final long serialVersionUID = 1L;
    private final String text;

    public Version() { this("0"); }

    protected Version(String text) { this.text = text.trim(); }

    /** The version of that text, or null for null. */
    public static IVersion getInstance(String version) { return version == null ? null : new Version(version); }

    @Override
    public boolean equals(Object o) { return o instanceof Version && text.equals(((Version) o).text); }

    @Override
    public int hashCode() { return text.hashCode(); }

    @Override
    public String toString() { return text; }
}
