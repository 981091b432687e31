package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.ToIntFunction;
import java.util.function.Function;

/**
 * Sorts provider lists in memory the way the sorted Room queries do: by added date (series fall
 * back to lastModified), by id, by rating (a missing rating counts as twice rating5Based) or by
 * name; ties go to the higher id. Lists of fewer than two items come back as they are.
 */
public final class CatalogSorter {
   private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

   private CatalogSorter() {
   }

   public static List<VodStream> sortVod(List<VodStream> items, SortOrder order) {
      return sort(items, order, VodStream::getStreamId, VodStream::getName, s -> s.getAdded(),
            s -> rating(s.getRating(), s.getRating5Based()));
   }

   public static List<SeriesInfo2> sortSeries(List<SeriesInfo2> items, SortOrder order) {
      return sort(items, order, SeriesInfo2::getSeriesId, SeriesInfo2::getName,
            s -> s.getAdded() != null && !s.getAdded().isEmpty() ? s.getAdded() : s.getLastModified(),
            s -> rating(s.getRating(), s.getRating5Based()));
   }

   private static <T> List<T> sort(List<T> items, SortOrder order, ToIntFunction<T> id, Function<T, String> name,
                                   Function<T, String> added, Function<T, Double> rating) {
      if (items.size() < 2) {
         return items;
      }
      Comparator<T> byIdDesc = Comparator.comparingInt(id).reversed();
      Comparator<T> comparator;
      switch (order) {
         case RECENTLY_ADDED:
            comparator = Comparator.<T>comparingLong(t -> parseToMillis(added.apply(t))).reversed();
            break;
         case OLDEST_ADDED:
            // Items without a date go last here too.
            comparator = Comparator.comparingLong(t -> {
               long millis = parseToMillis(added.apply(t));
               return millis == Long.MIN_VALUE ? Long.MAX_VALUE : millis;
            });
            break;
         case BEST_RATED:
            comparator = Comparator.<T>comparingDouble(rating::apply).reversed();
            break;
         case ALPHABETICAL_ASC:
            comparator = Comparator.comparing(t -> nameOf(name.apply(t)), String.CASE_INSENSITIVE_ORDER);
            break;
         case ALPHABETICAL_DESC:
            comparator = Comparator.comparing((T t) -> nameOf(name.apply(t)), String.CASE_INSENSITIVE_ORDER).reversed();
            break;
         default:
            comparator = byIdDesc;
            break;
      }
      List<T> sorted = new ArrayList<>(items);
      sorted.sort(comparator.thenComparing(byIdDesc));
      return sorted;
   }

   private static String nameOf(String name) {
      return name == null ? "" : name.trim();
   }

   /** Rating out of 10: the rating when above 0, else twice the 5-based rating, else 0. Commas count as decimal points. */
   static double rating(String rating, String rating5Based) {
      double ten = parse(rating);
      return ten > 0 ? ten : parse(rating5Based) * 2;
   }

   private static double parse(String text) {
      if (text == null) {
         return 0;
      }
      try {
         return Double.parseDouble(text.trim().replace(',', '.'));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   /**
    * Epoch milliseconds of an added/lastModified value: a number below 10^12 is seconds, a larger
    * one milliseconds; otherwise one of the date forms in UTC. Long.MIN_VALUE when blank or unreadable.
    */
   public static long parseToMillis(String raw) {
      String text = raw == null ? "" : raw.trim();
      if (text.isEmpty()) {
         return Long.MIN_VALUE;
      }
      try {
         long value = (long) Double.parseDouble(text);
         return value < 1_000_000_000_000L ? value * 1000L : value;
      } catch (NumberFormatException ignored) {
         // not a number: try the date forms
      }
      for (String pattern : DATE_FORMATS) {
         SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
         format.setLenient(false);
         format.setTimeZone(TimeZone.getTimeZone("UTC"));
         try {
            return format.parse(text).getTime();
         } catch (ParseException ignored) {
            // next form
         }
      }
      return Long.MIN_VALUE;
   }
}
