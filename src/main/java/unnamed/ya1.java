package unnamed;

import java.util.List;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.collections.CollectionsKt;

/** kotlin.collections list builders and androidx.sqlite (execSQL, throwSQLiteException) under obfuscated names. */
public final class ya1 extends ListUtils {
    private ya1() {
    }

    public static <T> List<T> A(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <E> List<E> i() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> b(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static void l(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }

    /** Throws the SQLiteException for a result code (e.g. 21, misuse) with the message. */
    public static void M(int resultCode, String message) {
        SQLite.throwSQLiteException(resultCode, message);
    }
}
