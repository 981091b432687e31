/*
 * Runs one of three read queries on an SQLite connection and maps each row into a record list:
 * queryKind 0 lists series, 1 lists VOD streams, and any other value lists catalog categories,
 * each filtered by accountKey plus a second value. Each branch prepares its statement, binds both
 * parameters, resolves column indices by name, steps through the rows turning SQL NULL into null,
 * and closes the statement in finally. The list is returned as a plain Object to fit the
 * SuspendFunction1 shape.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CatalogQueryTask implements SuspendFunction1 {
    /**
     * Selects the table and record type; only 0 and 1 are special-cased, and every other value
     * falls through to the category query.
     */
    public final int queryKind;
    public final String accountKey;
    /**
     * filterValue is matched against categoryId for kinds 0 and 1, and against contentType for
     * every other kind.
     */
    public final String filterValue;

    public CatalogQueryTask(int queryKind, String accountKey, String filterValue) {
        this.queryKind = queryKind;
        this.accountKey = accountKey;
        this.filterValue = filterValue;
    }

    /**
     * The argument must be an SQLiteConnection; anything else fails the cast with a
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object connection) {
        switch (this.queryKind) {
            case 0: {
                SQLiteConnection context = (SQLiteConnection) connection;
                // Sorts newest first. NULLIF turns empty strings into NULL, so COALESCE falls
                // through to lastModified and then to '0'. For example, added '' with lastModified
                // '1500' sorts as 1500, both empty sorts as 0, and ties are ordered by seriesId
                // descending.
                SQLiteStatement statement = context.prepare("SELECT * FROM series_streams WHERE accountKey = ? AND categoryId = ? ORDER BY CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) DESC, seriesId DESC");
                try {
                    // In SQL a comparison with NULL is never true, so binding null for either
                    // parameter returns an empty list rather than the rows whose column is NULL.
                    if (accountKey == null) statement.bindNull(1); else statement.bindText(1, accountKey);
                    if (filterValue == null) statement.bindNull(2); else statement.bindText(2, filterValue);
                    // Indices are looked up once by name after prepare, so the loop reads by
                    // position and does not depend on the column order that SELECT * produces.
                    int accountKeyCol = AppLocale.getColumnIndex(statement, "accountKey");
                    int seriesIdCol = AppLocale.getColumnIndex(statement, "seriesId");
                    int nameCol = AppLocale.getColumnIndex(statement, "name");
                    int coverCol = AppLocale.getColumnIndex(statement, "cover");
                    int backdropPathCol = AppLocale.getColumnIndex(statement, "backdropPath");
                    int categoryIdCol = AppLocale.getColumnIndex(statement, "categoryId");
                    int addedCol = AppLocale.getColumnIndex(statement, "added");
                    int categoryNameCol = AppLocale.getColumnIndex(statement, "categoryName");
                    int lastModifiedCol = AppLocale.getColumnIndex(statement, "lastModified");
                    int ratingCol = AppLocale.getColumnIndex(statement, "rating");
                    int rating5BasedCol = AppLocale.getColumnIndex(statement, "rating5Based");
                    int tmdbIdCol = AppLocale.getColumnIndex(statement, "tmdbId");
                    List<SeriesRecord> rows = new ArrayList<>();
                    // step moves one row per call and returns false after the last one, so no
                    // matching rows gives an empty list.
                    while (statement.step()) {
                        String accountKey2 = statement.isNull(accountKeyCol) ? null : statement.getText(accountKeyCol);
                        // seriesId is read as a long and narrowed to int. The text columns are
                        // checked with isNull first, so SQL NULL stays null in the record.
                        int seriesId = (int) statement.getLong(seriesIdCol);
                        String name = statement.isNull(nameCol) ? null : statement.getText(nameCol);
                        String cover = statement.isNull(coverCol) ? null : statement.getText(coverCol);
                        String backdropPath = statement.isNull(backdropPathCol) ? null : statement.getText(backdropPathCol);
                        String categoryId = statement.isNull(categoryIdCol) ? null : statement.getText(categoryIdCol);
                        String added = statement.isNull(addedCol) ? null : statement.getText(addedCol);
                        String categoryName = statement.isNull(categoryNameCol) ? null : statement.getText(categoryNameCol);
                        String lastModified = statement.isNull(lastModifiedCol) ? null : statement.getText(lastModifiedCol);
                        String rating = statement.isNull(ratingCol) ? null : statement.getText(ratingCol);
                        String rating5Based = statement.isNull(rating5BasedCol) ? null : statement.getText(rating5BasedCol);
                        String tmdbId = statement.isNull(tmdbIdCol) ? null : statement.getText(tmdbIdCol);
                        // Arguments are passed in the same order the columns are read above.
                        rows.add(new SeriesRecord(accountKey2, seriesId, name, cover, backdropPath, categoryId, added, categoryName, lastModified, rating, rating5Based, tmdbId));
                    }
                    // Returning inside try still runs finally, so the statement is closed both on
                    // a normal return and when any step or read throws.
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                SQLiteConnection context = (SQLiteConnection) connection;
                // VOD rows are ordered only by added, with empty or NULL values treated as 0, and
                // then by streamId descending.
                SQLiteStatement statement = context.prepare("SELECT * FROM vod_streams WHERE accountKey = ? AND categoryId = ? ORDER BY CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) DESC, streamId DESC");
                try {
                    if (accountKey == null) statement.bindNull(1); else statement.bindText(1, accountKey);
                    if (filterValue == null) statement.bindNull(2); else statement.bindText(2, filterValue);
                    int accountKeyCol = AppLocale.getColumnIndex(statement, "accountKey");
                    int streamIdCol = AppLocale.getColumnIndex(statement, "streamId");
                    int nameCol = AppLocale.getColumnIndex(statement, "name");
                    int streamIconCol = AppLocale.getColumnIndex(statement, "streamIcon");
                    int backdropPathCol = AppLocale.getColumnIndex(statement, "backdropPath");
                    int containerExtensionCol = AppLocale.getColumnIndex(statement, "containerExtension");
                    int categoryIdCol = AppLocale.getColumnIndex(statement, "categoryId");
                    int addedCol = AppLocale.getColumnIndex(statement, "added");
                    int ratingCol = AppLocale.getColumnIndex(statement, "rating");
                    int rating5BasedCol = AppLocale.getColumnIndex(statement, "rating5Based");
                    int tmdbIdCol = AppLocale.getColumnIndex(statement, "tmdbId");
                    List<VodStreamRecord> rows = new ArrayList<>();
                    while (statement.step()) {
                        String accountKey2 = statement.isNull(accountKeyCol) ? null : statement.getText(accountKeyCol);
                        // streamId is narrowed from long to int in the same way as seriesId.
                        int streamId = (int) statement.getLong(streamIdCol);
                        String name = statement.isNull(nameCol) ? null : statement.getText(nameCol);
                        String streamIcon = statement.isNull(streamIconCol) ? null : statement.getText(streamIconCol);
                        String backdropPath = statement.isNull(backdropPathCol) ? null : statement.getText(backdropPathCol);
                        String containerExtension = statement.isNull(containerExtensionCol) ? null : statement.getText(containerExtensionCol);
                        String categoryId = statement.isNull(categoryIdCol) ? null : statement.getText(categoryIdCol);
                        String added = statement.isNull(addedCol) ? null : statement.getText(addedCol);
                        String rating = statement.isNull(ratingCol) ? null : statement.getText(ratingCol);
                        String rating5Based = statement.isNull(rating5BasedCol) ? null : statement.getText(rating5BasedCol);
                        String tmdbId = statement.isNull(tmdbIdCol) ? null : statement.getText(tmdbIdCol);
                        rows.add(new VodStreamRecord(accountKey2, streamId, name, streamIcon, backdropPath, containerExtension, categoryId, added, rating, rating5Based, tmdbId));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteConnection context = (SQLiteConnection) connection;
                // Categories come back in ascending sortOrder, with categoryId breaking ties.
                SQLiteStatement statement = context.prepare("SELECT * FROM catalog_categories WHERE accountKey = ? AND contentType = ? ORDER BY sortOrder ASC, categoryId ASC");
                try {
                    if (accountKey == null) statement.bindNull(1); else statement.bindText(1, accountKey);
                    statement.bindText(2, filterValue);
                    int accountKeyCol = AppLocale.getColumnIndex(statement, "accountKey");
                    int contentTypeCol = AppLocale.getColumnIndex(statement, "contentType");
                    int categoryIdCol = AppLocale.getColumnIndex(statement, "categoryId");
                    int categoryNameCol = AppLocale.getColumnIndex(statement, "categoryName");
                    int sortOrderCol = AppLocale.getColumnIndex(statement, "sortOrder");
                    List<CategoryEntity> rows = new ArrayList<>();
                    while (statement.step()) {
                        String accountKey2 = statement.isNull(accountKeyCol) ? null : statement.getText(accountKeyCol);
                        String contentType = statement.isNull(contentTypeCol) ? null : statement.getText(contentTypeCol);
                        String categoryId = statement.isNull(categoryIdCol) ? null : statement.getText(categoryIdCol);
                        String categoryName = statement.isNull(categoryNameCol) ? null : statement.getText(categoryNameCol);
                        // sortOrder is narrowed to int and passed first to CategoryEntity, ahead
                        // of the text fields.
                        int sortOrder = (int) statement.getLong(sortOrderCol);
                        rows.add(new CategoryEntity(sortOrder, accountKey2, contentType, categoryId, categoryName));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
