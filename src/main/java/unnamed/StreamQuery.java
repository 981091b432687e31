/*
 * Reads one sorted page of a category's series or VOD rows from SQLite and maps each row to a
 * record. queryKind 0 selects series_streams and builds SeriesRecord objects; every other value
 * selects vod_streams and builds VodStreamRecord objects. Both branches bind the same nine
 * parameters: account key, category id, the sort order five times, then limit and offset. invoke
 * is the SuspendFunction1 entry point: it casts its argument to a SQLiteConnection, runs the query
 * and lets any Throwable escape unwrapped through sneakyThrow.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class StreamQuery implements SuspendFunction1 {
    /**
     * 0 queries series; any other value, such as 1 or -1, falls through to the VOD branch.
     */
    public final int queryKind;
    public final String accountKey;
    public final String categoryId;
    /**
     * Compared with RECENTLY_ADDED, OLDEST_ADDED, BEST_RATED, ALPHABETICAL_ASC and
     * ALPHABETICAL_DESC. Null or any other text leaves every CASE null, so rows are ordered only
     * by id, descending.
     */
    public final String sortOrder;
    /**
     * Page size bound to LIMIT; in SQLite a negative value returns every remaining row.
     */
    public final int limit;
    /**
     * Number of rows skipped before the page starts, e.g. the third page of size 20 uses offset
     * 40.
     */
    public final int offset;

    /**
     * The arguments come in a different order from the fields: queryKind is last.
     */
    public StreamQuery(String accountKey, String categoryId, String sortOrder, int limit, int offset, int queryKind) {
        this.queryKind = queryKind;
        this.accountKey = accountKey;
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Each branch prepares its own statement and closes it in finally, so the statement is
     * released after a normal return and also when binding or stepping throws.
     */
    private Object runQuery(SQLiteConnection transactor) {
        switch (this.queryKind) {
            case 0:
                // RECENTLY_ADDED and OLDEST_ADDED sort by added read as an integer, using
                // lastModified when added is null or empty, and 0 when both are. BEST_RATED first
                // turns a decimal comma into a point, then takes rating when it parses above 0 and
                // otherwise doubles rating5Based. So rating "0" with rating5Based "3,5" ranks as
                // 7.0, and rating "7,8" ranks as 7.8. The alphabetical orders ignore case.
                // seriesId descending breaks ties, and it orders all rows when no CASE applies.
                SQLiteStatement dbc = transactor.prepare("SELECT * FROM series_streams WHERE accountKey = ? AND categoryId = ? ORDER BY CASE WHEN ? = 'RECENTLY_ADDED' THEN CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) END DESC, CASE WHEN ? = 'OLDEST_ADDED' THEN CAST(COALESCE(NULLIF(added, ''), NULLIF(lastModified, ''), '0') AS INTEGER) END ASC, CASE WHEN ? = 'BEST_RATED' THEN CASE WHEN CAST(REPLACE(COALESCE(rating, '0'), ',', '.') AS REAL)>0 THEN CAST(REPLACE(rating, ',', '.') AS REAL) ELSE CAST(REPLACE(COALESCE(rating5Based, '0'), ',', '.') AS REAL)*2 END END DESC, CASE WHEN ? = 'ALPHABETICAL_ASC' THEN name END COLLATE NOCASE ASC, CASE WHEN ? = 'ALPHABETICAL_DESC' THEN name END COLLATE NOCASE DESC, seriesId DESC LIMIT ? OFFSET ?");
                try {
                    String str = this.accountKey;
                    // A null key binds SQL NULL, and "accountKey = NULL" is never true, so the
                    // query then returns an empty list.
                    if (str == null) {
                        dbc.bindNull(1);
                    } else {
                        dbc.bindText(1, str);
                    }
                    String text = this.categoryId;
                    // The same null rule holds here: a null category id matches no row.
                    if (text == null) {
                        dbc.bindNull(2);
                    } else {
                        dbc.bindText(2, text);
                    }
                    // Placeholders 3 to 7 each receive sortOrder, one per CASE term in ORDER BY;
                    // these binds must stay in step with the SQL if a sort term is added or
                    // removed.
                    String text2 = this.sortOrder;
                    if (text2 == null) {
                        dbc.bindNull(3);
                    } else {
                        dbc.bindText(3, text2);
                    }
                    String text3 = this.sortOrder;
                    if (text3 == null) {
                        dbc.bindNull(4);
                    } else {
                        dbc.bindText(4, text3);
                    }
                    String text4 = this.sortOrder;
                    if (text4 == null) {
                        dbc.bindNull(5);
                    } else {
                        dbc.bindText(5, text4);
                    }
                    String text5 = this.sortOrder;
                    if (text5 == null) {
                        dbc.bindNull(6);
                    } else {
                        dbc.bindText(6, text5);
                    }
                    String text6 = this.sortOrder;
                    if (text6 == null) {
                        dbc.bindNull(7);
                    } else {
                        dbc.bindText(7, text6);
                    }
                    // LIMIT and OFFSET take the last two slots, 8 and 9.
                    dbc.bindInt(8, this.limit);
                    dbc.bindInt(9, this.offset);
                    // Column positions are looked up by name once, before stepping, and reused for
                    // every row.
                    int _columnIndexOfAccountKey = AppLocale.getColumnIndex(dbc, "accountKey");
                    int _columnIndexOfSeriesId = AppLocale.getColumnIndex(dbc, "seriesId");
                    int _columnIndexOfName = AppLocale.getColumnIndex(dbc, "name");
                    int _columnIndexOfCover = AppLocale.getColumnIndex(dbc, "cover");
                    int _columnIndexOfBackdropPath = AppLocale.getColumnIndex(dbc, "backdropPath");
                    int _columnIndexOfCategoryId = AppLocale.getColumnIndex(dbc, "categoryId");
                    int _columnIndexOfAdded = AppLocale.getColumnIndex(dbc, "added");
                    int _columnIndexOfCategoryName = AppLocale.getColumnIndex(dbc, "categoryName");
                    int _columnIndexOfLastModified = AppLocale.getColumnIndex(dbc, "lastModified");
                    int _columnIndexOfRating = AppLocale.getColumnIndex(dbc, "rating");
                    int _columnIndexOfRating5Based = AppLocale.getColumnIndex(dbc, "rating5Based");
                    int _columnIndexOfTmdbId = AppLocale.getColumnIndex(dbc, "tmdbId");
                    ArrayList _result = new ArrayList();
                    // step moves to the next row and returns false after the last one, ending the
                    // loop; with no matching row the list stays empty.
                    while (dbc.step()) {
                        String _tmpAccountKey;
                        // Each text column is tested with isNull first, so a SQL NULL becomes a
                        // Java null instead of being read as text.
                        if (dbc.isNull(_columnIndexOfAccountKey)) {
                            _tmpAccountKey = null;
                        } else {
                            _tmpAccountKey = dbc.getText(_columnIndexOfAccountKey);
                        }
                        String _tmpName;
                        String _tmpCover;
                        String _tmpBackdropPath;
                        String _tmpCategoryId;
                        String _tmpAdded;
                        String _tmpCategoryName;
                        String _tmpLastModified;
                        String _tmpRating;
                        String _tmpRating5Based;
                        String _tmpTmdbId;
                        // The id column is read as a long and narrowed to int for the record.
                        int _tmpSeriesId = (int) dbc.getLong(_columnIndexOfSeriesId);
                        if (dbc.isNull(_columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = dbc.getText(_columnIndexOfName);
                        }
                        if (dbc.isNull(_columnIndexOfCover)) {
                            _tmpCover = null;
                        } else {
                            _tmpCover = dbc.getText(_columnIndexOfCover);
                        }
                        if (dbc.isNull(_columnIndexOfBackdropPath)) {
                            _tmpBackdropPath = null;
                        } else {
                            _tmpBackdropPath = dbc.getText(_columnIndexOfBackdropPath);
                        }
                        if (dbc.isNull(_columnIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = dbc.getText(_columnIndexOfCategoryId);
                        }
                        if (dbc.isNull(_columnIndexOfAdded)) {
                            _tmpAdded = null;
                        } else {
                            _tmpAdded = dbc.getText(_columnIndexOfAdded);
                        }
                        if (dbc.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = dbc.getText(_columnIndexOfCategoryName);
                        }
                        if (dbc.isNull(_columnIndexOfLastModified)) {
                            _tmpLastModified = null;
                        } else {
                            _tmpLastModified = dbc.getText(_columnIndexOfLastModified);
                        }
                        if (dbc.isNull(_columnIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = dbc.getText(_columnIndexOfRating);
                        }
                        if (dbc.isNull(_columnIndexOfRating5Based)) {
                            _tmpRating5Based = null;
                        } else {
                            _tmpRating5Based = dbc.getText(_columnIndexOfRating5Based);
                        }
                        if (dbc.isNull(_columnIndexOfTmdbId)) {
                            _tmpTmdbId = null;
                        } else {
                            _tmpTmdbId = dbc.getText(_columnIndexOfTmdbId);
                        }
                        // Constructor arguments follow the same order as the column lookups above,
                        // from accountKey through tmdbId; reordering either side shifts values
                        // into the wrong fields.
                        _result.add(new SeriesRecord(_tmpAccountKey, _tmpSeriesId, _tmpName, _tmpCover, _tmpBackdropPath, _tmpCategoryId, _tmpAdded, _tmpCategoryName, _tmpLastModified, _tmpRating, _tmpRating5Based, _tmpTmdbId));
                    }
                    // The list is returned, and the finally block then closes the statement.
                    return _result;
                } finally {
                    dbc.close();
                }
            // Reached for every queryKind other than 0.
            default:
                // Same shape as the series query with three differences: the table is vod_streams,
                // the date sorts use only added with no lastModified fallback, and streamId
                // descending breaks ties.
                SQLiteStatement dbc2 = transactor.prepare("SELECT * FROM vod_streams WHERE accountKey = ? AND categoryId = ? ORDER BY CASE WHEN ? = 'RECENTLY_ADDED' THEN CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) END DESC, CASE WHEN ? = 'OLDEST_ADDED' THEN CAST(COALESCE(NULLIF(added, ''), '0') AS INTEGER) END ASC, CASE WHEN ? = 'BEST_RATED' THEN CASE WHEN CAST(REPLACE(COALESCE(rating, '0'), ',', '.') AS REAL)>0 THEN CAST(REPLACE(rating, ',', '.') AS REAL) ELSE CAST(REPLACE(COALESCE(rating5Based, '0'), ',', '.') AS REAL)*2 END END DESC, CASE WHEN ? = 'ALPHABETICAL_ASC' THEN name END COLLATE NOCASE ASC, CASE WHEN ? = 'ALPHABETICAL_DESC' THEN name END COLLATE NOCASE DESC, streamId DESC LIMIT ? OFFSET ?");
                try {
                    String str2 = this.accountKey;
                    // A null account key or category id binds NULL and yields no rows, as in the
                    // series branch.
                    if (str2 == null) {
                        dbc2.bindNull(1);
                    } else {
                        dbc2.bindText(1, str2);
                    }
                    String text7 = this.categoryId;
                    if (text7 == null) {
                        dbc2.bindNull(2);
                    } else {
                        dbc2.bindText(2, text7);
                    }
                    // Placeholders 3 to 7 again all take sortOrder, matching the five CASE terms.
                    String text8 = this.sortOrder;
                    if (text8 == null) {
                        dbc2.bindNull(3);
                    } else {
                        dbc2.bindText(3, text8);
                    }
                    String text9 = this.sortOrder;
                    if (text9 == null) {
                        dbc2.bindNull(4);
                    } else {
                        dbc2.bindText(4, text9);
                    }
                    String text10 = this.sortOrder;
                    if (text10 == null) {
                        dbc2.bindNull(5);
                    } else {
                        dbc2.bindText(5, text10);
                    }
                    String text11 = this.sortOrder;
                    if (text11 == null) {
                        dbc2.bindNull(6);
                    } else {
                        dbc2.bindText(6, text11);
                    }
                    String text12 = this.sortOrder;
                    if (text12 == null) {
                        dbc2.bindNull(7);
                    } else {
                        dbc2.bindText(7, text12);
                    }
                    // The paging values go into slots 8 and 9.
                    dbc2.bindInt(8, this.limit);
                    dbc2.bindInt(9, this.offset);
                    // VOD rows carry streamIcon and containerExtension, but no cover, categoryName
                    // or lastModified.
                    int _columnIndexOfAccountKey2 = AppLocale.getColumnIndex(dbc2, "accountKey");
                    int _columnIndexOfStreamId = AppLocale.getColumnIndex(dbc2, "streamId");
                    int _columnIndexOfName2 = AppLocale.getColumnIndex(dbc2, "name");
                    int _columnIndexOfStreamIcon = AppLocale.getColumnIndex(dbc2, "streamIcon");
                    int _columnIndexOfBackdropPath2 = AppLocale.getColumnIndex(dbc2, "backdropPath");
                    int _columnIndexOfContainerExtension = AppLocale.getColumnIndex(dbc2, "containerExtension");
                    int _columnIndexOfCategoryId2 = AppLocale.getColumnIndex(dbc2, "categoryId");
                    int _columnIndexOfAdded2 = AppLocale.getColumnIndex(dbc2, "added");
                    int _columnIndexOfRating2 = AppLocale.getColumnIndex(dbc2, "rating");
                    int _columnIndexOfRating5Based2 = AppLocale.getColumnIndex(dbc2, "rating5Based");
                    int _columnIndexOfTmdbId2 = AppLocale.getColumnIndex(dbc2, "tmdbId");
                    ArrayList _result2 = new ArrayList();
                    while (dbc2.step()) {
                        String _tmpAccountKey2;
                        if (dbc2.isNull(_columnIndexOfAccountKey2)) {
                            _tmpAccountKey2 = null;
                        } else {
                            _tmpAccountKey2 = dbc2.getText(_columnIndexOfAccountKey2);
                        }
                        String _tmpName2;
                        String _tmpStreamIcon;
                        String _tmpBackdropPath2;
                        String _tmpContainerExtension;
                        String _tmpCategoryId2;
                        String _tmpAdded2;
                        String _tmpRating2;
                        String _tmpRating5Based2;
                        String _tmpTmdbId2;
                        // streamId, like seriesId, is read as a long and narrowed to int.
                        int _tmpStreamId = (int) dbc2.getLong(_columnIndexOfStreamId);
                        if (dbc2.isNull(_columnIndexOfName2)) {
                            _tmpName2 = null;
                        } else {
                            _tmpName2 = dbc2.getText(_columnIndexOfName2);
                        }
                        if (dbc2.isNull(_columnIndexOfStreamIcon)) {
                            _tmpStreamIcon = null;
                        } else {
                            _tmpStreamIcon = dbc2.getText(_columnIndexOfStreamIcon);
                        }
                        if (dbc2.isNull(_columnIndexOfBackdropPath2)) {
                            _tmpBackdropPath2 = null;
                        } else {
                            _tmpBackdropPath2 = dbc2.getText(_columnIndexOfBackdropPath2);
                        }
                        if (dbc2.isNull(_columnIndexOfContainerExtension)) {
                            _tmpContainerExtension = null;
                        } else {
                            _tmpContainerExtension = dbc2.getText(_columnIndexOfContainerExtension);
                        }
                        if (dbc2.isNull(_columnIndexOfCategoryId2)) {
                            _tmpCategoryId2 = null;
                        } else {
                            _tmpCategoryId2 = dbc2.getText(_columnIndexOfCategoryId2);
                        }
                        if (dbc2.isNull(_columnIndexOfAdded2)) {
                            _tmpAdded2 = null;
                        } else {
                            _tmpAdded2 = dbc2.getText(_columnIndexOfAdded2);
                        }
                        if (dbc2.isNull(_columnIndexOfRating2)) {
                            _tmpRating2 = null;
                        } else {
                            _tmpRating2 = dbc2.getText(_columnIndexOfRating2);
                        }
                        if (dbc2.isNull(_columnIndexOfRating5Based2)) {
                            _tmpRating5Based2 = null;
                        } else {
                            _tmpRating5Based2 = dbc2.getText(_columnIndexOfRating5Based2);
                        }
                        if (dbc2.isNull(_columnIndexOfTmdbId2)) {
                            _tmpTmdbId2 = null;
                        } else {
                            _tmpTmdbId2 = dbc2.getText(_columnIndexOfTmdbId2);
                        }
                        // Arguments follow the lookup order above, from accountKey to tmdbId, and
                        // must line up with the VodStreamRecord parameters.
                        _result2.add(new VodStreamRecord(_tmpAccountKey2, _tmpStreamId, _tmpName2, _tmpStreamIcon, _tmpBackdropPath2, _tmpContainerExtension, _tmpCategoryId2, _tmpAdded2, _tmpRating2, _tmpRating5Based2, _tmpTmdbId2));
                    }
                    // The finally block closes the statement after this return value has been
                    // computed.
                    return _result2;
                } finally {
                    dbc2.close();
                }
        }
    }

    @Override
    public final Object invoke(Object transactor) {
        try {
            return runQuery((SQLiteConnection) transactor);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front lets invoke end on this path without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, leaves unchanged and
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
