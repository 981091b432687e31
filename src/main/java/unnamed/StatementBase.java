/*
 * Abstract statement that holds its fg0 connection and SQL text. C returns true when getLong(0) is
 * nonzero, and checkOpen throws once closed is set.
 */
package unnamed;

public abstract class StatementBase implements rp1 {
    public boolean closed;
    public final fg0 connection;
    public final String sql;

    public StatementBase(fg0 connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    @Override
    public final boolean C() {
        return getLong(0) != 0;
    }

    public final void checkOpen() {
        if (!this.closed) {
            return;
        }
        ya1.M(21, "statement is closed");
        throw null;
    }
}
