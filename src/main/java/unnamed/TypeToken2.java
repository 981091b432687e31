package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The app's name for gson's TypeToken, subclassed with the wanted type as its argument; b and type
 * hold that type for gson's fromJson(String, Type). Gson's own TypeToken accepts only direct
 * subclasses, so this one reads the argument that the subclass gives to TypeToken2 or JsonTypeToken.
 */
public class TypeToken2<T> {
    public final Type b;
    public final Type type;

    protected TypeToken2() {
        this.b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.type = b;
    }

    public final Type getType() {
        return b;
    }
}
