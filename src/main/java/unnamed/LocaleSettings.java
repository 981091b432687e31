package unnamed;

/** The UI language as some screens name it: AppConfig.language. */
public final class LocaleSettings extends AppConfig {
    private LocaleSettings() {
    }
}
