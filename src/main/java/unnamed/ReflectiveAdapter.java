/*
 * A base for type adapters that map JSON object members to fields through boundFields, keyed by
 * member name. read creates an instance, fills each known deserializable member through readField,
 * skips the rest, and returns whatever finishInstance gives back. write emits every bound field in
 * the map's insertion order. Subclasses supply those three abstract steps.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public abstract class ReflectiveAdapter extends TypeAdapter {
    public final LinkedHashMap boundFields;

    public ReflectiveAdapter(LinkedHashMap boundFields) {
        this.boundFields = boundFields;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        // When peek reports 9, nextNull consumes the value and read returns null without creating
        // an instance.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        Object instance = createInstance();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                BoundField boundField = (BoundField) this.boundFields.get(jsonReader.nextName());
                // Unknown names and fields not marked deserialized are skipped, so extra JSON
                // members do not make the read fail.
                if (boundField == null || !boundField.deserialized) {
                    jsonReader.skipValue();
                } else {
                    readField(instance, jsonReader, boundField);
                }
            }
        } catch (IllegalStateException e) {
            throw new FieldWriteException(e);
        } catch (IllegalAccessException e2) {
            CoroutineUtils coroutineUtils = ReflectionHelper.accessHelper;
            ThrowHelper.throwRuntime(
                    "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e2);
            return null;
        }
        // The object is closed only after every member has been consumed. The subclass's
        // finishInstance result, not necessarily the same instance, is what read returns.
        jsonReader.endObject();
        return finishInstance(instance);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            // LinkedHashMap iterates in insertion order, so the output member order follows the
            // order the fields were put into the map.
            for (BoundField boundField : (Collection<BoundField>) this.boundFields.values()) {
                boundField.write(jsonWriter, obj);
            }
            jsonWriter.endObject();
        } catch (IllegalAccessException e) {
            CoroutineUtils coroutineUtils = ReflectionHelper.accessHelper;
            ThrowHelper.throwRuntime(
                    "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    public abstract Object createInstance();

    public abstract Object finishInstance(Object obj);

    public abstract void readField(Object obj, JsonReader jsonReader, BoundField boundField) throws IllegalAccessException;
}
