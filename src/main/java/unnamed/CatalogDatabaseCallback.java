/*
 * Defines the on-disk schema of a five-table catalog database and checks it. createAllTables
 * issues CREATE TABLE and CREATE INDEX statements and stamps room_master_table with a hash, and
 * dropAllTables removes the five data tables. onValidateSchema builds each expected TableInfo in
 * code and compares it with what TableInfo.read finds on the open connection. onOpen hands each
 * opened connection to the database so its tracker starts, and onPostMigrate clears FTS sync
 * triggers after a migration; onCreate and onPreMigrate do nothing.
 */
package unnamed;

import androidx.room.RoomOpenDelegate.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.lanrivik.yorch.CatalogDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema callback for CatalogDatabase_Impl. The CREATE statements in createAllTables, the tables
 * dropped in dropAllTables and the expected shapes in onValidateSchema describe the same five tables, so a change to one must be made in
 * all three.
 */
public final class CatalogDatabaseCallback extends FontResult {
   /**
    * The database this callback serves; only onOpen uses it, to start tracking on each connection
    * as it opens.
    */
   public final CatalogDatabase_Impl database;

   /**
    * Passes the fixed value 4 and two hash strings to the superclass; the second hash appears
    * nowhere else in this class.
    */
   public CatalogDatabaseCallback(CatalogDatabase_Impl database) {
      // The first hash is also written into room_master_table by createAllTables; the two copies must stay
      // identical.
      super(4, "9438a734c425261824a2c802b4f12018", "ab7c43679ee198c20230c0df589cea09");
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection db) {
      // Every statement uses IF NOT EXISTS, so running this on a database that already has some of
      // these tables leaves them untouched instead of failing. Categories are keyed by the triple
      // accountKey, contentType, categoryId, so one category id can exist once per account and
      // content type, and a second insert of the same triple collides with the key.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `catalog_categories` (`accountKey` TEXT NOT NULL, `contentType` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountKey`, `contentType`, `categoryId`))");
      // The index leads with the first two key columns, which are the columns onValidateSchema
      // expects it to hold.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_catalog_categories_accountKey_contentType` ON `catalog_categories` (`accountKey`, `contentType`)");
      // Live streams are keyed by accountKey plus streamId. sortOrder, tvArchive and archiveDays
      // fall back to 0 when an insert omits them, while streamIcon, epgChannelId and categoryId
      // may hold NULL.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `live_streams` (`accountKey` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT, `epgChannelId` TEXT, `categoryId` TEXT, `sortOrder` INTEGER NOT NULL DEFAULT 0, `tvArchive` INTEGER NOT NULL DEFAULT 0, `archiveDays` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`accountKey`, `streamId`))");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_live_streams_accountKey_categoryId` ON `live_streams` (`accountKey`, `categoryId`)");
      // vod_streams has no DEFAULT clauses, so every insert must supply its NOT NULL columns
      // (accountKey, streamId, name); the other eight columns accept NULL.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `vod_streams` (`accountKey` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT, `backdropPath` TEXT, `containerExtension` TEXT, `categoryId` TEXT, `added` TEXT, `rating` TEXT, `rating5Based` TEXT, `tmdbId` TEXT, PRIMARY KEY(`accountKey`, `streamId`))");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_vod_streams_accountKey_categoryId` ON `vod_streams` (`accountKey`, `categoryId`)");
      // A second index on accountKey plus name. onValidateSchema expects both vod indices, so
      // removing either one makes validation fail.
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_vod_streams_accountKey_name` ON `vod_streams` (`accountKey`, `name`)");
      // Series use seriesId rather than streamId as the second key column and carry their own
      // nullable categoryName, separate from catalog_categories.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `series_streams` (`accountKey` TEXT NOT NULL, `seriesId` INTEGER NOT NULL, `name` TEXT NOT NULL, `cover` TEXT, `backdropPath` TEXT, `categoryId` TEXT, `added` TEXT, `categoryName` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5Based` TEXT, `tmdbId` TEXT, PRIMARY KEY(`accountKey`, `seriesId`))");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_series_streams_accountKey_categoryId` ON `series_streams` (`accountKey`, `categoryId`)");
      SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_series_streams_accountKey_name` ON `series_streams` (`accountKey`, `name`)");
      // catalog_sync holds at most one row per accountKey and has no index besides its key. None
      // of its columns has a default, so an insert must give all five.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `catalog_sync` (`accountKey` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `liveComplete` INTEGER NOT NULL, `vodComplete` INTEGER NOT NULL, `seriesComplete` INTEGER NOT NULL, PRIMARY KEY(`accountKey`))");
      // These two statements run after the data tables. INSERT OR REPLACE on the fixed id keeps a
      // single row, so calling createAllTables again rewrites the same hash rather than adding a
      // second row.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9438a734c425261824a2c802b4f12018')");
   }

   /**
    * Drops only the five data tables and leaves room_master_table in place. SQLite removes a
    * table's indices together with the table, so no DROP INDEX is needed, and IF EXISTS lets this
    * run on a partly built database.
    */
   @Override
   public void dropAllTables(SQLiteConnection db) {
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `catalog_categories`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `live_streams`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `vod_streams`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `series_streams`");
      SQLite.execSQL(db, "DROP TABLE IF EXISTS `catalog_sync`");
   }

   /**
    * Nothing to do after creation, since all setup happens in createAllTables.
    */
   @Override
   public void onCreate(SQLiteConnection db) {
   }

   @Override
   public void onOpen(SQLiteConnection db) {
      // Starts the database's change tracking on this connection.
      this.database.initTracker(db);
   }

   /**
    * No work is needed before a migration.
    */
   @Override
   public void onPreMigrate(SQLiteConnection db) {
   }

   @Override
   public void onPostMigrate(SQLiteConnection db) {
      // Only triggers named room_fts_content_sync_* are dropped; every other trigger stays.
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public ValidationResult onValidateSchema(SQLiteConnection db) {
      // Checks the five tables in a fixed order and returns at the first mismatch, with a message
      // holding both the expected and the found shape. It returns a valid result only when all
      // five match. Map capacities equal the column counts.
      HashMap categoryColumns = new HashMap<>(5);
      // The key position follows the PRIMARY KEY order in createAllTables (accountKey 1,
      // contentType 2, categoryId 3) and is 0 for columns outside the key. The notNull flag is true
      // exactly for NOT NULL columns, and "0" mirrors DEFAULT 0.
      categoryColumns.put("accountKey", new TableInfo.Column("accountKey", "TEXT", true, 1, null, 1));
      categoryColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2, null, 1));
      categoryColumns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 3, null, 1));
      categoryColumns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
      // sortOrder is the only column in this table with a default, so it is the only one with a
      // non-null fifth argument.
      categoryColumns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", 1));
      // An empty foreign-key set means the found table must also have no foreign keys, or equals
      // fails.
      HashSet categoryForeignKeys = new HashSet<>(0);
      HashSet categoryIndices = new HashSet<>(1);
      // The index is non-unique and lists both columns ascending, which is what a CREATE INDEX
      // without ASC or DESC produces.
      categoryIndices.add(new TableInfo.Index("index_catalog_categories_accountKey_contentType", false, Arrays.asList(new String[]{"accountKey", "contentType"}), Arrays.asList(new String[]{"ASC", "ASC"})));
      TableInfo categoriesExpected = new TableInfo("catalog_categories", categoryColumns, categoryForeignKeys, categoryIndices);
      // Reads the table's actual shape from this connection so it can be compared with the
      // expected shape above.
      TableInfo categoriesFound = TableInfo.read(db, "catalog_categories");
      if (!categoriesExpected.equals(categoriesFound)) {
         // The message names the table and its entity class, then prints both shapes so the column
         // or index that differs can be found.
         return new ValidationResult(false, "catalog_categories(com.lanrivik.yorch.CatalogCategoryEntity).\n Expected:\n" + categoriesExpected + "\n Found:\n" + categoriesFound);
      } else {
         // Nine columns, keyed on accountKey (1) and streamId (2). The three INTEGER columns
         // declared DEFAULT 0 carry "0" as their default, and the three optional TEXT columns are
         // marked nullable.
         HashMap liveColumns = new HashMap<>(9);
         liveColumns.put("accountKey", new TableInfo.Column("accountKey", "TEXT", true, 1, null, 1));
         liveColumns.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
         liveColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
         liveColumns.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
         liveColumns.put("epgChannelId", new TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1));
         liveColumns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
         liveColumns.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", 1));
         liveColumns.put("tvArchive", new TableInfo.Column("tvArchive", "INTEGER", true, 0, "0", 1));
         liveColumns.put("archiveDays", new TableInfo.Column("archiveDays", "INTEGER", true, 0, "0", 1));
         HashSet liveForeignKeys = new HashSet<>(0);
         HashSet liveIndices = new HashSet<>(1);
         liveIndices.add(new TableInfo.Index("index_live_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
         TableInfo liveExpected = new TableInfo("live_streams", liveColumns, liveForeignKeys, liveIndices);
         TableInfo liveFound = TableInfo.read(db, "live_streams");
         if (!liveExpected.equals(liveFound)) {
            return new ValidationResult(false, "live_streams(com.lanrivik.yorch.LiveStreamEntity).\n Expected:\n" + liveExpected + "\n Found:\n" + liveFound);
         } else {
            // Eleven columns, of which only accountKey, streamId and name are NOT NULL; no column
            // has a default.
            HashMap vodColumns = new HashMap<>(11);
            vodColumns.put("accountKey", new TableInfo.Column("accountKey", "TEXT", true, 1, null, 1));
            vodColumns.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 2, null, 1));
            vodColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            vodColumns.put("streamIcon", new TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1));
            vodColumns.put("backdropPath", new TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1));
            vodColumns.put("containerExtension", new TableInfo.Column("containerExtension", "TEXT", false, 0, null, 1));
            vodColumns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
            vodColumns.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
            vodColumns.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
            vodColumns.put("rating5Based", new TableInfo.Column("rating5Based", "TEXT", false, 0, null, 1));
            vodColumns.put("tmdbId", new TableInfo.Column("tmdbId", "TEXT", false, 0, null, 1));
            HashSet vodForeignKeys = new HashSet<>(0);
            // Two indices are expected, and because they sit in a set the order in which they are
            // added does not matter to equals.
            HashSet vodIndices = new HashSet<>(2);
            vodIndices.add(new TableInfo.Index("index_vod_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
            vodIndices.add(new TableInfo.Index("index_vod_streams_accountKey_name", false, Arrays.asList(new String[]{"accountKey", "name"}), Arrays.asList(new String[]{"ASC", "ASC"})));
            TableInfo vodExpected = new TableInfo("vod_streams", vodColumns, vodForeignKeys, vodIndices);
            TableInfo vodFound = TableInfo.read(db, "vod_streams");
            if (!vodExpected.equals(vodFound)) {
               return new ValidationResult(false, "vod_streams(com.lanrivik.yorch.VodStreamEntity).\n Expected:\n" + vodExpected + "\n Found:\n" + vodFound);
            } else {
               // Twelve columns. As with vod_streams, only accountKey, seriesId and name are NOT
               // NULL and none has a default.
               HashMap seriesColumns = new HashMap<>(12);
               seriesColumns.put("accountKey", new TableInfo.Column("accountKey", "TEXT", true, 1, null, 1));
               seriesColumns.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", true, 2, null, 1));
               seriesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
               seriesColumns.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
               seriesColumns.put("backdropPath", new TableInfo.Column("backdropPath", "TEXT", false, 0, null, 1));
               seriesColumns.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, 1));
               seriesColumns.put("added", new TableInfo.Column("added", "TEXT", false, 0, null, 1));
               seriesColumns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
               seriesColumns.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
               seriesColumns.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
               seriesColumns.put("rating5Based", new TableInfo.Column("rating5Based", "TEXT", false, 0, null, 1));
               seriesColumns.put("tmdbId", new TableInfo.Column("tmdbId", "TEXT", false, 0, null, 1));
               HashSet seriesForeignKeys = new HashSet<>(0);
               HashSet seriesIndices = new HashSet<>(2);
               seriesIndices.add(new TableInfo.Index("index_series_streams_accountKey_categoryId", false, Arrays.asList(new String[]{"accountKey", "categoryId"}), Arrays.asList(new String[]{"ASC", "ASC"})));
               seriesIndices.add(new TableInfo.Index("index_series_streams_accountKey_name", false, Arrays.asList(new String[]{"accountKey", "name"}), Arrays.asList(new String[]{"ASC", "ASC"})));
               TableInfo seriesExpected = new TableInfo("series_streams", seriesColumns, seriesForeignKeys, seriesIndices);
               TableInfo seriesFound = TableInfo.read(db, "series_streams");
               if (!seriesExpected.equals(seriesFound)) {
                  return new ValidationResult(false, "series_streams(com.lanrivik.yorch.SeriesStreamEntity).\n Expected:\n" + seriesExpected + "\n Found:\n" + seriesFound);
               } else {
                  // Single-column key: accountKey is position 1, every other column is 0, and all
                  // five are NOT NULL.
                  HashMap syncColumns = new HashMap<>(5);
                  syncColumns.put("accountKey", new TableInfo.Column("accountKey", "TEXT", true, 1, null, 1));
                  syncColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                  syncColumns.put("liveComplete", new TableInfo.Column("liveComplete", "INTEGER", true, 0, null, 1));
                  syncColumns.put("vodComplete", new TableInfo.Column("vodComplete", "INTEGER", true, 0, null, 1));
                  syncColumns.put("seriesComplete", new TableInfo.Column("seriesComplete", "INTEGER", true, 0, null, 1));
                  HashSet syncForeignKeys = new HashSet<>(0);
                  // No indices are expected, so an extra index on catalog_sync would also fail
                  // validation.
                  HashSet syncIndices = new HashSet<>(0);
                  TableInfo syncExpected = new TableInfo("catalog_sync", syncColumns, syncForeignKeys, syncIndices);
                  TableInfo syncFound = TableInfo.read(db, "catalog_sync");
                  // Reaching this point means the first four tables matched. The result is valid
                  // only if catalog_sync matches too, and a valid result carries no message.
                  return !syncExpected.equals(syncFound)
                     ? new ValidationResult(false, "catalog_sync(com.lanrivik.yorch.CatalogSyncEntity).\n Expected:\n" + syncExpected + "\n Found:\n" + syncFound)
                     : new ValidationResult(true, null);
               }
            }
         }
      }
   }
}
