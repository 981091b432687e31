package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of strings that providers send as an array, as one string, or as null. A single
 * blank string gives an empty list; array items that are not strings are skipped.
 */
public final class StringListAdapter extends TypeAdapter<List<String>> {
   @Override
   public List<String> read(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      if (token == JsonToken.NULL) {
         in.nextNull();
         return null;
      }
      List<String> values = new ArrayList<>();
      if (token == JsonToken.BEGIN_ARRAY) {
         in.beginArray();
         while (in.hasNext()) {
            JsonToken item = in.peek();
            if (item == JsonToken.STRING || item == JsonToken.NUMBER) {
               values.add(in.nextString());
            } else {
               in.skipValue();
            }
         }
         in.endArray();
      } else if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
         String value = in.nextString();
         if (!value.trim().isEmpty()) {
            values.add(value);
         }
      } else {
         in.skipValue();
      }
      return values;
   }

   @Override
   public void write(JsonWriter out, List<String> value) throws IOException {
      if (value == null) {
         out.nullValue();
         return;
      }
      out.beginArray();
      for (String item : value) {
         out.value(item);
      }
      out.endArray();
   }
}
