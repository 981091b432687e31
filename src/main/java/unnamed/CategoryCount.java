package unnamed;

/** One row of a per-category count (CatalogQuery 0, 3 and 15): the category and its number of rows. */
public final class CategoryCount {
   public final int itemCount;
   public final String categoryId;

   public CategoryCount(int itemCount, String categoryId) {
      this.itemCount = itemCount;
      this.categoryId = categoryId;
   }
}
