/*
 * Every method is static and forwards straight to one kotlin.text.StringsKt call, so the class
 * holds no state and call order never matters. Several names share one body (isBlank and L0, four
 * trims, three takes), so each name behaves the same and a change must be made to every twin.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Facade over kotlin.text.StringsKt under the names the compiled Kotlin call sites use. az1, iz1,
 * StringExt and Strings extend it. Where a call site puts a count first (take(4, s)), the
 * argument order is the call site's.
 */
public class StringUtils {
    /**
     * Protected, so the class is never created directly, yet subclasses can still extend it and
     * inherit these statics.
     */
    protected StringUtils() {
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    public static boolean L0(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /**
     * The null check runs first, so a null string counts as blank here instead of reaching
     * isBlank.
     */
    public static boolean isNullOrBlank(CharSequence s) {
        return s == null || StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static CharSequence X0(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static CharSequence normalize(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static CharSequence stripWhitespace(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static String trimEnd(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    public static String Y0(String s, char... chars) {
        return StringsKt.trimEnd(s, chars);
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * The name aside, case handling follows only the ignoreCase flag passed in.
     */
    public static boolean containsIgnoreCase(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /**
     * The flag is fixed at false, so this match is always case-sensitive.
     */
    public static boolean containsChar(CharSequence s, char c) {
        return StringsKt.contains(s, c, false);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    /**
     * Passing s as the fallback returns the whole string when the delimiter is absent: "a.b" gives
     * "a", "ab" gives "ab".
     */
    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringBefore(String s, String delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    /**
     * As above, a missing delimiter returns s unchanged.
     */
    public static String substringAfter(String s, String delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }

    public static String substringAfter(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    /**
     * Returns the text after the delimiter, or missingDelimiterValue when it is absent.
     */
    public static String replaceChar(String s, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(s, delimiter, missingDelimiterValue);
    }

    public static String removePrefix(String s, CharSequence prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    public static List<String> split(CharSequence s, char[] delimiters) {
        // A limit of 0 means no limit on the number of parts, and matching is case-sensitive.
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static CharSequence reversed(CharSequence s) {
        return StringsKt.reversed(s);
    }

    /**
     * The last chunk may be shorter: "abcde" with size 2 gives "ab", "cd", "e".
     */
    public static List<String> chunked(int size, CharSequence s) {
        return StringsKt.chunked(s, size);
    }

    /**
     * An n past the length returns the whole string.
     */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String truncate(int n, String s) {
        return StringsKt.take(s, n);
    }

    public static String firstChars(int n, String s) {
        return StringsKt.take(s, n);
    }

    /**
     * Keeps the last n characters: "abcdef" with n 2 gives "ef".
     */
    public static String takeLast(int n, String s) {
        return StringsKt.takeLast(s, n);
    }

    /**
     * Returns -1 when other is not found at or after startIndex.
     */
    public static int indexOf(int startIndex, CharSequence s, String other, boolean ignoreCase) {
        return StringsKt.indexOf(s, other, startIndex, ignoreCase);
    }

    public static int indexOfAny(CharSequence s, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(s, chars, startIndex, ignoreCase);
    }
}
