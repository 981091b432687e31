package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class CommonValues extends ListUtils {
    private CommonValues() {
    }
}
