package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class CollectionHelpers extends ListUtils {
    private CollectionHelpers() {
    }
}
