package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads a value that providers send as a string, a number or a boolean, as its text; others give null. */
public final class StringAdapter extends TypeAdapter<String> {
   @Override
   public String read(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
         return in.nextString();
      }
      if (token == JsonToken.BOOLEAN) {
         return String.valueOf(in.nextBoolean());
      }
      in.skipValue();
      return null;
   }

   @Override
   public void write(JsonWriter out, String value) throws IOException {
      out.value(value);
   }
}
