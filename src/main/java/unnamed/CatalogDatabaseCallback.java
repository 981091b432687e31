package unnamed;

import com.lanrivik.yorch.CatalogDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Schema callback for CatalogDatabase_Impl. The CREATE statements in a, the tables dropped in c
 * and the expected shapes in v describe the same five tables, so a change to one must be made in
 * all three.
 */
public final class CatalogDatabaseCallback extends o80 {
   public final CatalogDatabase_Impl database;

   public CatalogDatabaseCallback(CatalogDatabase_Impl database) {
      // The first hash is also written into room_master_table by a; the two copies must stay
      // identical.
      super(4, "9438a734c425261824a2c802b4f12018", "ab3f10f380b644a0b02b8d66e0de899c");
      this.database = database;
   }

   @Override
   public void a(pp1 db) {
      // IF NOT EXISTS lets this run again over a partly built file without failing. Every key and
      // index leads with accountKey, so the same id can exist once per account.
      ya1.l(db, "CREATE TABLE IF NOT EXISTS `catalog_categories` (`accountKey` TEXT NOT NULL, `contentType` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountKey`, `contentType`, `categoryId`))");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_catalog_categories_accountKey_contentType` ON `catalog_categories` (`accountKey`, `contentType`)");
      ya1.l(db, "CREATE TABLE IF NOT EXISTS `live_streams` (`accountKey` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT, `epgChannelId` TEXT, `categoryId` TEXT, `sortOrder` INTEGER NOT NULL DEFAULT 0, `tvArchive` INTEGER NOT NULL DEFAULT 0, `archiveDays` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountKey`, `streamId`))");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_live_streams_accountKey_categoryId` ON `live_streams` (`accountKey`, `categoryId`)");
      ya1.l(db, "CREATE TABLE IF NOT EXISTS `vod_streams` (`accountKey` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT, `backdropPath` TEXT, `containerExtension` TEXT, `categoryId` TEXT, `added` TEXT, `rating` TEXT, `rating5Based` TEXT, `tmdbId` TEXT, PRIMARY KEY(`accountKey`, `streamId`))");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_vod_streams_accountKey_categoryId` ON `vod_streams` (`accountKey`, `categoryId`)");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_vod_streams_accountKey_name` ON `vod_streams` (`accountKey`, `name`)");
      ya1.l(db, "CREATE TABLE IF NOT EXISTS `series_streams` (`accountKey` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `backdropPath` TEXT, `categoryId` TEXT, `added` TEXT, `categoryName` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5Based` TEXT, `tmdbId` TEXT, PRIMARY KEY(`accountKey`, `seriesId`))");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_series_streams_accountKey_categoryId` ON `series_streams` (`accountKey`, `categoryId`)");
      ya1.l(db, "CREATE INDEX IF NOT EXISTS `index_series_streams_accountKey_name` ON `series_streams` (`accountKey`, `name`)");
      ya1.l(db, "CREATE TABLE IF NOT EXISTS `catalog_sync` (`accountKey` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `liveComplete` INTEGER NOT NULL, `vodComplete` INTEGER NOT NULL, `seriesComplete` INTEGER NOT NULL, PRIMARY KEY(`accountKey`))");
      // INSERT OR REPLACE keeps a single row at id 42 however often this runs.
      ya1.l(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      ya1.l(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9438a734c425261824a2c802b4f12018')");
   }

   @Override
   public void c(pp1 db) {
      // SQLite drops each table's indexes with it. room_master_table is left in place here.
      ya1.l(db, "DROP TABLE IF EXISTS `catalog_categories`");
      ya1.l(db, "DROP TABLE IF EXISTS `live_streams`");
      ya1.l(db, "DROP TABLE IF EXISTS `vod_streams`");
      ya1.l(db, "DROP TABLE IF EXISTS `series_streams`");
      ya1.l(db, "DROP TABLE IF EXISTS `catalog_sync`");
   }

   @Override
   public void r(pp1 db) {
   }

   @Override
   public void s(pp1 db) {
      fp1 roomDatabase = this.database;
      pp0 tracker = roomDatabase.e();
      n52 observers = tracker.b;
      rp1 statement = com.lanrivik.yorch.R("PRAGMA query_only");
      boolean queryOnly;
      try {
         statement.K();
         queryOnly = statement.C();
      } catch (Throwable e) {
         // g31.k gets the statement once on either path: with the failure before the rethrow, or
         // with null after success.
         g31.k(statement, e);
         throw e;
      }
      g31.k(statement, null);

      if (!queryOnly) {
         ya1.l(db, "PRAGMA temp_store = MEMORY");
         ya1.l(db, "PRAGMA recursive_triggers = 1");
         // Dropping first discards any log left from an earlier open, so the recreated table
         // starts empty.
         ya1.l(db, "DROP TABLE IF EXISTS room_table_modification_log");
         // observers.a chooses between the TEMP statement and the same text passed through iz1.A0
         // with "TEMP" and "".
         if (observers.a) {
            ya1.l(db, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
         } else {
            ya1.l(db, iz1.A0("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
         }

         l40 state = (l40) observers.g;
         ReentrantLock lock = (ReentrantLock) state.b;
         lock.lock();
         try {
            // The flag is set while holding the state's own lock, so other holders of that lock
            // see the change.
            state.a = true;
         } finally {
            lock.unlock();
         }
      }

      // Acquires and releases the tracker's lock
      synchronized (tracker.g) {
      }
   }

   @Override
   public void t(pp1 db) {
   }

   @Override
   public void u(pp1 db) {
      // All names are gathered and the statement released before any DROP runs, so no trigger is
      // removed while sqlite_master is still being read.
      et0 triggerNames = ya1.i();
      rp1 statement = com.lanrivik.yorch.R("SELECT name FROM sqlite_master WHERE type = 'trigger'");
      try {
         while (statement.K()) {
            triggerNames.add(statement.h(0));
         }
      } catch (Throwable e) {
         g31.k(statement, e);
         throw e;
      }
      g31.k(statement, null);

      ListIterator iterator = ya1.b(triggerNames).listIterator(0);
      while (true) {
         ct0 cursor = (ct0) iterator;
         if (!cursor.hasNext()) {
            return;
         }

         String triggerName = (String) cursor.next();
         // Only names that pass iz1.C0 against "room_fts_content_sync_" are dropped; every other
         // trigger stays.
         if (iz1.C0(triggerName, "room_fts_content_sync_", false)) {
            ya1.l(db, "DROP TRIGGER IF EXISTS " + triggerName);
         }
      }
   }

   @Override
   public p20 v(pp1 db) {
      // Checks the five tables in a fixed order and returns at the first mismatch, with a message
      // holding both the expected and the found shape. It returns p20(null, true) only when all
      // five match. Map capacities equal the column counts.
      HashMap categoryColumns = new HashMap<>(5);
      // The first argument follows the PRIMARY KEY order in a (accountKey 1, contentType 2,
      // categoryId 3) and is 0 for columns outside the key. The last flag is true exactly for NOT
      // NULL columns, and "0" mirrors DEFAULT 0.
      categoryColumns.put("accountKey", new c12(1, 1, "accountKey", "TEXT", null, true));
      categoryColumns.put("contentType", new c12(2, 1, "contentType", "TEXT", null, true));
      categoryColumns.put("categoryId", new c12(3, 1, "categoryId", "TEXT", null, true));
      categoryColumns.put("categoryName", new c12(0, 1, "categoryName", "TEXT", null, true));
      categoryColumns.put("sortOrder", new c12(0, 1, "sortOrder", "INTEGER", "0", true));
      // No table declares foreign keys, so every expected foreign-key set is empty.
      HashSet categoryForeignKeys = new HashSet<>(0);
      HashSet categoryIndices = new HashSet<>(1);
      categoryIndices.add(new e12("index_catalog_categories_accountKey_contentType", false, Arrays.asList(new String[]{"accountKey", "contentType"}), Arrays.asList(new String[]{"ASC", "ASC"})));
      f12 categoriesExpected = new f12("catalog_categories", categoryColumns, categoryForeignKeys, categoryIndices);
      f12 categoriesFound = f12.a(db, "catalog_categories");
      if (!categoriesExpected.equals(categoriesFound)) {
         return new p20("catalog_categories(com.lanrivik.yorch.CatalogCategoryEntity).\n Expected:\n" + categoriesExpected + "\n Found:\n" + categoriesFound, false);
      } else {
         HashMap liveColumns = new HashMap<>(9);
         liveColumns.put("accountKey", new c12(1, 1, "accountKey", "TEXT", null, true));
         liveColumns.put("streamId", new c12(2, 1, "streamId", "INTEGER", null, true));
         liveColumns.put("name", new c12(0, 1, "name", "TEXT", null, true));
         liveColumns.put("streamIcon", new c12(0, 1, "streamIcon", "TEXT", null, false));
         liveColumns.put("epgChannelId", new c12(0, 1, "epgChannelId", "TEXT", null, false));
         liveColumns.put("categoryId", new c12(0, 1, "categoryId", "TEXT", null, false));
         liveColumns.put("sortOrder", new c12(0, 1, "sortOrder", "INTEGER", "0", true));
         liveColumns.put("tvArchive", new c12(0, 1, "tvArchive", "INTEGER", "0", true));
         liveColumns.put("archiveDays", new c12(0, 1, "archiveDays", "INTEGER", "0", true));
         HashSet liveForeignKeys = new HashSet<>(0);
         HashSet liveIndices = new HashSet<>(1);
         liveIndices.add(new e12("index_live_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
         f12 liveExpected = new f12("live_streams", liveColumns, liveForeignKeys, liveIndices);
         f12 liveFound = f12.a(db, "live_streams");
         if (!liveExpected.equals(liveFound)) {
            return new p20("live_streams(com.lanrivik.yorch.LiveStreamEntity).\n Expected:\n" + liveExpected + "\n Found:\n" + liveFound, false);
         } else {
            HashMap vodColumns = new HashMap<>(11);
            vodColumns.put("accountKey", new c12(1, 1, "accountKey", "TEXT", null, true));
            vodColumns.put("streamId", new c12(2, 1, "streamId", "INTEGER", null, true));
            vodColumns.put("name", new c12(0, 1, "name", "TEXT", null, true));
            vodColumns.put("streamIcon", new c12(0, 1, "streamIcon", "TEXT", null, false));
            vodColumns.put("backdropPath", new c12(0, 1, "backdropPath", "TEXT", null, false));
            vodColumns.put("containerExtension", new c12(0, 1, "containerExtension", "TEXT", null, false));
            vodColumns.put("categoryId", new c12(0, 1, "categoryId", "TEXT", null, false));
            vodColumns.put("added", new c12(0, 1, "added", "TEXT", null, false));
            vodColumns.put("rating", new c12(0, 1, "rating", "TEXT", null, false));
            vodColumns.put("rating5Based", new c12(0, 1, "rating5Based", "TEXT", null, false));
            vodColumns.put("tmdbId", new c12(0, 1, "tmdbId", "TEXT", null, false));
            HashSet vodForeignKeys = new HashSet<>(0);
            HashSet vodIndices = new HashSet<>(2);
            // The index set must list every index a creates for the table, with matching names,
            // columns and order.
            vodIndices.add(new e12("index_vod_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
            vodIndices.add(new e12("index_vod_streams_accountKey_name", false, Arrays.asList(new String[]{"accountKey", "name"}), Arrays.asList(new String[]{"ASC", "ASC"})));
            f12 vodExpected = new f12("vod_streams", vodColumns, vodForeignKeys, vodIndices);
            f12 vodFound = f12.a(db, "vod_streams");
            if (!vodExpected.equals(vodFound)) {
               return new p20("vod_streams(com.lanrivik.yorch.VodStreamEntity).\n Expected:\n" + vodExpected + "\n Found:\n" + vodFound, false);
            } else {
               HashMap seriesColumns = new HashMap<>(12);
               seriesColumns.put("accountKey", new c12(1, 1, "accountKey", "TEXT", null, true));
               seriesColumns.put("seriesId", new c12(2, 1, "seriesId", "INTEGER", null, true));
               seriesColumns.put("name", new c12(0, 1, "name", "TEXT", null, true));
               seriesColumns.put("cover", new c12(0, 1, "cover", "TEXT", null, false));
               seriesColumns.put("backdropPath", new c12(0, 1, "backdropPath", "TEXT", null, false));
               seriesColumns.put("categoryId", new c12(0, 1, "categoryId", "TEXT", null, false));
               seriesColumns.put("added", new c12(0, 1, "added", "TEXT", null, false));
               seriesColumns.put("categoryName", new c12(0, 1, "categoryName", "TEXT", null, false));
               seriesColumns.put("lastModified", new c12(0, 1, "lastModified", "TEXT", null, false));
               seriesColumns.put("rating", new c12(0, 1, "rating", "TEXT", null, false));
               seriesColumns.put("rating5Based", new c12(0, 1, "rating5Based", "TEXT", null, false));
               seriesColumns.put("tmdbId", new c12(0, 1, "tmdbId", "TEXT", null, false));
               HashSet seriesForeignKeys = new HashSet<>(0);
               HashSet seriesIndices = new HashSet<>(2);
               seriesIndices.add(new e12("index_series_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
               seriesIndices.add(new e12("index_series_streams_accountKey_name", false, Arrays.asList(new String[]{"accountKey", "name"}), Arrays.asList(new String[]{"ASC", "ASC"})));
               f12 seriesExpected = new f12("series_streams", seriesColumns, seriesForeignKeys, seriesIndices);
               f12 seriesFound = f12.a(db, "series_streams");
               if (!seriesExpected.equals(seriesFound)) {
                  return new p20("series_streams(com.lanrivik.yorch.SeriesStreamEntity).\n Expected:\n" + seriesExpected + "\n Found:\n" + seriesFound, false);
               } else {
                  HashMap syncColumns = new HashMap<>(5);
                  syncColumns.put("accountKey", new c12(1, 1, "accountKey", "TEXT", null, true));
                  syncColumns.put("updatedAt", new c12(0, 1, "updatedAt", "INTEGER", null, true));
                  syncColumns.put("liveComplete", new c12(0, 1, "liveComplete", "INTEGER", null, true));
                  syncColumns.put("vodComplete", new c12(0, 1, "vodComplete", "INTEGER", null, true));
                  syncColumns.put("seriesComplete", new c12(0, 1, "seriesComplete", "INTEGER", null, true));
                  HashSet syncForeignKeys = new HashSet<>(0);
                  // catalog_sync has no index beyond its primary key, so the expected index set is
                  // empty.
                  HashSet syncIndices = new HashSet<>(0);
                  f12 syncExpected = new f12("catalog_sync", syncColumns, syncForeignKeys, syncIndices);
                  f12 syncFound = f12.a(db, "catalog_sync");
                  // Reaching this check means the four earlier tables already matched.
                  return !syncExpected.equals(syncFound)
                     ? new p20("catalog_sync(com.lanrivik.yorch.CatalogSyncEntity).\n Expected:\n" + syncExpected + "\n Found:\n" + syncFound, false)
                     : new p20(null, true);
               }
            }
         }
      }
   }
}
