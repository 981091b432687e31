package unnamed;

/** Another name for m90 (kotlin.collections.EmptyList). */
public final class EmptyItemList extends m90 {
    private EmptyItemList() {
    }
}
