package unnamed;

/** One page of an account's movies (kind 1) or series (kind 0), newest first. */
public final class PagedQuery extends CatalogRows {
   public PagedQuery(String accountKey, int limit, int offset, int kind) {
      super("SELECT * FROM " + table(kind) + " WHERE accountKey = ?" + order(kind) + " LIMIT ? OFFSET ?",
            kind, accountKey, limit, offset);
   }
}
