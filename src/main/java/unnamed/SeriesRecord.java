/*
 * Holds one stored series row as immutable fields: the account key, the int series id, and strings
 * for all other columns. The static read method builds it from a SQLite statement.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

/** Row of series_streams; backdropPath holds the backdrop URLs as a JSON array. */
public final class SeriesRecord {
   public final String accountKey;
   public final int seriesId;
   public final String name;
   public final String cover;
   /**
    * Unlike the list in SeriesInfo2, this stays a single JSON array string; nothing in this class
    * parses it.
    */
   public final String backdropPath;
   public final String categoryId;
   public final String added;
   public final String categoryName;
   public final String lastModified;
   public final String rating;
   public final String rating5Based;
   public final String tmdbId;

   public SeriesRecord(String accountKey, int seriesId, String name, String cover, String backdropPath,
                       String categoryId, String added, String categoryName, String lastModified, String rating,
                       String rating5Based, String tmdbId) {
      this.accountKey = accountKey;
      this.seriesId = seriesId;
      this.name = name;
      this.cover = cover;
      this.backdropPath = backdropPath;
      this.categoryId = categoryId;
      this.added = added;
      this.categoryName = categoryName;
      this.lastModified = lastModified;
      this.rating = rating;
      this.rating5Based = rating5Based;
      this.tmdbId = tmdbId;
   }

   /**
    * Reads only the row the statement is currently on, so the caller must already have stepped the
    * statement onto a row.
    */
   static SeriesRecord read(SQLiteStatement s) {
      // Each column is fetched through CatalogRows by its column name. The seriesId value is cast
      // to int, while every other column is read as text.
      return new SeriesRecord(CatalogRows.text(s, "accountKey"), (int) CatalogRows.number(s, "seriesId"),
            CatalogRows.text(s, "name"), CatalogRows.text(s, "cover"), CatalogRows.text(s, "backdropPath"),
            CatalogRows.text(s, "categoryId"), CatalogRows.text(s, "added"), CatalogRows.text(s, "categoryName"),
            CatalogRows.text(s, "lastModified"), CatalogRows.text(s, "rating"), CatalogRows.text(s, "rating5Based"),
            CatalogRows.text(s, "tmdbId"));
   }
}
