package unnamed;

/**
 * Turns any scalar JSON token into a String, so values sent as numbers, strings or booleans all
 * map to text.
 */
public final class StringJsonAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        int peek = jsonReader.peek();
        switch (StringAdapterMappings.tokenCases[Strings.ordinalOf(peek)]) {
            case 1:
                jsonReader.nextNull();
                return null;
            case 2:
                return jsonReader.nextString();
            case 3:
                // Whole numbers are kept without a fractional part.
                double nextDouble = jsonReader.nextDouble();
                // For example, 1399.0 becomes "1399" and 7.5 stays "7.5". Values outside the long
                // range fail the equality check and keep the double form.
                long whole = (long) nextDouble;
                return nextDouble == ((double) whole) ? String.valueOf(whole) : String.valueOf(nextDouble);
            case 4:
                return String.valueOf(jsonReader.nextBoolean());
            default:
                // Objects and arrays are skipped entirely and read as null.
                jsonReader.skipValue();
                return null;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        String text = (String) value;
        if (text == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(text);
        }
    }
}
