/*
 * Exposes an Android SQLiteProgram through SupportSQLiteProgram. Each method forwards its
 * arguments unchanged, and bind indices follow SQLite's 1-based convention.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram sQLiteProgram) {
        sQLiteProgram.getClass();
        this.program = sQLiteProgram;
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void bindBlob(int i, byte[] bArr) {
        this.program.bindBlob(i, bArr);
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void bindLong(int i, long j) {
        this.program.bindLong(i, j);
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void bindNull(int i) {
        this.program.bindNull(i);
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void bindString(int i, String str) {
        // A null string throws here rather than being bound; bindNull is the path for SQL NULL.
        str.getClass();
        this.program.bindString(i, str);
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void close() {
        // Releases the wrapped program; later bind calls go to a closed program.
        this.program.close();
    }

    @Override // unnamed.SupportSQLiteProgram
    public final void bindDouble(int i, double d) {
        this.program.bindDouble(i, d);
    }
}
