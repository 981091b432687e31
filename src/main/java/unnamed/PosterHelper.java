/*
 * Gathers helpers for the poster screens: static methods build rounded and state-based
 * backgrounds, text views and buttons, the long-press poster menu and its key handling, TMDB image
 * URLs and Glide requests, and a newest-first top 30 of movies or series. Instances carry a kind
 * code and act as a Retrofit converter, Gson object constructor, Glide encoder, transcoder and
 * lifecycle, or Media3 metadata decoder factory. The gesture methods share one GestureHandler kept
 * in the view tag poster_actions_gesture: bindPosterGesture stores it, onPosterKey drives it from
 * key events and clearPosterGesture resets it. Account checks compare expiry dates from login and
 * MAC responses with the current clock.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public final class PosterHelper implements retrofit2.Converter, com.google.gson.internal.ObjectConstructor, com.bumptech.glide.load.Encoder, com.bumptech.glide.load.resource.transcode.ResourceTranscoder, com.bumptech.glide.manager.Lifecycle, androidx.media3.exoplayer.metadata.MetadataDecoderFactory {
    /**
     * Shared instances, one per kind code; the field names play no part in the logic, only the
     * kind does.
     */
    public static final PosterHelper toStringConverter = new PosterHelper(0);
    public static final PosterHelper bufferStreamConverter = new PosterHelper(2);
    public static final PosterHelper identityConverter = new PosterHelper(3);
    public static final PosterHelper streamCloser = new PosterHelper(4);
    public static final PosterHelper recentlyAddedFilter = new PosterHelper(7);
    public static final PosterHelper passThroughConverter = new PosterHelper(8);
    public static final PosterHelper listSourceConverter = new PosterHelper(9);
    public static final PosterHelper objectReleaser = new PosterHelper(10);
    public static final PosterHelper nullConverter = new PosterHelper(11);
    public static final PosterHelper mediaSourceConverter = new PosterHelper(12);
    public static final PosterHelper resourceConverter = new PosterHelper(13);
    public static final PosterHelper sizeConverter = new PosterHelper(16);
    public static final PosterHelper playlistConverter = new PosterHelper(17);
    public static final PosterHelper focusConverter = new PosterHelper(18);
    /**
     * Only convert and construct branch on kind. In convert, kinds 0, 2 and 3 have their own
     * branches and every other kind closes the body and returns null; in construct only 28
     * differs.
     */
    public final int kind;

    public PosterHelper(int i) {
        this.kind = i;
    }

    /**
     * Returns null for a null response or when no date parses.
     */
    public static Long earliestTimestamp(MacResponse macResponse) {
        if (macResponse == null) {
            return null;
        }
        // Any non-null flag, true or false, limits the result to the response's own expiry date,
        // and accounts are ignored.
        if (macResponse.getMacExpired() != null) {
            return TimeoutUtils.parseTimestamp(macResponse.getExpiryDate());
        }
        CategoryList dates = Delay.toMutableList();
        String expiryDate = macResponse.getExpiryDate();
        if (expiryDate != null) {
            dates.add(expiryDate);
        }
        Iterable accounts = macResponse.getAccounts();
        // A null account list is iterated as the empty list.
        for (Iterator iterator1 = (accounts == null ? EmptyValues.EMPTY : accounts).iterator(); iterator1.hasNext();) {
            PanelLinkedAccount panelLinkedAccount = (PanelLinkedAccount) iterator1.next();
            String expiryDate2 = panelLinkedAccount.getExpiryDate();
            if (expiryDate2 != null) {
                dates.add(expiryDate2);
            }
        }
        CategoryList immutable = Delay.toImmutable(dates);
        ArrayList arrayList = new ArrayList();
        ListIterator iterator = immutable.listIterator(0);
        while (iterator.hasNext()) {
            Long parseTimestamp = TimeoutUtils.parseTimestamp((String) iterator.next());
            if (parseTimestamp != null) {
                arrayList.add(parseTimestamp);
            }
        }
        // Returns the first parsed timestamp in collection order, so the response's own date comes
        // before any account date; the values are never compared. Example: response date does not
        // parse, accounts A then B both parse, so A's time is returned.
        return (Long) CollectionUtils.firstOrNull(arrayList);
    }

    @Override
    public Object construct() {
        // Kind 28 yields a LinkedHashSet, so insertion order is kept and duplicates drop out;
        // every other kind yields an ArrayList.
        switch (this.kind) {
            case 28:
                return new LinkedHashSet();
            default:
                return new ArrayList();
        }
    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener playerCallbacks) {
    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener playerCallbacks) {
        // The listener is started as soon as it is registered; removal does nothing and this
        // lifecycle never calls the listener again.
        playerCallbacks.onStart();
    }

    @Override
    public Object convert(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                return obj.toString();
            case 2:
                okhttp3.ResponseBody streamSource = (okhttp3.ResponseBody) obj;
                // Reads the whole body into memory, so the returned body stays readable after the
                // original is closed in finally; content type and length are copied over.
                try {
                    okio.Buffer buffer2 = new okio.Buffer();
                    streamSource.source().readAll(buffer2);
                    return okhttp3.ResponseBody.create(streamSource.contentType(), streamSource.contentLength(), buffer2);
                } finally {
                    streamSource.close();
                }
            case 3:
                return (okhttp3.ResponseBody) obj;
            // Every kind not listed above discards the body: it is closed and null comes back.
            default:
                ((okhttp3.ResponseBody) obj).close();
                return null;
        }
    }

    @Override
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options copyOptions) {
        // Writes the buffer's content to the file. An IOException is not thrown but turned into
        // false, and it is logged with Log.d only when the tag is loggable at level 3.
        ByteBuffer buffer = (ByteBuffer) obj;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(buffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override
    public com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource resource, com.bumptech.glide.load.Options copyOptions) {
        // Identity transcoding: the same resource object is returned, with no conversion or copy.
        return resource;
    }

    @Override
    public androidx.media3.extractor.metadata.MetadataDecoder createDecoder(androidx.media3.common.Format drmSessionManager) {
        // A null or unlisted MIME type fails. This list must match `supportsFormat`, or a type it
        // accepts would fail here.
        String str = drmSessionManager.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/vnd.dvb.ait":
                    return new androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder();
                case "application/x-icy":
                    return new androidx.media3.extractor.metadata.icy.IcyDecoder();
                case "application/id3":
                    return new androidx.media3.extractor.metadata.id3.Id3Decoder(null);
                case "application/x-emsg":
                    return new androidx.media3.extractor.metadata.emsg.EventMessageDecoder();
                case "application/x-scte35":
                    return new androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + str);
    }

    @Override
    public boolean supportsFormat(androidx.media3.common.Format drmSessionManager) {
        // A null MIME type gives false, because equals is called on the literals.
        String str = drmSessionManager.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    public void logError(String message) {
        // Logs at the platform's INFO level with no throwable attached.
        okhttp3.internal.platform.Platform.get().log(message, okhttp3.internal.platform.Platform.INFO, null);
    }

    public static final List sortMoviesByAddedTime(List items, List order) {
        // The timestamp function is a reference naming movieAddedTimestampOrMin.
        // FunctionDispatcher(17) supplies the rank and the SortKeyFunction built from the order
        // list is the filter, following selectTopByTimestamp's parameter order.
        return selectTopByTimestamp(items, new TimestampFunction(1, TimestampUtils.INSTANCE, TimestampUtils.class, "movieAddedTimestampOrMin", "movieAddedTimestampOrMin(Lcom/lanrivik/yorch/VodStream;)J", 0, 0, 8), new FunctionDispatcher(17), new SortKeyFunction(1, order));
    }

    public static final List sortSeriesByAddedTime(List items, List order) {
        // Same as the movie variant, with the series timestamp reference, dispatcher 16 and
        // SortKeyFunction mode 0.
        return selectTopByTimestamp(items, new TimestampFunction(1, TimestampUtils.INSTANCE, TimestampUtils.class, "seriesAddedTimestampOrMin", "seriesAddedTimestampOrMin(Lcom/lanrivik/yorch/SeriesStream;)J", 0, 0, 9), new FunctionDispatcher(16), new SortKeyFunction(0, order));
    }

    // Keeps at most 30 matching items, newest timestamp first, ties broken by the higher rank.
    public static List selectTopByTimestamp(List items, kotlin.jvm.functions.Function1 timestamp, kotlin.jvm.functions.Function1 order, kotlin.jvm.functions.Function1 predicate) {
        // Empty input returns the shared empty list; when input exists but nothing passes the
        // filter, a new empty ArrayList is returned.
        if (items.isEmpty()) {
            return EmptyValues.EMPTY;
        }
        ArrayList top = new ArrayList(30);
        Iterator iterator1 = items.iterator();
        while (iterator1.hasNext()) {
            Object obj = iterator1.next();
            // The timestamp and rank functions run only for items the predicate accepts.
            if (((Boolean) predicate.invoke(obj)).booleanValue()) {
                long longValue = ((Number) timestamp.invoke(obj)).longValue();
                int intValue = ((Number) order.invoke(obj)).intValue();
                int size2 = top.size();
                int index = 0;
                // Linear scan for the first kept entry that the new item outranks; index ends
                // there, or at -1 when it outranks none. Example: kept timestamps [100, 80] and
                // new 90 stop at 1; a new 80 with a higher rank than the kept 80 also stops at 1,
                // while an equal rank scans past it.
                while (true) {
                    if (index < size2) {
                        Object obj2 = top.get(index);
                        // index is advanced before the test, so a match steps it back to point at
                        // the matched entry.
                        index++;
                        RankedItem rankedItem = (RankedItem) obj2;
                        if (longValue > rankedItem.timestamp || (longValue == rankedItem.timestamp && intValue > rankedItem.rank)) {
                            index--;
                            break;
                        }
                    } else {
                        index = -1;
                        break;
                    }
                }
                // -1 means append after every kept entry, so items with equal keys keep their
                // arrival order.
                int size3 = index < 0 ? top.size() : index;
                // Inserts only within the first 30 places, then drops the last entry so the list
                // never exceeds 30. Example: with 30 kept, an item belonging at position 29 pushes
                // the old 30th out, and one belonging at 30 is not added.
                if (size3 < 30) {
                    top.add(size3, new RankedItem(intValue, longValue, obj));
                    if (top.size() > 30) {
                        top.remove(top.size() - 1);
                    }
                } else if (top.size() < 30) {
                    top.add(new RankedItem(intValue, longValue, obj));
                }
            }
        }
        // Drops the ranks and timestamps and returns the bare items in kept order.
        ArrayList result = new ArrayList(CollectionUtils3.sizeOf(top));
        int size6 = top.size();
        for (int index6 = 0; index6 < size6; index6++) {
            result.add(((RankedItem) top.get(index6)).item);
        }
        return result;
    }

    /**
     * The corner radius is in dp. A non-zero strokeColor adds a 2 dp border in that color; zero
     * means no border.
     */
    public static final GradientDrawable roundedRect(Context context, int color, int cornerRadius, int strokeColor) {
        GradientDrawable gradientDrawable;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(dpToPx(context, cornerRadius));
        if (strokeColor != 0) {
            gradientDrawable.setStroke(dpToPx(context, 2), strokeColor);
        }
        return gradientDrawable;
    }

    public static GradientDrawable roundedRectDefault(Context context, int i, int i2, int i4) {
        // Bit 4 of the mask replaces the radius with 12 dp. The stroke is always 0, so these
        // rectangles never get a border. Example: mask 8 keeps i2, mask 12 gives 12 dp.
        return roundedRect(context, i, (i4 & 4) != 0 ? 12 : i2, 0);
    }

    public static void showPosterMenu(View anchor, HistoryItem stream, boolean initiallyFavorite, Task onPlay, Task onRemoveContinue, Task onRemoveHistory) {
        Integer deleteIcon = R.drawable.ic_saved_account_delete;
        StreamType type = stream.getType();
        boolean enabled;
        // WhenMappings turns the enum ordinal into a branch number. A type with no branch goes to
        // Failures.noMatchingBranch, and no menu is shown.
        switch (WhenMappings.STREAM_TYPE[type.ordinal()]) {
            case 1:
                enabled = AppSettings.liveActionsEnabled();
                break;
            case 2:
                enabled = AppSettings.movieActionsEnabled();
                break;
            case 3:
                enabled = AppSettings.seriesActionsEnabled();
                break;
            default:
                Failures.noMatchingBranch();
                return;
        }
        // For a disabled type nothing is shown and the call has no effect.
        if (!enabled) {
            return;
        }
        Context context = anchor.getContext();
        boolean inList;
        // A live stream counts as listed when its id is among the favorite ids; movies and series
        // use the saved check with their type.
        if (stream.getType() == StreamType.LIVE) {
            int id = stream.getId();
            inList = FavoritesStore.getFavoriteIds(context).contains(id);
        } else {
            inList = TimeoutUtils.isSaved(context, stream.getId(), stream.getType());
        }
        String playLabel = Localizer.localize("Reproducir ahora", "Play now");
        String listSpanish;
        String listEnglish;
        if (inList) {
            listSpanish = "Quitar de Mi Lista";
            listEnglish = "Remove from My List";
        } else {
            listSpanish = "Agregar a Mi Lista";
            listEnglish = "Add to My List";
        }
        // Labels and icons are built in the same order with the same optional entries, so both
        // lists have equal length: play, the list toggle, then the continue and history removals
        // when their tasks are non-null.
        ArrayList labels = ListUtils.toMutableList(new String[]{playLabel, Localizer.localize(listSpanish, listEnglish)});
        if (onRemoveContinue != null) {
            labels.add(Localizer.localize("Quitar de Continuar viendo", "Remove from Continue watching"));
        }
        if (onRemoveHistory != null) {
            labels.add(Localizer.localize("Eliminar de Historial", "Remove from History"));
        }
        ArrayList icons = ListUtils.toMutableList(new Integer[]{R.drawable.ic_poster_play,
                inList ? R.drawable.ic_poster_list_remove : R.drawable.ic_poster_list_add});
        if (onRemoveContinue != null) {
            icons.add(deleteIcon);
        }
        if (onRemoveHistory != null) {
            icons.add(deleteIcon);
        }
        PosterMenuAdapter posterMenuAdapter = new PosterMenuAdapter(context, labels, icons);
        // The initial favorite flag is stored in the LoadStatus field loading and handed to the
        // key listener.
        LoadStatus loadStatus = new LoadStatus();
        loadStatus.loading = initiallyFavorite;
        AlertDialog.Builder title = new AlertDialog.Builder(context).setTitle(stream.getName());
        // The listener gets the same inList value and nullable tasks that decided which entries
        // exist.
        PosterMenuListener decorationListener = new PosterMenuListener(context, stream, onPlay, inList, onRemoveContinue, onRemoveHistory);
        title.setAdapter(posterMenuAdapter, decorationListener);
        Dialog result = title.create();
        result.setOnKeyListener(new PosterKeyListener(loadStatus, anchor, 1));
        result.setOnDismissListener(new PosterDismissListener(anchor, 1));
        result.show();
    }

    public static final String tmdbImageUrl(String str, String width) {
        String str2;
        // Null or blank input gives null. A URL on another host, or one whose path lacks the /t/p/
        // prefix, comes back unchanged.
        if (str != null && !StringUtils.isBlank(str)) {
            Uri parse = Uri.parse(str);
            if (StringMatcher.equalsIgnoreCase(parse.getHost(), "image.tmdb.org")) {
                String path = parse.getPath();
                if (path != null) {
                    str2 = path;
                } else {
                    str2 = "";
                }
                if (StringMatcher.startsWith(str2, "/t/p/", false)) {
                    // The part after /t/p/ goes through the StringUtils helpers. If what remains
                    // is not blank, the path is rebuilt as /t/p/, the width, a slash and that
                    // part; the rest of the URI is kept and only the path is replaced.
                    String path2 = StringUtils.replaceChar(StringUtils.substringAfter(str2, "/t/p/"), '/', "");
                    if (!StringUtils.isBlank(path2)) {
                        return parse.buildUpon().path("/t/p/" + width + "/" + path2).build().toString();
                    }
                }
            }
            return str;
        }
        return null;
    }

    public static final TextView createTextView(Context context, String text, int size, boolean isMedium, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(-1);
        // isMedium picks style 1 over 0 for the sans-serif family. With a single argument,
        // setTextSize takes scaled pixels.
        textView.setTypeface(Typeface.create("sans-serif", isMedium ? 1 : 0));
        return textView;
    }

    public static TextView createTextViewDefault(Context context, String str, int i, int i3) {
        // Bit 8 of the mask turns isMedium off, and the id is always -1.
        return createTextView(context, str, i, (i3 & 8) == 0, -1);
    }

    // Other names the callers use for createTextViewDefault.
    public static TextView createTextView(Context context, String str, int i, int i3) { return createTextViewDefault(context, str, i, i3); }
    public static TextView createLabel(Context context, String str, int i, int i3) { return createTextViewDefault(context, str, i, i3); }
    public static TextView createText(Context context, String str, int i, int i3) { return createTextViewDefault(context, str, i, i3); }
    public static TextView label(Context context, String str, int i, int i3) { return createTextViewDefault(context, str, i, i3); }

    public static final okhttp3.Response withoutSourceUrl(okhttp3.Response apiStatus) {
        Object sourceUrl;
        // A null response, or one with no body, is returned as is. Otherwise a new response is
        // built from it with the body set to null.
        if (apiStatus != null) {
            sourceUrl = apiStatus.body();
        } else {
            sourceUrl = null;
        }
        if (sourceUrl != null) {
            okhttp3.Response.Builder builder = apiStatus.newBuilder();
            builder.body(null);
            return builder.build();
        }
        return apiStatus;
    }

    public static final void bindPosterGesture(View view, HistoryItem stream, Task onPlay, ActionTask onToggleFavorite, GestureCallback onError, int i) {
        GestureHandler gestureHandler;
        // Bits 4, 8 and 16 of the mask replace onPlay with FixedBuffer(8) and clear
        // onToggleFavorite and onError, whatever was passed in.
        if ((i & 4) != 0) {
            onPlay = new FixedBuffer(8);
        }
        if ((i & 8) != 0) {
            onToggleFavorite = null;
        }
        if ((i & 16) != 0) {
            onError = null;
        }
        // The previous handler is reset and the tag, long-click listener and key listener replaced
        // first, so a reused view keeps no handler bound to an earlier stream.
        clearPosterGesture(view);
        view.setTag(R.id.poster_actions_gesture, null);
        view.setOnLongClickListener(null);
        // This key listener is installed even when the method returns on the next check without a
        // handler.
        view.setOnKeyListener(new ViewKeyListener(view, 2));
        // A live stream without an error callback gets no gesture or long-press handling.
        if (stream.getType() == StreamType.LIVE && onError == null) {
            return;
        }
        gestureHandler = new GestureHandler(view, new LongPressAction(view, stream, onPlay, onToggleFavorite, onError));
        // onPosterKey and clearPosterGesture look the handler up under this tag, so key presses
        // reach it only once it is set here.
        view.setTag(R.id.poster_actions_gesture, gestureHandler);
        view.setOnLongClickListener(new LongClickListener(view, stream, onPlay, onToggleFavorite, onError));
    }

    public static final TextView createButton(Context context, String text, int id, boolean isPrimary) {
        TextView themeMapping = createTextView(context, text, 14, true, id);
        // Text size 14 with the isMedium style, 24 dp corners, and padding of 20 dp at the sides
        // and 10 dp at top and bottom.
        themeMapping.setGravity(17);
        themeMapping.setFocusable(true);
        themeMapping.setClickable(true);
        themeMapping.setBackground(buttonBackground(24, context, isPrimary));
        themeMapping.setPadding(dpToPx(context, 20), dpToPx(context, 10), dpToPx(context, 20), dpToPx(context, 10));
        return themeMapping;
    }

    public static TextView createButtonDefault(Context context, String str, int i, int i2) {
        // Bit 4 swaps the id for a freshly generated one; bit 8 makes the button non-primary.
        return createButton(context, str, (i2 & 4) != 0 ? View.generateViewId() : i, (i2 & 8) == 0);
    }

    public static final void clearPosterGesture(View view) {
        GestureHandler gestureHandler;
        Object tag = view.getTag(R.id.poster_actions_gesture);
        // A tag of any other type, or none, is ignored.
        if (tag instanceof GestureHandler) {
            gestureHandler = (GestureHandler) tag;
        } else {
            gestureHandler = null;
        }
        if (gestureHandler != null) {
            gestureHandler.reset();
        }
    }

    public static final int dpToPx(Context context, int dp) {
        // Scales by the screen density and truncates toward zero. Example: density 1.5 and 5 dp
        // give 7.5, returned as 7; density 2 and 12 dp give 24.
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    public static final StateListDrawable buttonBackground(int i, Context context, boolean z) {
        int themeMapping2;
        int themeMapping3;
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last or it would hide the others.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // z picks the fill of the first and last states; the middle state's fill does not depend
        // on it.
        if (z) {
            themeMapping2 = -1703918;
        } else {
            themeMapping2 = -13544347;
        }
        // Only this first state gets stroke color -1 and so a 2 dp border. The other two go
        // through mask 8, which keeps radius i and adds no border.
        stateListDrawable.addState(new int[]{16842908}, roundedRect(context, themeMapping2, i, -1));
        stateListDrawable.addState(new int[]{16842913}, roundedRectDefault(context, -14070949, i, 8));
        if (z) {
            themeMapping3 = -1703918;
        } else {
            themeMapping3 = -870499767;
        }
        stateListDrawable.addState(new int[0], roundedRectDefault(context, themeMapping3, i, 8));
        return stateListDrawable;
    }

    public static StateListDrawable buttonBackgroundDefault(Context context, int i, int i3) {
        // Bit 4 gives a 12 dp radius; the result always has the non-primary look.
        return buttonBackground((i3 & 4) != 0 ? 12 : i, context, false);
    }

    /**
     * The nested switches act as one lookup from code to a fixed value. Codes 6 and 18 both give
     * 768000, and 8 and 30 both give 2250000. An unlisted code goes to Failures.unexpectedValue,
     * and 0 is returned if that call comes back.
     */
    public static final int bitrateFor(int i) {
        switch (i) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            default:
                switch (i) {
                    case 14:
                        return 3062500;
                    case 15:
                        return 8000;
                    case 16:
                        return 256000;
                    case 17:
                        return 336000;
                    case 18:
                        return 768000;
                    default:
                        switch (i) {
                            case 20:
                                return 63750;
                            case 30:
                                return 2250000;
                            default:
                                Failures.unexpectedValue();
                                return 0;
                        }
                }
        }
    }

    /**
     * Acts only on views holding a GestureHandler and only on three key codes; anything else
     * returns false so normal key handling goes on. Every other action on those keys is consumed.
     */
    public static final boolean onPosterKey(View view, KeyEvent event) {
        GestureHandler gestureHandler;
        Object tag = view.getTag(R.id.poster_actions_gesture);
        if (tag instanceof GestureHandler) {
            gestureHandler = (GestureHandler) tag;
        } else {
            gestureHandler = null;
        }
        boolean z = false;
        if (gestureHandler == null) {
            return false;
        }
        View gestureHandler2 = gestureHandler.view;
        if (!ListUtils.toSet(new Integer[]{23, 66, 160}).contains(Integer.valueOf(event.getKeyCode()))) {
            return false;
        }
        int action = event.getAction();
        // Action 1 clicks only if this handler saw the press, the long press has not fired and the
        // event was not canceled. reset runs before performClick, so the handler is clear while
        // the click runs.
        if (action != 0) {
            if (action != 1) {
                return true;
            }
            if (gestureHandler.isPressed && !gestureHandler.longPressFired && !event.isCanceled()) {
                z = true;
            }
            gestureHandler.reset();
            if (z) {
                gestureHandler2.performClick();
            }
            return true;
        } else if (gestureHandler.isPressed || event.getRepeatCount() != 0) {
            return true;
        } else {
            // Starts a press: the view shows as pressed and the long-press runnable is posted
            // after the system long-press timeout. If longPressFired is set before the release,
            // the release does not click.
            gestureHandler.isPressed = true;
            gestureHandler.longPressFired = false;
            gestureHandler2.setPressed(true);
            gestureHandler2.postDelayed(gestureHandler.longPressRunnable, ViewConfiguration.getLongPressTimeout());
            return true;
        }
    }

    public static final boolean isActiveSubscription(LoginResponse loginResponse) {
        boolean z;
        CharSequence trim;
        // Every check must pass: a non-null response and user info; an auth value that is null,
        // empty or 1 after trimming; status Active in any case; and an expiry that is missing,
        // gives null from parseTimestamp, or lies after now. Example: an expiry one second before
        // now gives false.
        long currentTimeMillis = System.currentTimeMillis();
        if (loginResponse == null) {
            return false;
        }
        UserInfo userInfo = loginResponse.getUserInfo();
        if (userInfo != null) {
            String auth = userInfo.getAuth();
            String str = null;
            if (auth != null) {
                trim = StringUtils.trim(auth);
                str = trim.toString();
            }
            if (str != null && str.length() != 0 && !str.equals("1")) {
                return false;
            }
            if (!StringMatcher.equalsIgnoreCase(userInfo.getStatus(), "Active")) {
                return false;
            }
            Long parseTimestamp = TimeoutUtils.parseTimestamp(userInfo.getExpDate());
            if (parseTimestamp != null && parseTimestamp.longValue() <= currentTimeMillis) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static final boolean isNotHopByHop(String headerName) {
        // Returns false for the eight listed header names, compared ignoring case, and true for
        // any other name, null included.
        if (!"Connection".equalsIgnoreCase(headerName) && !"Keep-Alive".equalsIgnoreCase(headerName) && !"Proxy-Authenticate".equalsIgnoreCase(headerName) && !"Proxy-Authorization".equalsIgnoreCase(headerName) && !"TE".equalsIgnoreCase(headerName) && !"Trailers".equalsIgnoreCase(headerName) && !"Transfer-Encoding".equalsIgnoreCase(headerName) && !"Upgrade".equalsIgnoreCase(headerName)) {
            return true;
        }
        return false;
    }

    public static final boolean isExpired(MacResponse macResponse) {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        // A mac-expired flag equal to TRUE means expired at once. Otherwise the timestamp from
        // earliestTimestamp decides: null, which a null response also gives, means not expired,
        // and a time at or before now means expired.
        if (macResponse == null || !ResultUtils.areEqual(macResponse.getMacExpired(), Boolean.TRUE)) {
            Long earliestTimestamp = earliestTimestamp(macResponse);
            if (earliestTimestamp == null || earliestTimestamp.longValue() > currentTimeMillis) {
                z = false;
            } else {
                z = true;
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    public static final StateListDrawable focusBackground(Context context, int cornerRadius) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The first state set gets fill 0 with a 2 dp border; the empty set, added last, keeps the
        // radius with no border.
        stateListDrawable.addState(new int[]{16842908}, roundedRect(context, 0, cornerRadius, -1));
        stateListDrawable.addState(new int[0], roundedRectDefault(context, 0, cornerRadius, 8));
        return stateListDrawable;
    }

    public static final com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> glidePosterRequest(Context context, String url, boolean wide, boolean priority) {
        // wide picks image width w500 and a 500 by 281 target, otherwise w342 and 342 by 513.
        // priority raises the load to IMMEDIATE and switches the placeholder drawable. Non-TMDB
        // URLs load unchanged.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> options = com.bumptech.glide.Glide.with(context).load(tmdbImageUrl(url, wide ? "w500" : "w342"))
                .override(wide ? 500 : 342, wide ? 281 : 513).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).priority(priority ? com.bumptech.glide.Priority.IMMEDIATE : com.bumptech.glide.Priority.NORMAL)
                .placeholder(priority ? R.drawable.bg_catalog_loading_waiting : R.drawable.bg_content_poster_placeholder).fitCenter();
        return options;
    }

    public static final CategoryList<Category> recentlyAddedFirst(List<Category> categories) {
        CategoryList categoryList = new CategoryList(categories.size() + 1);
        // The recently-added category always comes first. Its label is English only when
        // AppConfig.language is exactly en.
        categoryList.add(new Category("__recently_added__", AppConfig.language.equals("en") ? "Recently added" : "Recién agregados"));
        ArrayList rest = new ArrayList();
        Iterator iterator = categories.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Existing entries with the same id are dropped so it appears once; the others keep
            // their order. The list's capacity is one more than the input, to hold the added
            // entry.
            if (!ResultUtils.areEqual(((Category) element).getCategoryId(), "__recently_added__")) {
                rest.add(element);
            }
        }
        categoryList.addAll(rest);
        return Delay.toImmutable(categoryList);
    }
    // The same helpers under the names some screens call them by.
    public static TextView secondaryButton(Context context, String text, int id, int mask) {
        return createButtonDefault(context, text, id, mask);
    }

    public static TextView primaryButton(Context context, String text, int id, boolean isPrimary) {
        return createButton(context, text, id, isPrimary);
    }

    public static GradientDrawable roundedBackground(Context context, int color, int cornerRadius, int mask) {
        return roundedRectDefault(context, color, cornerRadius, mask);
    }

    /**
     * Same name as the GradientDrawable alias above; the two overloads differ in parameter types
     * and order.
     */
    public static StateListDrawable roundedBackground(int cornerRadius, Context context, boolean isPrimary) {
        return buttonBackground(cornerRadius, context, isPrimary);
    }
}
