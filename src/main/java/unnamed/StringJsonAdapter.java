/*
 * A Gson adapter that reads any scalar JSON value as a String and writes strings back as JSON
 * strings or null. Null stays null, numbers and booleans become text, and arrays or objects are
 * skipped and read as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class StringJsonAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        switch (tokenCase(peek)) {
            case 1:
                jsonReader.nextNull();
                return null;
            case 2:
                return jsonReader.nextString();
            case 3:
                // Whole numbers are kept without a fractional part.
                double nextDouble = jsonReader.nextDouble();
                // Whole numbers drop the fraction: 42.0 gives "42" and 3.5 gives "3.5". The value
                // passes through double first, so 12345678901234567 comes out as
                // 12345678901234568. 1e20 casts to Long.MAX_VALUE, fails the equality test and
                // prints as 1.0E20.
                long whole = (long) nextDouble;
                return nextDouble == ((double) whole) ? String.valueOf(whole) : String.valueOf(nextDouble);
            case 4:
                return String.valueOf(jsonReader.nextBoolean());
            default:
                // Arrays and objects are consumed whole, so the reader is positioned after them.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        // The value is cast to String, so any other type throws ClassCastException.
        String text = (String) value;
        if (text == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(text);
        }
    }

    /** 1 null, 2 string, 3 number, 4 boolean, 0 anything else. */
    private static int tokenCase(JsonToken token) {
        switch (token) {
            case NULL:
                return 1;
            case STRING:
                return 2;
            case NUMBER:
                return 3;
            case BOOLEAN:
                return 4;
            default:
                return 0;
        }
    }
}
