package unnamed;

/** Another name for em (kotlin.text.Charsets). */
public final class Encodings extends em {
    private Encodings() {
    }
}
