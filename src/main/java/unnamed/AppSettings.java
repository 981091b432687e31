package unnamed;

/** The remote settings as the Kotlin code and the player name them: the same static state as AppConfig. */
public final class AppSettings extends AppConfig {
    public static final AppSettings INSTANCE = new AppSettings();
    public static final AppSettings a = INSTANCE;

    private AppSettings() {
    }
}
