package unnamed;

/** Another name for y82 (kotlin.Unit.INSTANCE). */
public final class UnitValue extends y82 {
    private UnitValue() {
    }
}
