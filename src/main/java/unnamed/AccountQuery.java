package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One statement over one account's rows; queryId picks it. 0, 3 and 15 count the movies, live
 * channels and series per category (rows of {categoryId, count}); 4, 9 and 11 list all series,
 * movies (newest first) and live channels (in sortOrder); 5 to 8 and 10 delete the account's
 * categories, movies, series, live channels and sync row; 12, 14 and 16 count live channels,
 * series and movies; 13 reads the sync row (or null).
 */
public final class AccountQuery implements Function1<SQLiteConnection, Object> {
   public final int queryId;
   public final String accountKey;

   public AccountQuery(int queryId, String accountKey) {
      this.queryId = queryId;
      this.accountKey = accountKey;
   }

   @Override
   public Object invoke(SQLiteConnection connection) {
      switch (queryId) {
         case 0:
            return countsByCategory(connection, "vod_streams");
         case 3:
            return countsByCategory(connection, "live_streams");
         case 15:
            return countsByCategory(connection, "series_streams");
         case 4:
            return new CatalogRows("SELECT * FROM series_streams WHERE accountKey = ?" + CatalogRows.SERIES_ORDER,
                  CatalogRows.SERIES, accountKey).invoke(connection);
         case 9:
            return new CatalogRows("SELECT * FROM vod_streams WHERE accountKey = ?" + CatalogRows.VOD_ORDER,
                  CatalogRows.VOD, accountKey).invoke(connection);
         case 11:
            return new CatalogRows("SELECT * FROM live_streams WHERE accountKey = ? ORDER BY sortOrder ASC, streamId ASC",
                  CatalogRows.LIVE, accountKey).invoke(connection);
         case 5:
            return delete(connection, "catalog_categories");
         case 6:
            return delete(connection, "vod_streams");
         case 7:
            return delete(connection, "series_streams");
         case 8:
            return delete(connection, "live_streams");
         case 10:
            return delete(connection, "catalog_sync");
         case 12:
            return count(connection, "live_streams");
         case 14:
            return count(connection, "series_streams");
         case 16:
            return count(connection, "vod_streams");
         case 13: {
            SQLiteStatement statement = connection.prepare("SELECT * FROM catalog_sync WHERE accountKey = ? LIMIT 1");
            try {
               CatalogRows.bind(statement, 1, accountKey);
               return statement.step() ? CatalogSyncState.read(statement) : null;
            } finally {
               statement.close();
            }
         }
         default:
            throw new IllegalArgumentException("Unknown catalogue query " + queryId);
      }
   }

   private Integer count(SQLiteConnection connection, String table) {
      SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM " + table + " WHERE accountKey = ?");
      try {
         CatalogRows.bind(statement, 1, accountKey);
         return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : Integer.valueOf(0);
      } finally {
         statement.close();
      }
   }

   private List<Object[]> countsByCategory(SQLiteConnection connection, String table) {
      SQLiteStatement statement = connection.prepare("SELECT categoryId, COUNT(*) AS itemCount FROM " + table
            + " WHERE accountKey = ? GROUP BY categoryId");
      try {
         CatalogRows.bind(statement, 1, accountKey);
         List<Object[]> rows = new ArrayList<>();
         while (statement.step()) {
            rows.add(new Object[]{statement.isNull(0) ? null : statement.getText(0), Integer.valueOf((int) statement.getLong(1))});
         }
         return rows;
      } finally {
         statement.close();
      }
   }

   private Unit delete(SQLiteConnection connection, String table) {
      CatalogRows.execute(connection, "DELETE FROM " + table + " WHERE accountKey = ?", accountKey);
      return Unit.INSTANCE;
   }
}
