/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and sets the three java.sql
 * adapter factories only in that case. When it cannot, hasSqlDate is false and all three factories
 * are null, so callers must check hasSqlDate before using them. The code assigns the
 * SqlTimeAdapter factory to timestampFactory and the TimestampTypeAdapter factory to timeFactory.
 */
package unnamed;

public abstract class SqlDateSupport
{
    public static final boolean hasSqlDate;
    public static SqlDateAdapterFactory dateFactory;
    public static SqlTimeAdapterFactory timestampFactory;
    public static TimestampTypeAdapterFactory timeFactory;
    static {
        // java.sql types are only registered when the platform provides them
        boolean hasSqlDate2 = false;
        try {
            Class.forName("java.sql.Date");
            hasSqlDate2 = true;
        }
        catch (final ClassNotFoundException ex) {}
        hasSqlDate = hasSqlDate2;
        if (hasSqlDate2) {
            SqlDateSupport.dateFactory = SqlDateAdapter.FACTORY;
            SqlDateSupport.timestampFactory = SqlTimeAdapter.FACTORY;
            SqlDateSupport.timeFactory = TimestampTypeAdapter.FACTORY;
        }
        else {
            SqlDateSupport.dateFactory = null;
            SqlDateSupport.timestampFactory = null;
            SqlDateSupport.timeFactory = null;
        }
    }
}
