/*
 * Holds one vod_streams row as immutable fields; read builds it from the statement's current row,
 * looking up each column by name through CatalogRows. Every column except streamId is kept as the
 * stored text.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

/** Row of vod_streams; backdropPath holds the backdrop URLs as a JSON array. */
public final class VodStreamRecord {
   public final String accountKey;
   public final int streamId;
   public final String name;
   public final String streamIcon;
   /**
    * Kept as the raw JSON array text; nothing here parses it, so readers decode the URLs
    * themselves.
    */
   public final String backdropPath;
   public final String containerExtension;
   public final String categoryId;
   public final String added;
   public final String rating;
   public final String rating5Based;
   public final String tmdbId;

   public VodStreamRecord(String accountKey, int streamId, String name, String streamIcon, String backdropPath,
                          String containerExtension, String categoryId, String added, String rating,
                          String rating5Based, String tmdbId) {
      this.accountKey = accountKey;
      this.streamId = streamId;
      this.name = name;
      this.streamIcon = streamIcon;
      this.backdropPath = backdropPath;
      this.containerExtension = containerExtension;
      this.categoryId = categoryId;
      this.added = added;
      this.rating = rating;
      this.rating5Based = rating5Based;
      this.tmdbId = tmdbId;
   }

   /**
    * Columns are fetched by name, so their order in the query does not matter. streamId is the
    * only numeric column and is narrowed to int by a cast. Package-private, so only code in this
    * package builds records this way.
    */
   static VodStreamRecord read(SQLiteStatement s) {
      return new VodStreamRecord(CatalogRows.text(s, "accountKey"), (int) CatalogRows.number(s, "streamId"),
            CatalogRows.text(s, "name"), CatalogRows.text(s, "streamIcon"), CatalogRows.text(s, "backdropPath"),
            CatalogRows.text(s, "containerExtension"), CatalogRows.text(s, "categoryId"), CatalogRows.text(s, "added"),
            CatalogRows.text(s, "rating"), CatalogRows.text(s, "rating5Based"), CatalogRows.text(s, "tmdbId"));
   }
}
