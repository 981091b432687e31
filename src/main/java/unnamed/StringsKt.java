/*
 * Static string helpers in the style of Kotlin's text functions: prefix and region tests with
 * optional case folding, null-aware case-insensitive equality, replace-all, repeat, and trim and
 * isBlank delegates. Case-sensitive checks call String methods directly. Case-insensitive ones use
 * regionMatches over the full length of the text being searched for.
 */
package unnamed;

public abstract class StringsKt extends IntParser {

    /**
     * True when str2 occurs in the first string starting at offset; the case-insensitive path
     * compares str2.length() characters with case folded.
     */
    public static final boolean regionMatches(String startsWith, String str2, int offset, boolean ignoreCase) {
        if (!ignoreCase) {
            return startsWith.startsWith(str2, offset);
        }
        int length = str2.length();

        return !ignoreCase ? startsWith.regionMatches(offset, str2, 0, length) : startsWith.regionMatches(ignoreCase, offset, str2, 0, length);
    }


    public static final boolean startsWith(String str, String str2, boolean ignoreCase) {
        if (!ignoreCase) {
            return str.startsWith(str2);
        }
        int length = str2.length();

        return !ignoreCase ? str.regionMatches(0, str2, 0, length) : str.regionMatches(ignoreCase, 0, str2, 0, length);
    }

    public static final boolean endsWith(String endsWith, String suffix) {
        return endsWith.endsWith(suffix);
    }

    /**
     * Two nulls are equal; a null str with a non-null other gives false, and so does a non-null
     * str with a null other.
     */
    public static final boolean equalsIgnoreCase(String str, String other) {
        if (str == null) {
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    public static final String replace(String input, String oldValue, String newValue) {

        int i = 0;

        input.getClass();

        oldValue.getClass();

        // With no match, the input itself is returned unchanged.
        int index = StringUtils.indexOf(0, input, oldValue, false);
        if (index < 0) {
            return input;
        }

        int length = oldValue.length();
        // A step of at least 1 moves the search forward even when oldValue is empty.
        int step = length >= 1 ? length : 1;

        int length2 = input.length() - length;

        // The capacity allows for one replacement and the builder grows for more; a negative sum
        // means int overflow, reported as OutOfMemoryError.
        int length3 = newValue.length() + length2;

        if (length3 < 0) {
            throw new OutOfMemoryError();
        }

        StringBuilder sb = new StringBuilder(length3);

        while (true) {
            // Copies the text since the last match, then the replacement; for example, "a-b-c"
            // with "-" to "+" builds "a+", then "b+", then adds "c".
            sb = sb.append(input, i, index).append(newValue);
            i = index + length;

            if (index < input.length()) {
                index = StringUtils.indexOf(index + step, input, oldValue, false);
                // Only a match past index 0 continues the loop; -1 ends it and the tail from i is
                // appended.
                if (index > 0) {
                    continue;
                }
            }

            return sb.append(input, i, input.length()).toString();
        }
    }

    public static final String repeat(int count, String input) {
        // A negative count is reported through Logger2.failWithValue, and null is returned if that
        // call returns.
        if (count < 0) {
            Logger2.failWithValue(count, 46, "Count 'n' must be non-negative, but was ");
            return null;
        }
        if (count == 0 || input.length() == 0) {
            return "";
        }
        if (count == 1) {
            return input.toString();
        }
        int length = input.length();
        if (length == 0) {
            return "";
        }
        // Multi-character input is appended count times, so repeat(3, "ab") gives "ababab"; a
        // single character instead fills a char array of length count.
        if (length != 1) {
            StringBuilder sb = new StringBuilder(input.length() * count);

            int i = 1;

            if (1 <= count) {
                while (true) {
                    sb.append((CharSequence) input);

                    if (i == count) {
                        break;
                    }
                    i++;
                }
            }
            return sb.toString();
        }

        char charAt = input.charAt(0);

        char[] chars = new char[count];

        for (int i2 = 0; i2 < count; i2++) {
            chars[i2] = charAt;
        }

        return new String(chars);
    }

    /** kotlin.text trim() and isBlank() on a String. */
    public static final CharSequence trim(String str) {
        return kotlin.text.StringsKt.trim((CharSequence) str);
    }

    public static final boolean isBlank(String str) {
        return kotlin.text.StringsKt.isBlank(str);
    }
}
