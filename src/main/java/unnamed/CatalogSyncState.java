package unnamed;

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
}
