/*
 * Turns five kinds of catalog entity into SQLite upserts for Room. The table field picks both the
 * statement text from createQuery and the way bind copies an entity's fields into that statement's
 * placeholders. Tables 0 to 3 are categories, live streams, VOD streams and series, and any other
 * value falls through to the catalog_sync row. Each bind branch must list fields in exactly the
 * column order of its query, because placeholders are addressed by 1-based position, not by name.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * One instance serves one table for its whole life. The same integer must steer both createQuery
 * and bind, so it is fixed at construction.
 */
public final class CatalogUpsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * Selector: 0 catalog_categories, 1 live_streams, 2 vod_streams, 3 series_streams, any other
     * value catalog_sync.
     */
    public final int table;

    public CatalogUpsertAdapter(int table) {
        super();
        this.table = table;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (table) {
            case 0:
                {
                    // Example: accountKey "a", contentType "live", categoryId "7", categoryName
                    // null and sortOrder 3 bind "a", "live", "7", NULL, 3 to placeholders 1 to 5.
                    CategoryEntity category = (CategoryEntity) entity;
                    String accountKey = category.accountKey;
                    if (accountKey == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, accountKey);
                    }
                    String contentType = category.contentType;
                    if (contentType == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindText(2, contentType);
                    }
                    String categoryId = category.categoryId;
                    if (categoryId == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, categoryId);
                    }
                    String categoryName = category.categoryName;
                    if (categoryName == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, categoryName);
                    }
                    // sortOrder has no null branch and always takes placeholder 5, the last column
                    // of the category insert.
                    statement.bindLong(5, category.sortOrder);
                    return;
                }
            case 1:
                {
                    LiveStreamRecord stream = (LiveStreamRecord) entity;
                    String accountKey = stream.accountKey;
                    if (accountKey == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, accountKey);
                    }
                    // streamId takes slot 2, between accountKey and name, matching the
                    // live_streams column list.
                    statement.bindLong(2, stream.streamId);
                    String name = stream.name;
                    if (name == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, name);
                    }
                    String streamIcon = stream.streamIcon;
                    if (streamIcon == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, streamIcon);
                    }
                    String epgChannelId = stream.epgChannelId;
                    if (epgChannelId == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, epgChannelId);
                    }
                    String categoryId = stream.categoryId;
                    if (categoryId == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindText(6, categoryId);
                    }
                    // The last three live columns are numeric: sortOrder, tvArchive and
                    // archiveDays fill placeholders 7 to 9.
                    statement.bindLong(7, stream.sortOrder);
                    statement.bindLong(8, stream.tvArchive);
                    statement.bindLong(9, stream.archiveDays);
                    return;
                }
            case 2:
                {
                    // VOD rows bind eleven values. Every column after streamId is text and may be
                    // NULL, including added, rating and tmdbId, which are bound as strings here.
                    VodStreamRecord stream = (VodStreamRecord) entity;
                    String accountKey = stream.accountKey;
                    if (accountKey == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, accountKey);
                    }
                    statement.bindLong(2, stream.streamId);
                    String name = stream.name;
                    if (name == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, name);
                    }
                    String streamIcon = stream.streamIcon;
                    if (streamIcon == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, streamIcon);
                    }
                    String backdropPath = stream.backdropPath;
                    if (backdropPath == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, backdropPath);
                    }
                    String containerExtension = stream.containerExtension;
                    if (containerExtension == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindText(6, containerExtension);
                    }
                    String categoryId = stream.categoryId;
                    if (categoryId == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindText(7, categoryId);
                    }
                    String added = stream.added;
                    if (added == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindText(8, added);
                    }
                    String rating = stream.rating;
                    if (rating == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindText(9, rating);
                    }
                    String rating5Based = stream.rating5Based;
                    if (rating5Based == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindText(10, rating5Based);
                    }
                    String tmdbId = stream.tmdbId;
                    if (tmdbId == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindText(11, tmdbId);
                    }
                    return;
                }
            case 3:
                {
                    // Series rows put seriesId in placeholder 2 and, unlike VOD rows, also carry
                    // categoryName and lastModified, giving twelve placeholders in total.
                    SeriesRecord series = (SeriesRecord) entity;
                    String accountKey = series.accountKey;
                    if (accountKey == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, accountKey);
                    }
                    statement.bindLong(2, series.seriesId);
                    String name = series.name;
                    if (name == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindText(3, name);
                    }
                    String cover = series.cover;
                    if (cover == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(4, cover);
                    }
                    String backdropPath = series.backdropPath;
                    if (backdropPath == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindText(5, backdropPath);
                    }
                    String categoryId = series.categoryId;
                    if (categoryId == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindText(6, categoryId);
                    }
                    String added = series.added;
                    if (added == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindText(7, added);
                    }
                    String categoryName = series.categoryName;
                    if (categoryName == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindText(8, categoryName);
                    }
                    String lastModified = series.lastModified;
                    if (lastModified == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindText(9, lastModified);
                    }
                    String rating = series.rating;
                    if (rating == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindText(10, rating);
                    }
                    String rating5Based = series.rating5Based;
                    if (rating5Based == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindText(11, rating5Based);
                    }
                    String tmdbId = series.tmdbId;
                    if (tmdbId == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindText(12, tmdbId);
                    }
                    return;
                }
            default:
                {
                    // Reached for every table value other than 0 to 3, so in that case the entity
                    // must be a CatalogSyncState.
                    CatalogSyncState sync = (CatalogSyncState) entity;
                    String accountKey = sync.accountKey;
                    if (accountKey == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, accountKey);
                    }
                    statement.bindLong(2, sync.updatedAt);
                    // Booleans are stored as integers, true as 1 and false as 0. For example,
                    // liveComplete true, vodComplete false and seriesComplete false bind 1, 0, 0
                    // to placeholders 3 to 5.
                    statement.bindLong(3, (long) (sync.liveComplete ? 1 : 0));
                    statement.bindLong(4, (long) (sync.vodComplete ? 1 : 0));
                    statement.bindLong(5, (long) (sync.seriesComplete ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes each write an upsert. When a new row conflicts with a uniqueness
        // constraint, SQLite deletes the old row and inserts the new one instead of failing.
        switch (table) {
            case 0:
                // This column order is the contract for bind case 0. Adding a column means adding
                // a placeholder here and a bind call at the same position there.
                return "INSERT OR REPLACE INTO `catalog_categories` (`accountKey`,`contentType`,`categoryId`,`categoryName`,`sortOrder`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `live_streams` (`accountKey`,`streamId`,`name`,`streamIcon`,`epgChannelId`,`categoryId`,`sortOrder`,`tvArchive`,`archiveDays`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `vod_streams` (`accountKey`,`streamId`,`name`,`streamIcon`,`backdropPath`,`containerExtension`,`categoryId`,`added`,`rating`,`rating5Based`,`tmdbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // The placeholder count must equal the column count: twelve here, matching bind
                // case 3.
                return "INSERT OR REPLACE INTO `series_streams` (`accountKey`,`seriesId`,`name`,`cover`,`backdropPath`,`categoryId`,`added`,`categoryName`,`lastModified`,`rating`,`rating5Based`,`tmdbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Pairs with bind's default branch, so any unlisted table value writes to
                // catalog_sync.
                return "INSERT OR REPLACE INTO `catalog_sync` (`accountKey`,`updatedAt`,`liveComplete`,`vodComplete`,`seriesComplete`) VALUES (?,?,?,?,?)";
        }
    }
}
