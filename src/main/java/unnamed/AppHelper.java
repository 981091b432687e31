/*
 * Holds one of several unrelated roles in a single class: each constructor sets `kind` and reuses
 * the six generic fields for that role's data. Kind 5 builds three HttpClient instances that share
 * dispatchers and connection pools, and createPrimaryApi and createSecondaryApi wrap two of them
 * in Retrofit services. Kind 1 loads drawable id tables that getTintList searches through
 * containsId. Kind 2 keeps media period candidates that updateCandidates maps to timelines through
 * addIfAvailable, and kind 6 holds request parts read by newRequestBuilder and toString. Instance
 * methods cast fields to the type their kind stores, so each must be called only on an instance of
 * the matching kind. Static helpers build tint lists and rating drawables and pick the media
 * period matching a player's position.
 */
package unnamed;

import java.util.Collections;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.appcompat.widget.ResourceManagerInternal;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Protocol;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.UnitVApp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AppHelper {
    /**
     * Created once when the class loads and shared by every instance.
     */
    public static final TextSanitizer sharedInstance;
    // Selects which role the generic fields below play for this instance
    public final int kind;
    /**
     * Kind 0 stores the XtreamApi here, kind 6 the HttpUrl, kind 5 the app, kind 3 the TaskRunner,
     * kind 2 the reused Timeline.Period and kind 4 the codec info.
     */
    public final Object primary;
    /**
     * Kind 0 stores the server here, kind 6 the method, kind 5 the tag "NetworkManager", kind 1
     * the ids tinted with colorControlNormal and kind 2 the candidate MediaPeriodId list.
     */
    public Object current;
    /**
     * Kind 0 stores the username here, kind 6 the headers and kind 5 a main-thread Handler; for
     * kind 2 it is the MediaPeriodId-to-Timeline map that updateCandidates rebuilds.
     */
    public Object dispatcher;
    /**
     * Kind 5 stores the verbose-logging client here, which createSecondaryApi uses; kind 6 stores
     * the body and kind 2 a single MediaPeriodId candidate.
     */
    public Object client;
    /**
     * Kind 5 stores the basic-logging client here, which createPrimaryApi uses; kind 0 stores its
     * SharedPreferences, kind 6 the tag map, kind 1 the ids tinted abc_tint_default and kind 2 a
     * MediaPeriodId.
     */
    public Object cache;
    /**
     * Kind 5 stores the background client here, kind 0 a JsonMapper, kind 1 the checkable button
     * ids, kind 2 a MediaPeriodId and kind 3 the default Http2 listener.
     */
    public Object fallbackIds;
    // Kind 5: the client the players stream with (the background client, without logging).
    public Object httpClient;

    static {
        sharedInstance = new TextSanitizer();
    }

    /**
     * The getClass() calls throw NullPointerException for a null server, username or password
     * before any field is set; mode 0 opens the preferences file privately.
     */
    public AppHelper(Context context, XtreamApi api, String server, String username, String password) {
        this.kind = 0;
        server.getClass();
        username.getClass();
        password.getClass();
        this.primary = api;
        this.current = server;
        this.dispatcher = username;
        this.client = password;
        this.cache = context.getSharedPreferences("cinema_provider_details_v2", 0);
        this.fallbackIds = new JsonMapper();
    }

    /**
     * Only url and method are null-checked here, but toString casts and reads headers and tags, so
     * those must also be non-null for it to work.
     */
    public AppHelper(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 6;
        url.getClass();
        method.getClass();
        this.primary = url;
        this.current = method;
        this.dispatcher = headers;
        this.client = body;
        this.cache = tags;
    }

    public AppHelper(UnitVApp app, CacheBundle bundle) {
        this.kind = 5;
        this.primary = app;
        this.dispatcher = new Handler(Looper.getMainLooper());
        this.current = "NetworkManager";
        // Both the primary and secondary clients use smallLimits, so together they share 32
        // concurrent requests and 8 per host; only the background client gets 64 and 16.
        Dispatcher smallLimits = new Dispatcher();
        smallLimits.setMaxRequests(0x20);
        smallLimits.setMaxRequestsPerHost(8);
        Dispatcher largeLimits = new Dispatcher();
        largeLimits.setMaxRequests(64);
        largeLimits.setMaxRequestsPerHost(16);
        // Ten idle connections kept for five minutes for the two API clients; twenty for the
        // background client.
        ConnectionPool smallPool = new ConnectionPool(10, 5, TimeUnit.MINUTES);
        ConnectionPool largePool = new ConnectionPool(20, 5, TimeUnit.MINUTES);
        // Interceptor 0 goes on all three clients, 1 only on the primary client and 2 only on the
        // secondary client.
        InterceptorFactory sharedInterceptor = new InterceptorFactory(this, 0);
        InterceptorFactory primaryInterceptor = new InterceptorFactory(this, 1);
        InterceptorFactory secondaryInterceptor = new InterceptorFactory(this, 2);
        HttpClientBuilder primaryBuilder = new HttpClientBuilder();
        primaryBuilder.limits = smallLimits;
        primaryBuilder.pool = smallPool;
        long timeout = 30L;
        TimeUnit.SECONDS.getClass();
        // Primary client: 30 connect, 90 read and 30 write, each passed through NetUtil.toTimeout.
        primaryBuilder.connectTimeout = NetUtil.toTimeout(30L);
        primaryBuilder.readTimeout = NetUtil.toTimeout(90L);
        primaryBuilder.writeTimeout = NetUtil.toTimeout(30L);
        primaryBuilder.retryOnFailure = true;
        // Each client is limited to HTTP/1.1 alone.
        primaryBuilder.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        primaryBuilder.interceptors.add(sharedInterceptor);
        primaryBuilder.interceptors.add(primaryInterceptor);
        // Level 2 logging goes on this client, level 1 on the secondary one and none on the
        // background client.
        LoggingInterceptor verboseLogging = new LoggingInterceptor();
        verboseLogging.level = 2;
        primaryBuilder.interceptors.add(verboseLogging);
        this.client = new HttpClient(primaryBuilder);
        HttpClientBuilder secondaryBuilder = new HttpClientBuilder();
        secondaryBuilder.limits = smallLimits;
        secondaryBuilder.pool = smallPool;
        secondaryBuilder.connectTimeout = NetUtil.toTimeout(timeout);
        secondaryBuilder.readTimeout = NetUtil.toTimeout(90L);
        secondaryBuilder.writeTimeout = NetUtil.toTimeout(timeout);
        secondaryBuilder.retryOnFailure = true;
        secondaryBuilder.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        secondaryBuilder.interceptors.add(sharedInterceptor);
        secondaryBuilder.interceptors.add(secondaryInterceptor);
        LoggingInterceptor basicLogging = new LoggingInterceptor();
        basicLogging.level = 1;
        secondaryBuilder.interceptors.add(basicLogging);
        this.cache = new HttpClient(secondaryBuilder);
        // The background client reads with a 60 timeout instead of 90 and carries only the shared
        // interceptor, with no logging.
        HttpClientBuilder backgroundBuilder = new HttpClientBuilder();
        backgroundBuilder.limits = largeLimits;
        backgroundBuilder.pool = largePool;
        backgroundBuilder.connectTimeout = NetUtil.toTimeout(30L);
        backgroundBuilder.readTimeout = NetUtil.toTimeout(60L);
        backgroundBuilder.writeTimeout = NetUtil.toTimeout(30L);
        backgroundBuilder.retryOnFailure = true;
        backgroundBuilder.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        backgroundBuilder.interceptors.add(sharedInterceptor);
        this.fallbackIds = new HttpClient(backgroundBuilder);
        // httpClient and fallbackIds refer to the same client object.
        this.httpClient = this.fallbackIds;
    }


    /**
     * getTintList searches current, cache and fallbackIds with containsId, so an id must sit in
     * the table whose tint it should get.
     */
    public AppHelper() {
        this.kind = 1;
        this.primary = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.current = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.dispatcher = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.client = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.cache = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.fallbackIds = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Incoming HTTP/2 streams are refused unless another listener is assigned later.
     */
    public AppHelper(okhttp3.internal.concurrent.TaskRunner request) {
        this.kind = 3;
        request.getClass();
        this.primary = request;
        this.fallbackIds = okhttp3.internal.http2.Http2Connection.Listener.REFUSE_INCOMING_STREAMS;
    }

    /**
     * Starts with no candidates and an empty timeline map, so the first addIfAvailable lookup
     * finds nothing known.
     */
    public AppHelper(Timeline.Period config) {
        this.kind = 2;
        this.primary = config;
        this.current = ImmutableList.of();
        this.dispatcher = ImmutableMap.of();
    }

    public AppHelper(MediaCodecInfo codecInfo, MediaFormat format, Format database, Surface surface, MediaCrypto mediaCrypto, LoudnessCodecController bundle) {
        this.kind = 4;
        this.primary = codecInfo;
        this.current = format;
        this.dispatcher = database;
        this.client = surface;
        this.cache = mediaCrypto;
        this.fallbackIds = bundle;
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean containsId(int[] ids, int id) {
        for(int index = 0; index < ids.length; ++index) {
            if(ids[index] == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList uses the first state that matches, so EMPTY_STATE must stay last as the
     * catch-all. Pressed and focused both get the theme highlight composited over baseColor; with
     * baseColor 0, as for borderless buttons, that is the highlight over transparent.
     */
    public static ColorStateList createTintList(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlight = ThemeColors.getThemeColor(context, R.attr.colorControlHighlight);
        colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        colors[1] = ColorUtils.compositeColors(highlight, baseColor);
        colors[2] = ColorUtils.compositeColors(highlight, baseColor);
        colors[3] = baseColor;
        int[][] states = {ThemeColors.DISABLED_STATE, ThemeColors.PRESSED_STATE, ThemeColors.FOCUSED_STATE, ThemeColors.EMPTY_STATE};
        return new ColorStateList(states, colors);
    }

    public static MediaPeriodId selectCurrentItem(Player player, ImmutableList items, MediaPeriodId fallback, Timeline.Period period) {
        Object uid;
        Player impl = player;
        // The uid stays null when the timeline is empty, and matchesItem then rejects every item.
        Timeline timeline = impl.getCurrentTimeline();
        int periodIndex = impl.getCurrentPeriodIndex();
        if(timeline.isEmpty()) {
            uid = null;
        }
        else {
            uid = timeline.getUidOfPeriod(periodIndex);
        }
        // -1 while an ad plays or the timeline is empty; otherwise the content position is turned
        // into microseconds relative to the period, e.g. 10,000 ms becomes 10,000,000 µs minus the
        // period's offset in its window, and the next ad group after that point is looked up.
        int groupIndex = (impl.isPlayingAd() || timeline.isEmpty() ? -1 : timeline.getPeriod(periodIndex, period, false).getAdGroupIndexAfterPositionUs(Util.msToUs(impl.getContentPosition()) - period.getPositionInWindowUs()));
        // Items are tried in list order, and the first match wins.
        for(int index = 0; index < items.size(); ++index) {
            MediaPeriodId candidate = (MediaPeriodId)items.get(index);
            if(AppHelper.matchesItem(candidate, uid, impl.isPlayingAd(), impl.getCurrentAdGroupIndex(), impl.getCurrentAdIndexInAdGroup(), groupIndex)) {
                return candidate;
            }
        }
        // The fallback is tried only when the list is empty; a non-empty list with no match
        // returns null.
        return items.isEmpty() && (fallback != null) && AppHelper.matchesItem(fallback, uid, impl.isPlayingAd(), impl.getCurrentAdGroupIndex(), impl.getCurrentAdIndexInAdGroup(), groupIndex) ? fallback : null;
    }

    public static LayerDrawable createRatingDrawable(ResourceManagerInternal loader, Context context, int dimenId) {
        int size = context.getResources().getDimensionPixelSize(dimenId);
        Drawable starDrawable = loader.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = loader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable starBitmap = null;
        BitmapDrawable tiledStar = null;
        // A bitmap star of exactly the wanted size is reused; any other drawable is drawn into a
        // new size-by-size ARGB_8888 bitmap.
        if(starDrawable instanceof BitmapDrawable && starDrawable.getIntrinsicWidth() == size && starDrawable.getIntrinsicHeight() == size) {
            starBitmap = (BitmapDrawable)starDrawable;
            tiledStar = new BitmapDrawable(starBitmap.getBitmap());
        }
        else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, size, size);
            starDrawable.draw(canvas);
            starBitmap = new BitmapDrawable(bitmap);
            tiledStar = new BitmapDrawable(bitmap);
        }
        // Only the progress layer repeats horizontally, so its stars fill whatever width is shown;
        // the background layer is not tiled.
        tiledStar.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable halfStarBitmap = null;
        if(halfStarDrawable instanceof BitmapDrawable && halfStarDrawable.getIntrinsicWidth() == size && halfStarDrawable.getIntrinsicHeight() == size) {
            halfStarBitmap = (BitmapDrawable)halfStarDrawable;
        }
        else {
            Bitmap halfBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas halfCanvas = new Canvas(halfBitmap);
            halfStarDrawable.setBounds(0, 0, size, size);
            halfStarDrawable.draw(halfCanvas);
            halfStarBitmap = new BitmapDrawable(halfBitmap);
        }
        // Layers are tagged with the standard background, secondaryProgress and progress ids,
        // which progress-style views look up to draw each part.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{starBitmap, halfStarBitmap, tiledStar});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    /**
     * The item's periodUid must be non-null, or equals throws; a null uid never matches. During an
     * ad, the ad group and index must both match. Otherwise the item must not be an ad (group -1),
     * and its nextAdGroupIndex must equal nextGroupIndex, e.g. -1 and 2 against a computed 2.
     */
    public static boolean matchesItem(MediaPeriodId item, Object uid, boolean playingAd, int adGroupIndex, int adIndex, int nextGroupIndex) {
        Object itemUid = item.periodUid;
        int itemGroupIndex = item.adGroupIndex;
        if(!itemUid.equals(uid)) {
            return false;
        }
        if(playingAd && itemGroupIndex == adGroupIndex && item.adIndexInAdGroup == adIndex) {
            return true;
        }
        return !playingAd && itemGroupIndex == -1 && item.nextAdGroupIndex == nextGroupIndex;
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first keeps the filter off other drawables that share the same constant state.
        Drawable mutated = drawable.mutate();
        if(mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
        PorterDuffColorFilter filter;
        // The filter lookup is synchronized on the ResourceManagerInternal class.
        synchronized(ResourceManagerInternal.class) {
            filter = ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * A null item is skipped. If the new timeline still holds the period, it is mapped to that
     * timeline; otherwise the timeline it had in the previous map is kept, and if it had none it
     * is dropped.
     */
    public void addIfAvailable(ImmutableMap.Builder builder, MediaPeriodId item, Timeline timeline) {
        if(item == null) {
            return;
        }
        if(timeline.getIndexOfPeriod(item.periodUid) != -1) {
            builder.put(item, timeline);
            return;
        }
        Timeline knownTimeline = (Timeline)((ImmutableMap)this.dispatcher).get(item);
        if(knownTimeline != null) {
            builder.put(item, knownTimeline);
        }
    }

    public CinemaService createPrimaryApi(String baseUrl) {
        baseUrl.getClass();
        if(!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit.Builder callback = new Retrofit.Builder();
        callback.baseUrl(baseUrl);
        Objects.requireNonNull(((HttpClient)this.cache), "client == null");
        callback.client(((HttpClient)this.cache));
        callback.addConverterFactory(GsonConverterFactory.create());
        return (CinemaService)callback.build().create(CinemaService.class);
    }

    /**
     * Specific drawable ids are checked first, then the kind 1 tables; an id found nowhere returns
     * null.
     */
    public ColorStateList getTintList(Context context, int drawableId) {
        if(drawableId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if(drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if(drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb list supplies its own disabled and default colors; otherwise both
            // are derived from the single colorSwitchThumbNormal theme color.
            if(thumbColors != null && thumbColors.isStateful()) {
                colors[0] = thumbColors.getColorForState(ThemeColors.DISABLED_STATE, 0);
                states[0] = ThemeColors.DISABLED_STATE;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[1] = ThemeColors.CHECKED_STATE;
                colors[2] = thumbColors.getDefaultColor();
                states[2] = ThemeColors.EMPTY_STATE;
            }
            else {
                colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[0] = ThemeColors.DISABLED_STATE;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[1] = ThemeColors.CHECKED_STATE;
                colors[2] = ThemeColors.getThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[2] = ThemeColors.EMPTY_STATE;
            }
            return new ColorStateList(states, colors);
        }
        if(drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return AppHelper.createTintList(context, ThemeColors.getThemeColor(context, R.attr.colorButtonNormal));
        }
        if(drawableId == R.drawable.abc_btn_borderless_material) {
            return AppHelper.createTintList(context, 0);
        }
        if(drawableId == R.drawable.abc_btn_colored_material) {
            return AppHelper.createTintList(context, ThemeColors.getThemeColor(context, R.attr.colorAccent));
        }
        // Checked in this order: spinner ids, then current, cache and fallbackIds, then the
        // seekbar thumb.
        return drawableId != R.drawable.abc_spinner_mtrl_am_alpha && drawableId != R.drawable.abc_spinner_textfield_background_material ? (AppHelper.containsId(((int[])this.current), drawableId) ? ThemeColors.getThemeColorStateList(context, R.attr.colorControlNormal) : (AppHelper.containsId(((int[])this.cache), drawableId) ? AppCompatResources.getColorStateList(context, R.color.abc_tint_default) : (AppHelper.containsId(((int[])this.fallbackIds), drawableId) ? AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable) : (drawableId != R.drawable.abc_seekbar_thumb_material ? null : AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb))))) : AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Same as createPrimaryApi, but built over the kind 5 verbose-logging client and returning
     * XtreamApi.
     */
    public XtreamApi createSecondaryApi(String baseUrl) {
        baseUrl.getClass();
        if(!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Retrofit.Builder callback = new Retrofit.Builder();
        callback.baseUrl(baseUrl);
        Objects.requireNonNull(((HttpClient)this.client), "client == null");
        callback.client(((HttpClient)this.client));
        callback.addConverterFactory(GsonConverterFactory.create());
        return (XtreamApi)callback.build().create(XtreamApi.class);
    }

    /**
     * Builds a new Request from the kind 6 fields on every call and returns its builder.
     */
    public Request.Builder newRequestBuilder() {
        // okhttp's Request copies the tags and headers into the builder it returns.
        return new Request((HttpUrl)this.primary, (String)this.current, (Headers)this.dispatcher, (RequestBody)this.client, (Map)this.cache).newBuilder();
    }

    /**
     * Rebuilds the candidate map from scratch. With a non-empty list, each list item is added,
     * then client if the list lacks it. With an empty list, cache, fallbackIds and client are
     * added, each skipped when it equals one already added, because duplicate keys make
     * ImmutableMap.Builder.build() throw.
     */
    public void updateCandidates(Timeline timeline) {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
        if(!((ImmutableList)this.current).isEmpty()) {
            for(int index = 0; index < ((ImmutableList)this.current).size(); ++index) {
                this.addIfAvailable(builder, (MediaPeriodId)((ImmutableList)this.current).get(index), timeline);
            }
            if(!((ImmutableList)this.current).contains(((MediaPeriodId)this.client))) {
                this.addIfAvailable(builder, (MediaPeriodId)this.client, timeline);
            }
        }
        else {
            this.addIfAvailable(builder, (MediaPeriodId)this.cache, timeline);
            if(!Objects.equals(((MediaPeriodId)this.fallbackIds), ((MediaPeriodId)this.cache))) {
                this.addIfAvailable(builder, (MediaPeriodId)this.fallbackIds, timeline);
            }
            if(!Objects.equals(((MediaPeriodId)this.client), ((MediaPeriodId)this.cache)) && !Objects.equals(((MediaPeriodId)this.client), ((MediaPeriodId)this.fallbackIds))) {
                this.addIfAvailable(builder, (MediaPeriodId)this.client, timeline);
            }
        }
        // Replaced only at the end, since addIfAvailable reads the previous map while the new one
        // is built.
        this.dispatcher = builder.build();
    }

    @Override
    public String toString() {
        // Only kind 6 holds request parts; other kinds fall back to Object's form.
        if(this.kind != 6) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Request{method=");
        builder.append(((String)this.current));
        builder.append(", url=");
        builder.append(((HttpUrl)this.primary));
        Headers headers = (Headers)this.dispatcher;
        if(headers.size() != 0) {
            builder.append(", headers=[");
            int index = 0;
            Iterator iterator = headers.iterator();
            while(iterator.hasNext()) {
                Object element = iterator.next();
                int nextIndex = index + 1;
                // Guards the header counter against wrapping past Integer.MAX_VALUE.
                if(index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                kotlin.Pair header = (kotlin.Pair)element;
                Object name = header.getFirst();
                Object value = header.getSecond();
                // A separator goes before every header except the first, e.g.
                // "headers=[Accept:text/plain, Host:example]".
                if(index > 0) {
                    builder.append(", ");
                }
                builder.append(((String)name));
                builder.append(':');
                builder.append(((String)value));
                index = nextIndex;
            }
            builder.append(']');
        }
        // Tags are printed only when the map is non-empty.
        if(!((Map)this.cache).isEmpty()) {
            builder.append(", tags=");
            builder.append(((Map)this.cache));
        }
        builder.append('}');
        return builder.toString();
    }
}
