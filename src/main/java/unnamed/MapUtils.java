package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class MapUtils extends ListUtils {
    private MapUtils() {
    }
}
