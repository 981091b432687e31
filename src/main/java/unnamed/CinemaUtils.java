package unnamed;

import java.util.Objects;

/** Small helpers of the cinema rails under the names the rail list uses. */
public final class CinemaUtils {
    private CinemaUtils() {
    }

    /** The rail and hero sizes for this font scale, screen height and navigation inset (all dp). */
    public static Dimensions computeSizing(float fontScale, int screenHeightDp, int insetDp) {
        return Dimensions.computeDimensions(fontScale, screenHeightDp, insetDp);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
