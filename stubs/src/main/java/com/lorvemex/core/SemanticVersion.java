// Stand-in for the absent framework: a version ordered as major.minor.patch[-label].
package com.lorvemex.core;

/**
 * Ordered by its numeric parts (a missing part counts as 0), then a version with a label such as
 * "-beta" before the same one without. A null version orders as 0.
 */
public class SemanticVersion extends Version implements Comparable<SemanticVersion> {
    private static final long serialVersionUID = 1L;

    public SemanticVersion() { }

    public SemanticVersion(IVersion version) { super(version == null ? "0" : version.toString()); }

    public int compareTo(SemanticVersion other) {
        String[] a = split(toString());
        String[] b = split(other.toString());
        String[] x = a[0].split("\\.");
        String[] y = b[0].split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(x, i), number(y, i));
            if (c != 0) {
                return c;
            }
        }
        if (a[1] == null || b[1] == null) {
            return a[1] == null ? (b[1] == null ? 0 : 1) : -1;
        }
        return a[1].compareTo(b[1]);
    }

    private static String[] split(String text) {
        int dash = text.indexOf('-');
        return dash < 0 ? new String[] { text, null } : new String[] { text.substring(0, dash), text.substring(dash + 1) };
    }

    private static long number(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Long.parseLong(parts[i].trim()) : 0;
    }
}
