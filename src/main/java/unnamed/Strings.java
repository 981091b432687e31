package unnamed;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * The StringsKt facade plus the string-building helpers the Kotlin compiler and R8 outlined from
 * templates such as "Channel $n" or a data class toString(). Formatter, StringBuilderAppender and
 * StringConcat are other names for it. Each helper puts its pieces together in the order the
 * template shows: value-first helpers take the value, then the text before it, then after it.
 */
public class Strings extends StringUtils {
    protected Strings() {
    }

    public static boolean sameText(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isNonNull(Object o) {
        return o != null;
    }

    public static int ordinalOf(Enum<?> e) {
        return e.ordinal();
    }

    public static String lowercase(Locale locale, String s, Locale unused) {
        return s.toLowerCase(locale);
    }

    public static String normalize(Locale locale, String s, Locale unused) {
        return s.toLowerCase(locale);
    }

    /** One step of a data class hashCode: (h + hash(value)) * multiplier, null counting as 0. */
    public static int mixHash(int h, int multiplier, Object value) {
        return (h + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String concat(String a, Object b) {
        return a + b;
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    public static String concat(StringBuilder a, Object b, String c) {
        return a.append(b).append(c).toString();
    }

    /** prefix + a + middle + b, e.g. ("1", "3", "S", " E") gives "S1 E3". */
    public static String concat(Object a, Object b, String prefix, String middle) {
        return prefix + a + middle + b;
    }

    public static String formatResume(String prefix, String position, String total) {
        return prefix + position + total;
    }

    public static String surround(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(long value, String prefix) {
        return prefix + value;
    }

    public static String numbered(long value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static String i(long value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder startMessage(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendString(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void appendAll(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static void appendFields(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** a + b + c + value + d: the outline of "label=$label code=$code name=". */
    public static StringBuilder builderOf(int value, String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(value).append(d);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static void appendPair(StringBuilder sb, int a, String b, int c, String d) {
        appendFields(sb, a, b, c, d);
    }
}
