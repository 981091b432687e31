/*
 * Wraps a Date adapter to handle java.sql.Timestamp. Reading turns the delegate's Date into a
 * Timestamp with the same millisecond time, and writing hands the Timestamp straight to the
 * delegate, since it is a Date.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends ValueAdapter {
    public static final TimestampTypeAdapterFactory FACTORY = new TimestampTypeAdapterFactory();
    public final ValueAdapter delegate;

    public TimestampTypeAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonInput reader) {
        Date date = (Date) delegate.read(reader);
        // A null Date from the delegate stays null.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        // Any non-null value that is not a Timestamp throws ClassCastException here.
        delegate.write(writer, (Timestamp) obj);
    }
}
