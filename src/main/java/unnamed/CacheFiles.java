package unnamed;

import android.content.Context;

/** The catalogue cache files older versions left behind. */
public final class CacheFiles {
   private CacheFiles() {
   }

   /** Deletes the previous cache version's preferences file (API 24+). */
   public static void deleteAll(Context context) {
      context.deleteSharedPreferences("app_cache_unitv_v2");
   }
}
