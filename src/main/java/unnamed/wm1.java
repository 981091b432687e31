package unnamed;

/** Another name for the string-building helpers in Strings (k = appendAll). */
public final class wm1 extends Strings {
    private wm1() {
    }

    public static void k(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
