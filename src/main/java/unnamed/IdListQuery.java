package unnamed;

import java.util.List;

/** Rows of the given ids; sql holds the account key placeholder, then one per id. */
public final class IdListQuery extends CatalogRows {
   public IdListQuery(String sql, String accountKey, List<String> ids, int kind) {
      super(sql, kind, concat(accountKey, ids));
   }
}
