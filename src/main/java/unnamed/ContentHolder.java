/*
 * Serves as a Retrofit response converter, a Glide data rewinder and a popup-menu listener, all in
 * one class. Each constructor sets `kind` and `target`, and every method casts `target` to the
 * type its role expects, so callers must build an instance with the constructor matching the role
 * they use. As a converter, kind 5 parses a JSON body with a Gson TypeAdapter; any other kind
 * wraps a delegate converter's result in an Optional. As a rewinder, the stream built by the
 * InputStream constructor can be reset and re-read until cleanup releases its buffer. As a
 * listener, it applies the chosen sort order to a movie or series category screen and reloads it.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.media3.common.C;

import com.bumptech.glide.load.data.DataRewinder;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.UUID;

import okhttp3.ResponseBody;

public final class ContentHolder implements retrofit2.Converter, DataRewinder, PopupMenu.OnMenuItemClickListener {
    /**
     * convert branches on 5 and onMenuItemClick on 16; the rewinder methods do not read it.
     */
    public final int kind;

    /**
     * Holds whatever the role works on: a TypeAdapter, a delegate Converter, a
     * RecyclableBufferedInputStream or a category activity.
     */
    public Object target;

    /**
     * Kind and target must agree, e.g. kind 16 with a MovieCategoryActivity for the sort menu.
     */
    public ContentHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Target stays null here.
     */
    public ContentHolder(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Only the UUID is kept, as target; the int and byte array are not stored.
     */
    public ContentHolder(UUID uuid, int i, byte[] bArr) {
        this.kind = 29;
        this.target = uuid;
    }
    /**
     * The mapper is not stored; only the adapter is kept, for the JSON branch of convert.
     */
    public ContentHolder(JsonMapper mapper, TypeAdapter adapter) {
        this.kind = 5;
        this.target = adapter;
    }

    public ContentHolder(InputStream inputStream, ArrayPool fileTransaction) {
        this.kind = 9;
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(inputStream, fileTransaction);
        this.target = stream;
        // 5242880 bytes is 5 MiB. rewindAndGet resets to this mark so the same stream can be read
        // again.
        stream.mark(5242880);

    }
    public UUID getUuid() {
        return C.UUID_NIL;
    }
    public int getTrackType() {
        return 1;
    }

    @Override
    public void cleanup() {
        // The cast holds only for an instance built with the InputStream constructor.
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        // Gives the stream's buffer back to the pool; the stream cannot be rewound afterwards.
        stream.release();
    }

    @Override
    public Object convert(Object source) throws IOException {
        switch (this.kind) {
            case 5:
                ResponseBody requestBody = (ResponseBody) source;
                // charStream decodes with the content type's charset (UTF-8 when it names none)
                // and is cached on the body, so a second conversion reuses it.
                JsonReader jsonReader = new JsonReader(requestBody.charStream());
                // Strict mode rejects non-standard JSON such as comments, single-quoted strings or
                // unquoted names.
                jsonReader.setLenient(false);
                try {
                    Object result = ((TypeAdapter) target).read(jsonReader);
                    // After one value is read, any token left means trailing data; for the body
                    // "{}{}" the first object is read, peek sees BEGIN_OBJECT and the call throws.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                    return result;
                } finally {
                    // Runs on success and on a parse failure alike.
                    requestBody.close();
                }
            default:
                // A null result from the delegate becomes Optional.empty(), so callers receive an
                // Optional rather than null.
                return Optional.ofNullable(((retrofit2.Converter) target).convert((ResponseBody) source));
        }
    }

    @Override
    public Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) this.target;
        // Under the InputStream mark contract, reset can throw an IOException once more than the 5
        // MiB mark limit has been read.
        stream.reset();
        return stream;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ContentHolder menuTarget = this;
        if (menuTarget == null) {
            return false;
        }
        int targetKind = menuTarget.kind;
        // The grids' sort menu: kind 16 routes to the movie screen; every other kind is taken to be the series screen.
        if (targetKind == 16) {
            MovieCategoryActivity activityMovieCategory = (MovieCategoryActivity) menuTarget.target;
            int sortMenuState = MovieCategoryActivity.DEFAULT_INDEX;
            // Each of the six sort item ids maps to one SortOrder; any other id leaves sortOrder2
            // null.
            int itemId = item.getItemId();
            SortOrder sortOrder2 = null;
            if (itemId == R.id.action_sort_alphabetical_asc) {
                sortOrder2 = SortOrder.ALPHABETICAL_ASC;
            } else if (itemId == R.id.action_sort_alphabetical_desc) {
                sortOrder2 = SortOrder.ALPHABETICAL_DESC;
            } else if (itemId == R.id.action_sort_best_rated) {
                sortOrder2 = SortOrder.BEST_RATED;
            } else if (itemId == R.id.action_sort_number_desc) {
                sortOrder2 = SortOrder.NUMBER_DESC;
            } else if (itemId == R.id.action_sort_oldest_added) {
                sortOrder2 = SortOrder.OLDEST_ADDED;
            } else if (itemId == R.id.action_sort_recently_added) {
                sortOrder2 = SortOrder.RECENTLY_ADDED;
            }
            if (sortOrder2 == null) {
                // Returning false reports the click as not consumed and leaves the activity's
                // current order as it was.
                return false;
            }
            activityMovieCategory.sortOrder = sortOrder2;
            // The order is stored first, then the grid is reloaded; returning true marks the click
            // handled.
            activityMovieCategory.refreshMovies(false);
            return true;
        } else {
            // Mirrors the movie branch, but target must be a SeriesCategoryActivity and the reload
            // goes through refreshSeriesList.
            SeriesCategoryActivity activityseriesCategory = (SeriesCategoryActivity) menuTarget.target;
            int sortMenuState = SeriesCategoryActivity.DEFAULT_INDEX;
            int itemId = item.getItemId();
            SortOrder sortOrder = null;
            if (itemId == R.id.action_sort_alphabetical_asc) {
                sortOrder = SortOrder.ALPHABETICAL_ASC;
            } else if (itemId == R.id.action_sort_alphabetical_desc) {
                sortOrder = SortOrder.ALPHABETICAL_DESC;
            } else if (itemId == R.id.action_sort_best_rated) {
                sortOrder = SortOrder.BEST_RATED;
            } else if (itemId == R.id.action_sort_number_desc) {
                sortOrder = SortOrder.NUMBER_DESC;
            } else if (itemId == R.id.action_sort_oldest_added) {
                sortOrder = SortOrder.OLDEST_ADDED;
            } else if (itemId == R.id.action_sort_recently_added) {
                sortOrder = SortOrder.RECENTLY_ADDED;
            }
            if (sortOrder == null) {
                return false;
            }
            activityseriesCategory.sortOrder = sortOrder;
            activityseriesCategory.refreshSeriesList(false);
            return true;
        }
    }
}
