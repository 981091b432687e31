package unnamed;

/** Row of catalog_categories: one category of one content type ("live", "vod", "series"). */
public final class CategoryEntity {
   public final int sortOrder;
   public final String accountKey;
   public final String contentType;
   public final String categoryId;
   public final String categoryName;

   public CategoryEntity(int sortOrder, String accountKey, String contentType, String categoryId, String categoryName) {
      this.sortOrder = sortOrder;
      this.accountKey = accountKey;
      this.contentType = contentType;
      this.categoryId = categoryId;
      this.categoryName = categoryName;
   }
}
