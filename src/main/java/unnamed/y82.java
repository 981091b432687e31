package unnamed;

import kotlin.Unit;

/** kotlin.Unit.INSTANCE under the names the call sites use; UnitValue extends it. */
public class y82 {
    public static final Unit a = Unit.INSTANCE;
    public static final Unit INSTANCE = Unit.INSTANCE;

    protected y82() {
    }
}
