/*
 * Reads and writes catalogue rows over a raw SQLite connection. An instance is a query function:
 * it binds its arguments, steps through the result, turns each row into a SeriesRecord or
 * VodStreamRecord by kind, and closes the statement. The static helpers (bind, execute,
 * placeholders, concat) build and run the DELETE statements of the catalogue DAO. The text and
 * number helpers read single columns for the record readers.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One catalogue SELECT over a connection: binds the arguments in order (null as NULL, numbers as
 * integers, anything else as text) and reads every row as the entity of its kind.
 */
public class CatalogRows implements Function1<SQLiteConnection, Object> {
   /**
    * Any kind other than SERIES is read as a movie row, not only VOD.
    */
   public static final int SERIES = 0;
   public static final int VOD = 1;

   /** Newest first: added, else (series) lastModified, else 0; the id breaks ties. */
   static final String VOD_ORDER = " ORDER BY CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) DESC, streamId DESC";
   /**
    * Empty strings count as missing, so the next value is used. For example, added '' and
    * lastModified '1700' sort as 1700, and both empty sort as 0.
    */
   static final String SERIES_ORDER = " ORDER BY CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) DESC, seriesId DESC";

   public final String sql;
   public final int kind;
   public final Object[] args;

   public CatalogRows(String sql, int kind, Object... args) {
      this.sql = sql;
      this.kind = kind;
      this.args = args;
   }

   /**
    * Any kind other than VOD maps to the series table.
    */
   static String table(int kind) {
      return kind == VOD ? "vod_streams" : "series_streams";
   }

   static String order(int kind) {
      return kind == VOD ? VOD_ORDER : SERIES_ORDER;
   }

   @Override
   public Object invoke(SQLiteConnection connection) {
      SQLiteStatement statement = connection.prepare(sql);
      try {
         // SQLite parameters are numbered from 1, so args[0] binds to the first "?".
         for (int i = 0; i < args.length; i++) {
            bind(statement, i + 1, args[i]);
         }
         List<Object> rows = new ArrayList<>();
         while (statement.step()) {
            switch (kind) {
               case SERIES:
                  rows.add(SeriesRecord.read(statement));
                  break;
               default:
                  rows.add(VodStreamRecord.read(statement));
                  break;
            }
         }
         return rows;
      } finally {
         statement.close();
      }
   }

   static String text(SQLiteStatement statement, String column) {
      // The column index is looked up by name and throws when the query lacks that column. A NULL
      // value comes back as Java null rather than as text.
      int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
      return statement.isNull(index) ? null : statement.getText(index);
   }

   static long number(SQLiteStatement statement, String column) {
      return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
   }

   static void bind(SQLiteStatement statement, int index, Object value) {
      if (value == null) {
         statement.bindNull(index);
      } else if (value instanceof Number) {
         // Every Number is bound as an integer: a Double 2.7 binds as 2. Any other type, such as a
         // Boolean, is bound as its toString text.
         statement.bindLong(index, ((Number) value).longValue());
      } else {
         statement.bindText(index, value.toString());
      }
   }

   /** Runs one statement that returns no rows (DELETE, UPDATE). */
   static void execute(SQLiteConnection connection, String sql, Object... args) {
      SQLiteStatement statement = connection.prepare(sql);
      try {
         for (int i = 0; i < args.length; i++) {
            bind(statement, i + 1, args[i]);
         }
         // One step runs the statement; any rows it would return are ignored.
         statement.step();
      } finally {
         statement.close();
      }
   }

   /** "?,?,?" for count placeholders. */
   static String placeholders(int count) {
      // A count of 3 gives "?,?,?" and a count of 0 gives "". The DAO's deleteByCategories returns
      // early on an empty list, so an empty "IN ()" is never built.
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < count; i++) {
         builder.append(i == 0 ? "?" : ",?");
      }
      return builder.toString();
   }

   /**
    * Flattens the arguments in placeholder order. For example, ("acc", ["7", "9"]) gives ["acc",
    * "7", "9"], matching "accountKey = ? AND categoryId IN (?,?)".
    */
   static Object[] concat(Object first, List<?> middle, Object... last) {
      List<Object> all = new ArrayList<>();
      all.add(first);
      all.addAll(middle);
      for (Object value : last) {
         all.add(value);
      }
      return all.toArray();
   }
}
