package unnamed;

/**
 * One page of a category in the chosen SortOrder (by name): movies (kind 1) or series (kind 0).
 * Ratings with a comma count as decimals; a missing rating falls back to twice rating5Based.
 */
public final class SortedCategoryQuery extends CatalogRows {
   public SortedCategoryQuery(String accountKey, String categoryId, String order, int offset, int limit, int kind) {
      super("SELECT * FROM " + table(kind) + " WHERE accountKey = ? AND categoryId = ? ORDER BY "
                  + "CASE WHEN ? = 'RECENTLY_ADDED' THEN " + added(kind) + " END DESC, "
                  + "CASE WHEN ? = 'OLDEST_ADDED' THEN " + added(kind) + " END ASC, "
                  + "CASE WHEN ? = 'BEST_RATED' THEN CASE WHEN CAST(REPLACE(COALESCE(rating, '0'), ',', '.') AS REAL)>0 "
                  + "THEN CAST(REPLACE(rating, ',', '.') AS REAL) "
                  + "ELSE CAST(REPLACE(COALESCE(rating5Based, '0'), ',', '.') AS REAL)*2 END END DESC, "
                  + "CASE WHEN ? = 'ALPHABETICAL_ASC' THEN name END COLLATE NOCASE ASC, "
                  + "CASE WHEN ? = 'ALPHABETICAL_DESC' THEN name END COLLATE NOCASE DESC, "
                  + (kind == VOD ? "streamId" : "seriesId") + " DESC LIMIT ? OFFSET ?",
            kind, accountKey, categoryId, order, order, order, order, order, limit, offset);
   }

   private static String added(int kind) {
      return kind == VOD
            ? "CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER)"
            : "CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER)";
   }
}
