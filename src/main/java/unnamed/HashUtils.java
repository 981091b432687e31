package unnamed;

/** One step of a data class hashCode (Strings.mixHash) under the name some models use. */
public final class HashUtils extends Strings {
    private HashUtils() {
    }

    public static int combine(int h, int multiplier, Object value) {
        return mixHash(h, multiplier, value);
    }
}
