package unnamed;

/** The session's theme override (set for the active profile); clearing the saved login resets it. */
public final class ThemeOverride {
    public static volatile Object value;

    private ThemeOverride() {
    }
}
