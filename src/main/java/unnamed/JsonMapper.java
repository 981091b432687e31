package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The app's handle on a real com.google.gson.Gson (which is final, so it is held, not extended).
 * The short names are the ones the app code calls: h = toJson, c and d = fromJson, e = getAdapter.
 * Gson and JsonCodec are other names of it. Hand {@link #gson} to code that needs the Gson.
 */
public class JsonMapper {
    public final com.google.gson.Gson gson;

    public JsonMapper() {
        this(new com.google.gson.Gson());
    }

    public JsonMapper(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public final String toJson(Object src) {
        return gson.toJson(src);
    }

    public final <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public final <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public final <T> TypeAdapter<T> getAdapter(TypeToken<T> type) {
        return gson.getAdapter(type);
    }

    public final String h(Object src) {
        return toJson(src);
    }

    public final <T> T c(String json, Class<T> classOfT) {
        return fromJson(json, classOfT);
    }

    public final <T> T d(String json, Type typeOfT) {
        return fromJson(json, typeOfT);
    }

    public final <T> TypeAdapter<T> e(TypeToken<T> type) {
        return getAdapter(type);
    }

    @Override
    public String toString() {
        return gson.toString();
    }
}
