/*
 * Gson adapter that turns any JSON value found at an int field into an int without failing on the
 * value's form, and writes the int back as a plain number.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Reads an int that providers send as a number or as numeric text; anything else gives 0. */
public final class IntValueAdapter extends TypeAdapter<Integer> {
   @Override
   public Integer read(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
         // Both token kinds are read as text, parsed as a double and truncated toward zero. "12.9"
         // gives 12, " 7 " gives 7 after trim, and out-of-range values clamp to Integer.MAX_VALUE
         // or MIN_VALUE through the narrowing cast.
         String text = in.nextString().trim();
         try {
            return (int) Double.parseDouble(text);
         } catch (NumberFormatException e) {
            return 0;
         }
      }
      if (token == JsonToken.BOOLEAN) {
         return in.nextBoolean() ? 1 : 0;
      }
      // Null, arrays and objects are consumed whole, so the reader stays aligned on the next
      // field.
      in.skipValue();
      return 0;
   }

   @Override
   public void write(JsonWriter out, Integer value) throws IOException {
      // A null Integer is written as JSON null.
      out.value(value);
   }
}
