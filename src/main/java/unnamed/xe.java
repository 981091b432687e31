package unnamed;

/** Expiry dates under an obfuscated name: Y = CoroutineUtils2.toMillis. */
public final class xe extends CoroutineUtils2 {
    private xe() {
    }

    public static Long Y(String raw) {
        return toMillis(raw);
    }
}
