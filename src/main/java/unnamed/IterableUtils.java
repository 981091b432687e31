package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class IterableUtils extends ListUtils {
    private IterableUtils() {
    }
}
