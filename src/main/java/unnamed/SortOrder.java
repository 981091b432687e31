package unnamed;

/** Orders of the movie and series grids; the name is stored in prefs and bound into the sorted queries. */
public enum SortOrder {
   RECENTLY_ADDED,
   OLDEST_ADDED,
   NUMBER_DESC,
   BEST_RATED,
   ALPHABETICAL_ASC,
   ALPHABETICAL_DESC
}
