package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws for a switch that met a value it does not handle. */
public final class Failures {
    private Failures() {
    }

    /** An enum value without a branch. */
    public static void noMatchingBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /** An input outside the handled set. */
    public static void unexpectedValue() {
        throw new IllegalArgumentException();
    }
}
