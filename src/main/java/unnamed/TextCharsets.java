package unnamed;

/** Another name for em (kotlin.text.Charsets). */
public final class TextCharsets extends em {
    private TextCharsets() {
    }
}
