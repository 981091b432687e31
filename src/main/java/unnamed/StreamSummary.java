package unnamed;

/**
 * A catalogue title reduced to what title matching needs (CatalogQuery 1 movies, 2 series): its
 * catalogue id, name, TMDB id (number) and category.
 */
public final class StreamSummary {
   public final int id;
   public final String name;
   public final String number;
   public final String categoryId;

   public StreamSummary(int id, String name, String number, String categoryId) {
      this.id = id;
      this.name = name;
      this.number = number;
      this.categoryId = categoryId;
   }
}
