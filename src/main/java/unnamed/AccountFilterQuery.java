package unnamed;

/**
 * One account's rows filtered by a second value: kind 0 series of a category, 1 movies of a
 * category (both newest first), 2 categories of a content type (in sortOrder).
 */
public final class AccountFilterQuery extends CatalogRows {
   public AccountFilterQuery(int kind, String accountKey, String value) {
      super(kind == 2
            ? "SELECT * FROM catalog_categories WHERE accountKey = ? AND contentType = ? ORDER BY sortOrder ASC, categoryId ASC"
            : "SELECT * FROM " + table(kind) + " WHERE accountKey = ? AND categoryId = ?" + order(kind),
            kind == 2 ? CATEGORY : kind, accountKey, value);
   }
}
