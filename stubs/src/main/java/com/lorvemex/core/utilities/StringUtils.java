// Stand-in for the absent framework: string helpers.
package com.lorvemex.core.utilities;

import java.rmi.dgc.VMID;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");

    public StringUtils() { }

    /** True for null or "". */
    public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

    public static boolean notEmpty(String s) { return !isEmpty(s); }

    /** Replaces every occurrence of find, taken literally. */
    public static String findAndReplace(String source, String find, String replace) {
        return source == null || isEmpty(find) ? source : source.replace(find, replace == null ? "" : replace);
    }

    /** A new identifier, unique across virtual machines. */
    public static String getVMID() { return new VMID().toString(); }

    /** A new identifier as getVMID, reversed so that its varying end comes first. */
    public static String getReverseVMID() { return new StringBuilder(getVMID()).reverse().toString(); }

    /**
     * Replaces each ${name} by the system property of that name, else the setting, else the
     * environment variable; ${lorvemex.home} is the application home. Unknown names stay as they are.
     */
    public static String resolvePlaceholders(String s) {
        if (s == null) {
            return null;
        }
        Matcher m = PLACEHOLDER.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = System.getProperty(name);
            if (value == null && "lorvemex.home".equals(name)) {
                value = PropertyRegistry.getApplicationHome();
            }
            if (value == null) {
                value = PropertyRegistry.getCoreConfigs().getProperty(name);
            }
            if (value == null) {
                value = System.getenv(name);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** The trimmed, non-empty parts between commas; none for null. */
    public static String[] splitCommaDelimitedString(String s) {
        List<String> parts = new ArrayList<>();
        for (String part : splitString(s, ',')) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts.toArray(new String[0]);
    }

    /** The parts between separators as they are, empty ones included; none for null. */
    public static String[] splitString(String s, char separator) {
        return s == null ? new String[0] : s.split(Pattern.quote(String.valueOf(separator)), -1);
    }

    /** The rows of a followed by those of b; a null array counts as empty. */
    public static String[][] concatenateStringArrays(String[][] a, String[][] b) {
        String[][] x = a == null ? new String[0][] : a;
        String[][] y = b == null ? new String[0][] : b;
        String[][] all = new String[x.length + y.length][];
        System.arraycopy(x, 0, all, 0, x.length);
        System.arraycopy(y, 0, all, x.length, y.length);
        return all;
    }
}
