package unnamed;

import java.lang.reflect.Type;

/** The app's name for gson's TypeToken, subclassed anonymously; b and type hold getType(). */
public class TypeToken2<T> extends com.google.gson.reflect.TypeToken<T> {
    public final Type b = getType();
    public final Type type = b;

    protected TypeToken2() {
    }
}
