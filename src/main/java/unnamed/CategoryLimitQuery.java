package unnamed;

/** The newest movies (kind 1) or series (kind 0) of one category, at most limit. */
public final class CategoryLimitQuery extends CatalogRows {
   public CategoryLimitQuery(int limit, int kind, String accountKey, String categoryId) {
      super("SELECT * FROM " + table(kind) + " WHERE accountKey = ? AND categoryId = ?" + order(kind) + " LIMIT ?",
            kind, accountKey, categoryId, limit);
   }
}
