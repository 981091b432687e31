package unnamed;

/** Another name of TypeToken2 (gson's TypeToken). */
public class JsonTypeToken<T> extends TypeToken2<T> {
    protected JsonTypeToken() {
    }
}
