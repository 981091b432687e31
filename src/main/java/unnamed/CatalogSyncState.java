package unnamed;

import androidx.sqlite.SQLiteStatement;

/** Row of catalog_sync: when an account's catalogue was saved and which lists were complete. */
public final class CatalogSyncState {
   public final String accountKey;
   public final long updatedAt;
   public final boolean liveComplete;
   public final boolean vodComplete;
   public final boolean seriesComplete;

   public CatalogSyncState(String accountKey, long updatedAt, boolean liveComplete, boolean vodComplete, boolean seriesComplete) {
      this.accountKey = accountKey;
      this.updatedAt = updatedAt;
      this.liveComplete = liveComplete;
      this.vodComplete = vodComplete;
      this.seriesComplete = seriesComplete;
   }

   static CatalogSyncState read(SQLiteStatement s) {
      return new CatalogSyncState(CatalogRows.text(s, "accountKey"), CatalogRows.number(s, "updatedAt"),
            CatalogRows.number(s, "liveComplete") != 0, CatalogRows.number(s, "vodComplete") != 0,
            CatalogRows.number(s, "seriesComplete") != 0);
   }

   void bind(SQLiteStatement s) {
      CatalogRows.bind(s, 1, accountKey);
      s.bindLong(2, updatedAt);
      s.bindLong(3, liveComplete ? 1 : 0);
      s.bindLong(4, vodComplete ? 1 : 0);
      s.bindLong(5, seriesComplete ? 1 : 0);
   }
}
