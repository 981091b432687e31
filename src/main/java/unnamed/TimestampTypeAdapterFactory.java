/*
 * Gson factory that serves java.sql.Timestamp through an adapter wrapping Gson's Date adapter. It
 * returns null for any other type, so Gson moves on to other factories.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(final Gson gson, final TypeToken2 typeToken) {
        if (typeToken.rawType == Timestamp.class) {
            return new TimestampTypeAdapter(gson.getAdapter(new TypeToken2<Date>(Date.class)));
        }
        return null;
    }
}
