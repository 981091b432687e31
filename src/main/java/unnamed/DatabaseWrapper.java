/*
 * Wraps an Android SQLiteDatabase as a Closeable and forwards each transaction and SQL call
 * unchanged. close closes the database itself.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public final class DatabaseWrapper implements Closeable {
    /**
     * Shared zero-length array, so an empty argument list needs no new allocation.
     */
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final LazyValue PRIMARY_LAZY;
    public static final LazyValue SECONDARY_LAZY;
    public final SQLiteDatabase database;

    static {
        Initializer initializer = new Initializer(4);
        LazyMode mode = LazyMode.NONE;
        PRIMARY_LAZY = Lazies.create(mode, initializer);
        SECONDARY_LAZY = Lazies.create(mode, new Initializer(5));
    }

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void close() {
        database.close();
    }

    public final void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    /**
     * Must follow a matching begin call. SQLiteDatabase commits only if setTransactionSuccessful
     * ran in between; otherwise endTransaction rolls the work back.
     */
    public final void endTransaction() {
        database.endTransaction();
    }

    public final void execSQL(String sql) {
        database.execSQL(sql);
    }

    public final boolean inTransaction() {
        return database.inTransaction();
    }

    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
