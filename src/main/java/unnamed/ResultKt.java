package unnamed;

/** Another name for the Intrinsics facade lp0. */
public final class ResultKt extends lp0 {
    private ResultKt() {
    }
}
