package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The throw at the end of an exhaustive Kotlin when that no branch matched. */
public final class Branches {
    private Branches() {
    }

    public static void throwUnsupported() {
        throw new NoWhenBranchMatchedException();
    }
}
