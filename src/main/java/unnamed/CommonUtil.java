package unnamed;

import androidx.media3.common.util.Assertions;

import java.util.Arrays;

/**
 * The name callers use for media3's Assertions checks, plus an array copy.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static float[] copyOf(float[] values) {
        return Arrays.copyOf(values, values.length);
    }
}
