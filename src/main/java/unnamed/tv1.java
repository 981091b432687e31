package unnamed;

/** The outlined string-building helpers of Strings under their obfuscated names. */
public final class tv1 extends Strings {
    private tv1() {
    }

    /** a + b + c + value + d, left open for more fields. */
    public static StringBuilder i(long value, String a, Object b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(value).append(d);
    }

    public static String e(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String b(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
