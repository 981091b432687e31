package unnamed;

/** Another name for the kotlin.collections facade ListUtils. */
public final class CollectionUtils2 extends ListUtils {
    private CollectionUtils2() {
    }
}
