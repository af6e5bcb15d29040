// Stand-in for org.zyq.core.lang.Str: blank tests on strings.
package org.zyq.core.lang;

public final class Str {
    private Str() {
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(String s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    public static boolean notBlank(String s) {
        return !isBlank(s);
    }
}
