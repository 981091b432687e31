/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, and maps
 * null both ways. FACTORY creates an adapter only for the Time raw type, and each adapter uses its
 * own formatter under synchronized(this).
 */
package unnamed;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for java.sql.Time. SimpleDateFormat is not thread safe, so access to it is synchronized.
 */
public final class SqlTimeAdapter extends ValueAdapter {
  public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {
    @Override public ValueAdapter create(JsonEngine engine, TypeDescriptor typeDescriptor) {
      // Returns null for any other raw type, so this factory declines it.
      return typeDescriptor.rawType == Time.class ? new SqlTimeAdapter() : null;
    }
  };

  /**
   * Built with the default locale and time zone, so the AM/PM text and the instant produced depend
   * on device settings.
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {
  }

  @Override public Object read(JsonInput in) {
    // 9 is the token kind for a JSON null
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      synchronized (this) {
        Date date = timeFormat.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      // Unparseable text is logged together with its JSON path and read as null instead of
      // throwing.
      Logger2.warn(s, "' as SQL Time; at path ", in.getPath(true), e);
      return null;
    }
  }

  @Override public void write(JsonOutput out, Object value) {
    Time time = (Time) value;
    if (time == null) {
      out.nullValue();
      return;
    }
    String timeString;
    // Format runs under the same lock as parse, because both share one formatter.
    synchronized (this) {
      timeString = timeFormat.format(time);
    }
    out.value(timeString);
  }
}
