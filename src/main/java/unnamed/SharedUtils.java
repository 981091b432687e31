package unnamed;

/** Another name for CommonUtils (Intrinsics facade and player factory). */
public final class SharedUtils extends CommonUtils {
    private SharedUtils() {
    }
}
