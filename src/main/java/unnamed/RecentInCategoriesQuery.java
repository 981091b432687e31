package unnamed;

import java.util.List;

/** The newest rows of several categories; sql binds the account key, size category ids, then limit. */
public final class RecentInCategoriesQuery extends CatalogRows {
   public RecentInCategoriesQuery(String sql, String accountKey, List<String> categoryIds, int size, int limit, int kind) {
      super(sql, kind, concat(accountKey, categoryIds.subList(0, size), limit));
   }
}
