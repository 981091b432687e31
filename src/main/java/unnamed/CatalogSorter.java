package unnamed;

import java.util.List;

/** The repository's name for the catalogue sort of provider lists: the grids' own sort in TimestampUtils. */
public final class CatalogSorter {
   private CatalogSorter() {
   }

   public static List<VodStream> sortVod(List<VodStream> items, SortOrder order) {
      return TimestampUtils.sortVod(items, order);
   }

   public static List<SeriesInfo2> sortSeries(List<SeriesInfo2> items, SortOrder order) {
      return TimestampUtils.sortSeries(items, order);
   }
}
