/*
 * Builds converters for a Type by wrapping it in a TypeToken2 and pairing the shared JsonMapper
 * with what gson.e returns for that token. createConverter wraps the pair in a ContentHolder, and
 * createDefaultConverter wraps it in a JsonBodyConverter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonAdapterFactory extends ConverterFactory {
    /**
     * One mapper serves every converter this factory creates.
     */
    public final JsonMapper gson;

    public GsonAdapterFactory(JsonMapper gson) {
        this.gson = gson;
    }

    /**
     * Uses a newly constructed JsonMapper instance.
     */
    public static GsonAdapterFactory create() {
        return new GsonAdapterFactory(new JsonMapper());
    }

    @Override // unnamed.ConverterFactory
    public final rw createConverter(Type type, Annotation[] annotations, ResponseCallback responseCallback) {
        TypeToken2<?> forType = new TypeToken2<>(type);
        JsonMapper gson = this.gson;
        return new ContentHolder(gson, gson.e(forType));
    }

    @Override // unnamed.ConverterFactory
    public final rw createDefaultConverter(Type type) {
        TypeToken2<?> forType = new TypeToken2<>(type);
        JsonMapper gson = this.gson;
        return new JsonBodyConverter(gson, gson.e(forType));
    }
}
