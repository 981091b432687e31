package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class is extends ListUtils {
    private is() {
    }
}
