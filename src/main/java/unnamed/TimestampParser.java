package unnamed;

/** Another name for the expiry-date parser CoroutineUtils2.toMillis. */
public final class TimestampParser extends CoroutineUtils2 {
    private TimestampParser() {
    }

    public static Long toMillisOrNull(String raw) {
        return toMillis(raw);
    }
}
