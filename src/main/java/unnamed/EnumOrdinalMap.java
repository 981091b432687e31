/*
 * Builds a static int table sized by IntEnums.values(10).length, putting the values 1 to 5 into
 * slots 5, 6, 7, 8 and 0. Every other slot stays 0, and the table needs at least nine entries for
 * these writes to fit.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] map = new int[IntEnums.values(10).length];
        try {
            map[5] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[6] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            map[7] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            map[8] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            map[0] = 5;
        } catch (NoSuchFieldError e5) {
        }
        ordinalMap = map;
    }
}
