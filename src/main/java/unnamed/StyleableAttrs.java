/*
 * Holds six public constant arrays of integer attribute ids, each under its own name. The arrays
 * are shared by reference. checkAttrs repeats three values from buttonAttrs, and dialogAttrs
 * shares its first value with layoutAttrs.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] layoutAttrs = {16843173, 16843551, 16844359, 2130968625, 2130969269};
    public static final int[] buttonAttrs = {2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155};
    public static final int[] textAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969146, 2130969156, 2130969157, 2130969158, 2130969971};
    public static final int[] checkAttrs = {2130969154, 2130969155, 2130969157};
    public static final int[] viewAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] dialogAttrs = {16843173, 16844052};
}
