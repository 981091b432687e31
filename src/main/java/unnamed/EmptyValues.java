package unnamed;

/** Another name for m90 (kotlin.collections.EmptyList). */
public final class EmptyValues extends m90 {
    private EmptyValues() {
    }
}
