package unnamed;

/** Another name for y82 (kotlin.Unit.INSTANCE). */
public final class VoidResult extends y82 {
    private VoidResult() {
    }
}
