package unnamed;

/** Another name for Branches (the throw of an exhaustive when that matched nothing). */
public final class BranchGuard {
    private BranchGuard() {
    }

    public static void unexpected() {
        Branches.throwUnsupported();
    }
}
