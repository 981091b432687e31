package unnamed;

/** Another name for m90 (kotlin.collections.EmptyList). */
public final class EmptyItems extends m90 {
    private EmptyItems() {
    }
}
