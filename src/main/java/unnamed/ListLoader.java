package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/** The change tracker of a Room database over the given tables. */
public class ListLoader extends InvalidationTracker {
   public ListLoader(RoomDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> views, String... tables) {
      super(database, shadowTables, views, tables);
   }
}
