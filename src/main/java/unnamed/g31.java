package unnamed;

import kotlin.jdk7.AutoCloseableKt;

/** kotlin's use { } epilogue: closes, adding a close failure to cause as a suppressed exception. */
public final class g31 {
    private g31() {
    }

    public static void k(AutoCloseable closeable, Throwable cause) {
        AutoCloseableKt.closeFinally(closeable, cause);
    }
}
