package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a field that servers send either as one string or as an array of strings (backdrop_path)
 * into a list of strings. A single string becomes a one-item list; array items that are not
 * scalars or are null are skipped; anything else reads as null.
 */
public final class StringListAdapter extends TypeAdapter<List<String>> {
    @Override
    public List<String> read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return Collections.singletonList(reader.nextString());
        }
        if (token != JsonToken.BEGIN_ARRAY) {
            reader.skipValue();
            return null;
        }
        List<String> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            JsonToken item = reader.peek();
            if (item == JsonToken.STRING || item == JsonToken.NUMBER) {
                items.add(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endArray();
        return items;
    }

    @Override
    public void write(JsonWriter writer, List<String> value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        for (String item : value) {
            writer.value(item);
        }
        writer.endArray();
    }
}
