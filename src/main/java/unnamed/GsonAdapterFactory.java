package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonAdapterFactory extends ConverterFactory {
    public final q30 gson;

    public GsonAdapterFactory(q30 gson) {
        this.gson = gson;
    }

    /**
     * Uses a newly constructed q30 instance.
     */
    public static GsonAdapterFactory create() {
        return new GsonAdapterFactory(new q30());
    }

    @Override // unnamed.ConverterFactory
    public final rw createConverter(Type type, Annotation[] annotations, ResponseCallback responseCallback) {
        TypeToken2<?> forType = new TypeToken2<>(type);
        q30 gson = this.gson;
        return new ContentHolder(gson, gson.e(forType));
    }

    @Override // unnamed.ConverterFactory
    public final rw createDefaultConverter(Type type) {
        TypeToken2<?> forType = new TypeToken2<>(type);
        q30 gson = this.gson;
        return new JsonBodyConverter(gson, gson.e(forType));
    }
}
