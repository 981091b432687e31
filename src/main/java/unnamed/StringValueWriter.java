/*
 * Writes an object's toString under a fixed name; a null object or a null string writes nothing.
 */
package unnamed;

import java.util.Objects;

public final class StringValueWriter extends CoroutineUtils2 {
    public final String name;
    public final PosterHelper formatter;

    public StringValueWriter(String name) {
        PosterHelper posterHelper = PosterHelper.toStringConverter;
        // A null name is rejected here with a NullPointerException saying "name == null".
        Objects.requireNonNull(name, "name == null");
        this.name = name;
        this.formatter = posterHelper;
    }

    @Override
    public final void write(Writer2 writer2, Object obj) {
        if (obj == null) {
            return;
        }
        // Throws NullPointerException if the formatter is null.
        this.formatter.getClass();
        String value = obj.toString();
        if (value != null) {
            writer2.writeString(this.name, value);
        }
    }
}
