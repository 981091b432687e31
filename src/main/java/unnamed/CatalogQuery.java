/*
 * Runs the operation chosen by queryId on the single argument given to invoke. Cases 0 to 16 treat
 * that argument as a SQLiteConnection. Each of them prepares one statement, binds accountKey as
 * parameter 1, steps through it and closes it in a finally block, then returns a row list, one
 * record, a count, or Unit after a delete. Cases 17 and 18 compare an item's name with accountKey,
 * ignoring case, and the default case joins accountKey with a string argument. The two final
 * fields are the only state, so an instance gives the same kind of work on every call.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class CatalogQuery implements SuspendFunction1 {
   /**
    * Picks the branch in invoke. Any value other than 0 to 18 falls to the default branch, which
    * expects a String argument.
    */
   public final int queryId;
   /**
    * Plays three roles: the bound SQL parameter in cases 0 to 16, the name to match in cases 17
    * and 18, and the leading text in the default case.
    */
   public final String accountKey;

   public CatalogQuery(int queryId, String accountKey) {
      this.queryId = queryId;
      this.accountKey = accountKey;
   }

   @Override
   public final Object invoke(Object _connection) {
      // Only cases 17 and 18 set this and break out of the switch. Every other case returns from
      // inside its block.
      boolean _result;

      switch(this.queryId) {
      case 0: {
         // Counts the account's vod_streams rows per categoryId. Rows whose categoryId is NULL
         // form one group, which is read back as a null id.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT categoryId, COUNT(*) AS itemCount FROM vod_streams WHERE accountKey = ? GROUP BY categoryId");
         ArrayList<CategoryCount> result;
         try {
            // A null accountKey is bound as NULL, and accountKey = NULL is never true in SQL. So a
            // null key matches no rows in every query below, and every delete below removes
            // nothing.
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            result = new ArrayList<>();
            while(statement.step()) {
               String categoryId = statement.isNull(0) ? null : statement.getText(0);
               // The count is stored as a long and narrowed to int. A grouped COUNT(*) is never
               // NULL, so no isNull check is needed.
               int itemCount = (int)statement.getLong(1);
               // The CategoryCount constructor takes the count first and the id second, the
               // reverse of the SELECT order.
               result.add(new CategoryCount(itemCount, categoryId));
            }
         } finally {
            // Closing in finally releases the statement even when step or a getter throws, and it
            // happens before the list is returned.
            statement.close();
         }

         return result;
      }
      case 1: {
         // Lists the account's movies, newest streamId first. Aliasing streamId as contentId gives
         // it the same column name that case 2 uses for seriesId.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT streamId AS contentId, name, tmdbId, categoryId FROM vod_streams WHERE accountKey = ? ORDER BY streamId DESC");
         ArrayList<StreamSummary> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            result = new ArrayList<>();
            while(statement.step()) {
               // Columns are read by position 0 to 3, following the SELECT list. Reordering that
               // list means changing these indexes to match.
               int contentId = (int)statement.getLong(0);
               String name = statement.isNull(1) ? null : statement.getText(1);
               String tmdbId = statement.isNull(2) ? null : statement.getText(2);
               String categoryId = statement.isNull(3) ? null : statement.getText(3);
               result.add(new StreamSummary(contentId, name, tmdbId, categoryId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 2: {
         // Same query shape as case 1 but over series_streams, with seriesId read as the content
         // id and ordered from highest to lowest.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT seriesId AS contentId, name, tmdbId, categoryId FROM series_streams WHERE accountKey = ? ORDER BY seriesId DESC");
         ArrayList<StreamSummary> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            result = new ArrayList<>();
            while(statement.step()) {
               int contentId = (int)statement.getLong(0);
               String name = statement.isNull(1) ? null : statement.getText(1);
               String tmdbId = statement.isNull(2) ? null : statement.getText(2);
               String categoryId = statement.isNull(3) ? null : statement.getText(3);
               result.add(new StreamSummary(contentId, name, tmdbId, categoryId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 3: {
         // Per-category row counts for the account's live_streams, built the same way as case 0.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT categoryId, COUNT(*) AS itemCount FROM live_streams WHERE accountKey = ? GROUP BY categoryId");
         ArrayList<CategoryCount> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            result = new ArrayList<>();
            while(statement.step()) {
               String categoryId = statement.isNull(0) ? null : statement.getText(0);
               int itemCount = (int)statement.getLong(1);
               result.add(new CategoryCount(itemCount, categoryId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 4: {
         // Sorts by added, falling back to lastModified when added is NULL or empty, then to 0.
         // Example: added '' and lastModified '500' sorts as 500, while a row with both empty
         // sorts as 0, after every positive value. Ties are broken by seriesId, highest first.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT * FROM series_streams WHERE accountKey = ? ORDER BY CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) DESC, seriesId DESC");
         ArrayList<SeriesRecord> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            // With SELECT *, the column positions come from the table, not the SQL text. Each
            // index is therefore looked up by name once, before the loop, rather than for every
            // row.
            int accountKeyIndex = AppLocale.getColumnIndex(statement, "accountKey");
            int seriesIdIndex = AppLocale.getColumnIndex(statement, "seriesId");
            int nameIndex = AppLocale.getColumnIndex(statement, "name");
            int coverIndex = AppLocale.getColumnIndex(statement, "cover");
            int backdropPathIndex = AppLocale.getColumnIndex(statement, "backdropPath");
            int categoryIdIndex = AppLocale.getColumnIndex(statement, "categoryId");
            int addedIndex = AppLocale.getColumnIndex(statement, "added");
            int categoryNameIndex = AppLocale.getColumnIndex(statement, "categoryName");
            int lastModifiedIndex = AppLocale.getColumnIndex(statement, "lastModified");
            int ratingIndex = AppLocale.getColumnIndex(statement, "rating");
            int rating5BasedIndex = AppLocale.getColumnIndex(statement, "rating5Based");
            int tmdbIdIndex = AppLocale.getColumnIndex(statement, "tmdbId");
            result = new ArrayList<>();

            while(statement.step()) {
               String rowAccountKey = statement.isNull(accountKeyIndex) ? null : statement.getText(accountKeyIndex);
               // seriesId is read as a number with no null check. Each text column maps SQL NULL
               // to a Java null.
               int seriesId = (int)statement.getLong(seriesIdIndex);
               String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
               String cover = statement.isNull(coverIndex) ? null : statement.getText(coverIndex);
               String backdropPath = statement.isNull(backdropPathIndex) ? null : statement.getText(backdropPathIndex);
               String categoryId = statement.isNull(categoryIdIndex) ? null : statement.getText(categoryIdIndex);
               String added = statement.isNull(addedIndex) ? null : statement.getText(addedIndex);
               String categoryName = statement.isNull(categoryNameIndex) ? null : statement.getText(categoryNameIndex);
               String lastModified = statement.isNull(lastModifiedIndex) ? null : statement.getText(lastModifiedIndex);
               String rating = statement.isNull(ratingIndex) ? null : statement.getText(ratingIndex);
               String rating5Based = statement.isNull(rating5BasedIndex) ? null : statement.getText(rating5BasedIndex);
               String tmdbId = statement.isNull(tmdbIdIndex) ? null : statement.getText(tmdbIdIndex);
               result.add(new SeriesRecord(rowAccountKey, seriesId, name, cover, backdropPath, categoryId, added, categoryName, lastModified, rating, rating5Based, tmdbId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 5: {
         // Removes the account's catalog_categories rows. A DELETE returns no rows, so step runs
         // it once and its boolean result is ignored.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("DELETE FROM catalog_categories WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            statement.step();
         } finally {
            statement.close();
         }

         // Unit is the return value because a delete has nothing to report.
         return Unit.INSTANCE;
      }
      case 6: {
         // Same pattern as case 5, clearing the account's vod_streams rows. Cases 7 and 8 do the
         // same for series_streams and live_streams.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("DELETE FROM vod_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      }
      case 7: {
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("DELETE FROM series_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      }
      case 8: {
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("DELETE FROM live_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      }
      case 9: {
         // Orders movies by added alone, with no lastModified fallback as in case 4. A NULL or
         // empty added becomes '0', so it sorts after any positive value, and ties fall back to
         // streamId, highest first.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT * FROM vod_streams WHERE accountKey = ? ORDER BY CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) DESC, streamId DESC");
         ArrayList<VodStreamRecord> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            // Indexes are resolved by name here for the same reason as in case 4.
            int accountKeyIndex = AppLocale.getColumnIndex(statement, "accountKey");
            int streamIdIndex = AppLocale.getColumnIndex(statement, "streamId");
            int nameIndex = AppLocale.getColumnIndex(statement, "name");
            int streamIconIndex = AppLocale.getColumnIndex(statement, "streamIcon");
            int backdropPathIndex = AppLocale.getColumnIndex(statement, "backdropPath");
            int containerExtensionIndex = AppLocale.getColumnIndex(statement, "containerExtension");
            int categoryIdIndex = AppLocale.getColumnIndex(statement, "categoryId");
            int addedIndex = AppLocale.getColumnIndex(statement, "added");
            int ratingIndex = AppLocale.getColumnIndex(statement, "rating");
            int rating5BasedIndex = AppLocale.getColumnIndex(statement, "rating5Based");
            int tmdbIdIndex = AppLocale.getColumnIndex(statement, "tmdbId");
            result = new ArrayList<>();

            while(statement.step()) {
               String rowAccountKey = statement.isNull(accountKeyIndex) ? null : statement.getText(accountKeyIndex);
               int streamId = (int)statement.getLong(streamIdIndex);
               String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
               String streamIcon = statement.isNull(streamIconIndex) ? null : statement.getText(streamIconIndex);
               String backdropPath = statement.isNull(backdropPathIndex) ? null : statement.getText(backdropPathIndex);
               String containerExtension = statement.isNull(containerExtensionIndex) ? null : statement.getText(containerExtensionIndex);
               String categoryId = statement.isNull(categoryIdIndex) ? null : statement.getText(categoryIdIndex);
               String added = statement.isNull(addedIndex) ? null : statement.getText(addedIndex);
               String rating = statement.isNull(ratingIndex) ? null : statement.getText(ratingIndex);
               String rating5Based = statement.isNull(rating5BasedIndex) ? null : statement.getText(rating5BasedIndex);
               String tmdbId = statement.isNull(tmdbIdIndex) ? null : statement.getText(tmdbIdIndex);
               result.add(new VodStreamRecord(rowAccountKey, streamId, name, streamIcon, backdropPath, containerExtension, categoryId, added, rating, rating5Based, tmdbId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 10: {
         // Removes the account's catalog_sync row or rows, the sync status that case 13 reads.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("DELETE FROM catalog_sync WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            statement.step();
         } finally {
            statement.close();
         }

         return Unit.INSTANCE;
      }
      case 11: {
         // Orders live channels by sortOrder, lowest first, then by streamId. Example: rows with
         // sortOrder 3 and streamIds 10 and 7 come back as 7, then 10.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT * FROM live_streams WHERE accountKey = ? ORDER BY sortOrder ASC, streamId ASC");
         ArrayList<LiveStreamRecord> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            int accountKeyIndex = AppLocale.getColumnIndex(statement, "accountKey");
            int streamIdIndex = AppLocale.getColumnIndex(statement, "streamId");
            int nameIndex = AppLocale.getColumnIndex(statement, "name");
            int streamIconIndex = AppLocale.getColumnIndex(statement, "streamIcon");
            int epgChannelIdIndex = AppLocale.getColumnIndex(statement, "epgChannelId");
            int categoryIdIndex = AppLocale.getColumnIndex(statement, "categoryId");
            int sortOrderIndex = AppLocale.getColumnIndex(statement, "sortOrder");
            int tvArchiveIndex = AppLocale.getColumnIndex(statement, "tvArchive");
            int archiveDaysIndex = AppLocale.getColumnIndex(statement, "archiveDays");
            result = new ArrayList<>();

            while(statement.step()) {
               String rowAccountKey = statement.isNull(accountKeyIndex) ? null : statement.getText(accountKeyIndex);
               int streamId = (int)statement.getLong(streamIdIndex);
               String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
               String streamIcon = statement.isNull(streamIconIndex) ? null : statement.getText(streamIconIndex);
               String epgChannelId = statement.isNull(epgChannelIdIndex) ? null : statement.getText(epgChannelIdIndex);
               String categoryId = statement.isNull(categoryIdIndex) ? null : statement.getText(categoryIdIndex);
               // sortOrder, tvArchive and archiveDays are read as numbers without null checks and
               // narrowed to int.
               int sortOrder = (int)statement.getLong(sortOrderIndex);
               int tvArchive = (int)statement.getLong(tvArchiveIndex);
               int archiveDays = (int)statement.getLong(archiveDaysIndex);
               result.add(new LiveStreamRecord(rowAccountKey, streamId, name, streamIcon, epgChannelId, categoryId, sortOrder, tvArchive, archiveDays));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 12: {
         // Total number of live_streams rows for the account.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT COUNT(*) FROM live_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            // Returns the count boxed as an Integer, or null when there is no row or the value is
            // NULL. COUNT(*) without GROUP BY always yields one row, so an account with no streams
            // gives 0, not null.
            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
         } finally {
            statement.close();
         }
      }
      case 13: {
         // LIMIT 1 allows at most one row, so step is called once under an if rather than in a
         // loop.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT * FROM catalog_sync WHERE accountKey = ? LIMIT 1");
         CatalogSyncState syncState = null;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            int accountKeyIndex = AppLocale.getColumnIndex(statement, "accountKey");
            int updatedAtIndex = AppLocale.getColumnIndex(statement, "updatedAt");
            int liveCompleteIndex = AppLocale.getColumnIndex(statement, "liveComplete");
            int vodCompleteIndex = AppLocale.getColumnIndex(statement, "vodComplete");
            int seriesCompleteIndex = AppLocale.getColumnIndex(statement, "seriesComplete");
            if (statement.step()) {
               String rowAccountKey = statement.isNull(accountKeyIndex) ? null : statement.getText(accountKeyIndex);
               long updatedAt = statement.getLong(updatedAtIndex);
               // The flags are stored as integers. Any non-zero value becomes true, so 1 or 2
               // gives true and only 0 gives false.
               boolean liveComplete = (int)statement.getLong(liveCompleteIndex) != 0;
               boolean vodComplete = (int)statement.getLong(vodCompleteIndex) != 0;
               boolean seriesComplete = (int)statement.getLong(seriesCompleteIndex) != 0;
               syncState = new CatalogSyncState(rowAccountKey, updatedAt, liveComplete, vodComplete, seriesComplete);
            }
         } finally {
            statement.close();
         }

         // Still null when the account has no catalog_sync row.
         return syncState;
      }
      case 14: {
         // Total number of series_streams rows for the account. The result is handled as in case
         // 12.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT COUNT(*) FROM series_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
         } finally {
            statement.close();
         }
      }
      case 15: {
         // Per-category row counts for the account's series_streams, built the same way as case 0.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT categoryId, COUNT(*) AS itemCount FROM series_streams WHERE accountKey = ? GROUP BY categoryId");
         ArrayList<CategoryCount> result;
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            result = new ArrayList<>();
            while(statement.step()) {
               String categoryId = statement.isNull(0) ? null : statement.getText(0);
               int itemCount = (int)statement.getLong(1);
               result.add(new CategoryCount(itemCount, categoryId));
            }
         } finally {
            statement.close();
         }

         return result;
      }
      case 16: {
         // Total number of vod_streams rows for the account. The result is handled as in case 12.
         SQLiteStatement statement = ((SQLiteConnection)_connection).prepare("SELECT COUNT(*) FROM vod_streams WHERE accountKey = ?");
         try {
            if (this.accountKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, this.accountKey);
            }

            return statement.step() && !statement.isNull(0) ? Integer.valueOf((int)statement.getLong(0)) : null;
         } finally {
            statement.close();
         }
      }
      case 17: {
         // Here the argument is a VodStream rather than a connection, and accountKey holds the
         // name to look for.
         VodStream stream = (VodStream)_connection;
         String name = stream.getName();
         // A null name is compared as an empty string.
         if (name == null) {
            name = "";
         }

         // Matches ignoring case, so "Movie" and "MOVIE" are equal. The Boolean result is returned
         // after the switch.
         _result = StringsKt.equals(name, this.accountKey, true);
         break;
      }
      case 18: {
         // Same name match as case 17, applied to a SeriesInfo2.
         SeriesInfo2 series = (SeriesInfo2)_connection;
         String name = series.getName();
         if (name == null) {
            name = "";
         }

         _result = StringsKt.equals(name, this.accountKey, true);
         break;
      }
      default: {
         // Here accountKey is the text built so far and the argument is the next piece. A
         // non-blank piece is appended, so "ab" followed by "cd" gives "abcd". With a blank piece
         // of three spaces and current text "ab", the three spaces replace "ab" because 3 >= 2.
         String text = (String)_connection;
         String combined = this.accountKey;
         if (StringUtils.isBlank(text)) {
            // a blank piece only replaces the text when it is at least as long
            if (text.length() >= combined.length()) {
               combined = text;
            }
         } else {
            combined = combined.concat(text);
         }

         return combined;
      }
      }

      // Reached only from cases 17 and 18, and returned as a boxed Boolean.
      return _result;
   }
}
