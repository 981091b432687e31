/*
 * Runs a live-TV multiview screen where up to four slots each play a channel in their own
 * ExoPlayer, arranged by a split template chosen through the launching intent. onCreate checks
 * section access and sign-in data, builds the category list, wires the four slot views, lays them
 * out with a ConstraintSet-style builder and links D-pad focus between them; playInSlot then
 * creates a slot's player on first use and streams the chosen channel. State shared across methods
 * lives in maps keyed by 0-based slot index (players, bindings, channels) and in fullscreenSlot,
 * which switches playback, labels and audio icons between the grid and a single slot. Only one
 * slot is audible at a time: setAudioSlot mutes every other player and refreshes the icons. The
 * picker and options dialogs are kept in fields so a new one replaces the old and onDestroy can
 * dismiss both before releasing the players.
 */
package com.lanrivik.yorch;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import unnamed.Action;
import unnamed.ActionTask;
import unnamed.AppConfig;
import unnamed.AppContainer;
import unnamed.AppLocale;
import unnamed.BackPressedCallback;
import unnamed.LoadStatus;
import unnamed.Branches;
import unnamed.Category;
import unnamed.CallbackHolder;
import unnamed.CategoryList;
import unnamed.CategoryPickListener;
import unnamed.ChannelAdapter;
import unnamed.ChannelPickListener;
import unnamed.ChannelPickerShowListener;
import unnamed.ChannelScrollTask;
import unnamed.CollectionUtils;
import unnamed.ConstraintSetBuilder;
import unnamed.DeferredAction;
import unnamed.DismissHandler;
import unnamed.EmptyItems;
import unnamed.FavoritesStore;
import unnamed.FocusRecyclerView;
import unnamed.GestureHandler;
import unnamed.HttpClient;
import com.bumptech.glide.RequestManager;
import unnamed.ImageTarget;
import unnamed.KeyFilterListener;
import kotlin.Pair;
import unnamed.SplitLayout;
import unnamed.ListBuilders;
import unnamed.ListUtils;
import unnamed.LiveStream;
import unnamed.LockManager;
import unnamed.LongClickCallbackListener;
import unnamed.MapUtils;
import androidx.core.math.MathUtils;
import androidx.media3.common.MediaItem;
import unnamed.ObjectHolder;
import unnamed.OptionsAdapter;
import unnamed.OptionsDismissListener;
import unnamed.PlayerHolder;
import unnamed.PosterHelper;
import unnamed.SharedUtils;
import unnamed.PlayerBinding;
import unnamed.SlotCallback;
import unnamed.SlotClickListener;
import unnamed.SlotFocusListener;
import unnamed.SlotKeyListener;
import unnamed.SlotPlayerListener;
import unnamed.StreamType;
import unnamed.StreamTypeSwitchMap;
import unnamed.StringUtils;
import unnamed.TitleFilter;
import unnamed.ToastHelper;
import unnamed.UnlockCallback;
import unnamed.ViewContext;

public final class MultiScreenActivity extends ViewContext {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Slot index to ExoPlayer, filled lazily by playInSlot the first time a slot plays, so it
     * holds entries only for slots that have played; its insertion order is the order slots were
     * first used, which is the order onStart, onStop and setAudioSlot walk them.
     */
    public final LinkedHashMap players = new LinkedHashMap();
    /**
     * The four slot holders in slot_1..slot_4 order, so list index i is slot i and matches the
     * keys of the maps; it stays null when onCreate finishes early, which is why every use checks
     * it.
     */
    public List slots;
    /**
     * Slot index to the PlayerBinding made together with that slot's player; onDestroy releases
     * these before the players themselves.
     */
    public final LinkedHashMap slotBindings = new LinkedHashMap();
    /**
     * Slot index to the channel last sent to that slot; a present key is how the screen treats a
     * slot as occupied (label shown, audio icon shown, options menu available).
     */
    public final LinkedHashMap slotChannels = new LinkedHashMap();
    public CategoryList categories;
    public List allChannels;
    /**
     * Trimmed ids of live categories whose names TitleFilter.isAdultName accepts; blank ids are
     * never added.
     */
    public final LinkedHashSet flaggedCategoryIds = new LinkedHashSet();
    public ConstraintLayout board;
    public LinearLayout chromeHeader;
    public TextView chromeHint;
    /**
     * Index of the slot shown fullscreen, or null while the grid is shown; null also lets every
     * player resume in onStart.
     */
    public Integer fullscreenSlot;
    public AlertDialog optionsDialog;
    public Dialog pickerDialog;
    /**
     * Layout to restore when leaving fullscreen; exitFullscreen applies it only when it is
     * non-null and then sets it back to null.
     */
    public ConstraintSetBuilder savedConstraints;
    /**
     * Fallback used when the intent's template id matches no SplitLayout.
     */
    public SplitLayout template = SplitLayout.TOP_WIDE_BOTTOM_TWO;
    /**
     * Connection values read from shared preferences; kept as empty strings rather than null so
     * the stream URL can always be concatenated, and any blank value makes onCreate finish.
     */
    public String serverUrl = "";
    public String username = "";
    public String password = "";

    /**
     * Multiplies dp by the display density and truncates toward zero, e.g. 62 dp at density 2.75
     * is 170.5, giving 170 pixels.
     */
    public static final int dpToPx(MultiScreenActivity activity, int i2) {
        return (int) (activity.getResources().getDisplayMetrics().density * i2);
    }

    /**
     * Same conversion as dpToPx; exitFullscreen uses this one to restore the root padding that
     * onCreate set with dpToPx, so both must stay identical for the grid padding to come back
     * unchanged.
     */
    public static final int dpToPixels(MultiScreenActivity activity, int i2) {
        return (int) (activity.getResources().getDisplayMetrics().density * i2);
    }

    // Each set bit of mask (0x4 .. 0x200) skips one of the edge connections below.
    public static void connectSlot(MultiScreenActivity activity, ConstraintSetBuilder constraintSetBuilder, int i2, int i3) {
        // Bits 0x4 and 0x8 choose the start side (parent or vertical guideline), 0x10 and 0x20 the
        // end side, 0x40 and 0x80 the top, 0x100 and 0x200 the bottom; every mask used in onCreate
        // sets one bit of each pair, so each side gets exactly one link. Example 664 =
        // 0x200+0x80+0x10+0x8 leaves start to parent, end to the vertical guideline, top to parent
        // and bottom to parent: the left half at full height.
        boolean z = false;
        boolean z2 = (i3 & 4) != 0 ? false : true;
        boolean z3 = (i3 & 8) != 0 ? false : true;
        boolean z4 = (i3 & 16) != 0 ? false : true;
        boolean z5 = (i3 & 32) != 0 ? false : true;
        boolean z6 = (i3 & 64) != 0 ? false : true;
        boolean z7 = (i3 & 128) != 0 ? false : true;
        boolean z8 = (i3 & 256) != 0 ? false : true;
        if ((i3 & 512) == 0) {
            z = true;
        }
        if (z2) {
            // Side codes 6, 7, 3 and 4 are start, end, top and bottom and target 0 is the parent,
            // as in ConstraintSet numbering; this ties the slot's start to the parent's start.
            constraintSetBuilder.connect(i2, 6, 0, 6);
        }
        if (z3) {
            constraintSetBuilder.connect(i2, 6, R.id.guideline_v_mid, 6);
        }
        if (z4) {
            constraintSetBuilder.connect(i2, 7, 0, 7);
        }
        if (z5) {
            // The slot's end meets the vertical guideline's start, so a slot using this link stops
            // at the middle column.
            constraintSetBuilder.connect(i2, 7, R.id.guideline_v_mid, 6);
        }
        if (z6) {
            constraintSetBuilder.connect(i2, 3, 0, 3);
        }
        if (z7) {
            constraintSetBuilder.connect(i2, 3, R.id.guideline_h_mid, 3);
        }
        if (z8) {
            constraintSetBuilder.connect(i2, 4, 0, 4);
        }
        if (z) {
            // Bottom is tied to the horizontal guideline's top, matching the top-to-guideline link
            // above, so upper and lower slots share one dividing line.
            constraintSetBuilder.connect(i2, 4, R.id.guideline_h_mid, 3);
        }
    }

    /**
     * Fills the picker's channel list for the category in categoryHolder and sets its title. Id
     * "-1" means favorites and "0" all channels, the two entries onCreate puts at the head of the
     * category list; any other id keeps channels whose trimmed category id equals it. Locked
     * channels are then dropped and the adapter receives the visible list plus a number per
     * channel. Because the holders are shared with the picker's listeners it can be rerun whenever
     * the category changes; it throws if allChannels, categories or the channel adapter is unset.
     */
    public static final void refreshChannelList(MultiScreenActivity activity, ObjectHolder categoryHolder, TextView titleView, ObjectHolder channelAdapterHolder, LiveStream current, FocusRecyclerView channelList, boolean scrollToCurrent) {
        String categoryId = StringUtils.trim((String) categoryHolder.value).toString();
        Iterable iterable;
        // Trimmed before comparing, so " 5 " in the holder and "5" on a channel select the same
        // category.
        if (SharedUtils.areEqual(categoryId, "-1")) {
            List list = activity.allChannels;
            if (list == null) {
                SharedUtils.throwUninitialized("allChannels");
                throw null;
            }
            iterable = FavoritesStore.favoritesOf(activity, list);
        } else {
            boolean showAll = SharedUtils.areEqual(categoryId, "0");
            iterable = activity.allChannels;
            if (showAll) {
                if (iterable == null) {
                    SharedUtils.throwUninitialized("allChannels");
                    throw null;
                }
            } else {
                if (iterable == null) {
                    SharedUtils.throwUninitialized("allChannels");
                    throw null;
                }
                // Channels whose category id is null never match, since a null compares unequal to
                // the trimmed holder value.
                ArrayList inCategory = new ArrayList<>();
                for (Object o : iterable) {
                    String channelCategory = ((LiveStream) o).getCategoryId();
                    if (SharedUtils.areEqual(channelCategory != null ? StringUtils.trim(channelCategory).toString() : null, categoryId)) {
                        inCategory.add(o);
                    }
                }
                iterable = inCategory;
            }
        }
        ArrayList visible = new ArrayList<>();
        for (Object o : iterable) {
            LiveStream stream = (LiveStream) o;
            // The lock check runs after the category choice, so favorites and all-channels lists
            // also omit locked channels.
            if (!LockManager.INSTANCE.isLocked(activity, StreamType.LIVE, stream.getCategoryId(), stream.getName())) {
                visible.add(o);
            }
        }
        // The title lookup below compares the held value as stored, not the trimmed copy used for
        // filtering.
        String rawId = (String) categoryHolder.value;
        String title;
        if (SharedUtils.areEqual(rawId, "-1")) {
            title = AppLocale.language.equals("en") ? "Favorite channels" : "Canales favoritos";
        } else if (!SharedUtils.areEqual(rawId, "0")) {
            CategoryList categoryItems = activity.categories;
            if (categoryItems == null) {
                SharedUtils.throwUninitialized("categories");
                throw null;
            }
            // Linear search for the first category whose id equals the held value; with no match
            // the loop leaves match null and the generic "Channels" title is used.
            ListIterator iterator = categoryItems.listIterator(0);
            Object match;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!SharedUtils.areEqual(((Category) match).getCategoryId(), rawId));
            Category category = (Category) match;
            if (category != null) {
                title = TitleFilter.normalizeCategory(category.getCategoryName());
            } else {
                title = AppLocale.language.equals("en") ? "Channels" : "Canales";
            }
        } else {
            title = AppLocale.language.equals("en") ? "All channels" : "Todos los canales";
        }
        titleView.setText(title);
        Object adapterValue = channelAdapterHolder.value;
        if (adapterValue == null) {
            SharedUtils.throwUninitialized("channelAdapter");
            throw null;
        }
        ChannelAdapter adapter = (ChannelAdapter) adapterValue;
        Iterable channels = activity.allChannels;
        if (channels == null) {
            SharedUtils.throwUninitialized("allChannels");
            throw null;
        }
        // Stream id -> 1-based position in the full channel list
        ArrayList positions = new ArrayList<>(ListUtils.sizeOrDefault(channels));
        // Numbers come from the full list, not the filtered one, so a channel keeps the same
        // number in every category: with allChannels [id 10, id 20, id 30] and a category holding
        // only id 30, that row is still numbered 3.
        int index = 0;
        for (Object o : channels) {
            int next = index + 1;
            // index goes negative only after int overflow past Integer.MAX_VALUE items; that case
            // throws rather than writing wrong numbers.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Integer streamId = ((LiveStream) o).getStreamId();
            positions.add(new Pair(streamId, Integer.valueOf(next)));
            index = next;
        }
        adapter.submitChannels(visible, MapUtils.toMap(positions));
        // Selection follows the slot's current channel, and is cleared when the slot is empty.
        Object adapterValue2 = channelAdapterHolder.value;
        if (adapterValue2 == null) {
            SharedUtils.throwUninitialized("channelAdapter");
            throw null;
        }
        ((ChannelAdapter) adapterValue2).setSelectedId(current != null ? Integer.valueOf(current.getStreamId()) : null);
        // Scrolling is posted to the list's message queue so it runs after this update has
        // finished; the task gets the visible list and the current channel.
        if (scrollToCurrent) {
            channelList.post(new ChannelScrollTask(channelAdapterHolder, channelList, current, visible));
        }
    }

    /**
     * Plays channel liveStream in slot i2 (0-based). A locked channel is handed to LockManager
     * with an UnlockCallback carrying the slot and stream, and nothing else changes here.
     * Otherwise the slot's player is created on first use, the stream is recorded in slotChannels,
     * the placeholder is hidden and the player is pointed at the new URL and started. An index
     * outside 0..3 fails in list.get.
     */
    public final void playInSlot(int i2, LiveStream liveStream) {
        LockManager lockManager = LockManager.INSTANCE;
        StreamType streamType = StreamType.LIVE;
        if (lockManager.isLocked(this, streamType, liveStream.getCategoryId(), liveStream.getName())) {
            LockManager.runIfUnlockedWithDefaults(this, streamType, liveStream.getCategoryId(), liveStream.getName(), null, new UnlockCallback(this, i2, liveStream, 1), 16);
            return;
        }
        List list = this.slots;
        if (list == null) {
            SharedUtils.throwUninitialized("slots");
            throw null;
        }
        PlayerHolder playerHolder = (PlayerHolder) list.get(i2);
        Integer valueOf = Integer.valueOf(i2);
        LinkedHashMap linkedHashMap = this.players;
        Object obj = linkedHashMap.get(valueOf);
        int i3 = 0;
        if (obj == null) {
            // First play in this slot: create its player tagged with the 1-based slot number
            // ("MultiScreenSlot1" for slot 0), attach it to the view, bind it and register a
            // listener that knows the slot index; the player, binding and listener all stay until
            // onDestroy.
            ExoPlayer created = SharedUtils.createPlayer(this, (HttpClient) AppContainer.getInstance().getServices().fallbackIds, "MultiScreenSlot" + (i2 + 1), false);
            obj = created;
            playerHolder.playerView.setPlayer(created);
            PlayerBinding slotBinding = new PlayerBinding(created, new ActionTask(playerHolder, 6, obj));
            this.slotBindings.put(Integer.valueOf(i2), slotBinding);
            created.addListener(new SlotPlayerListener(this, i2, created));
            linkedHashMap.put(valueOf, obj);
        }
        ExoPlayer exoPlayer = (ExoPlayer) obj;
        // Recorded before the views change, so anything reading slotChannels afterward, such as
        // the audio icons, sees the slot as occupied.
        this.slotChannels.put(Integer.valueOf(i2), liveStream);
        View emptyView = playerHolder.emptyView;
        TextView textView = playerHolder.label;
        // 8 is View.GONE: the "choose a channel" placeholder disappears once a channel is
        // assigned.
        emptyView.setVisibility(8);
        Integer num = this.fullscreenSlot;
        // The label stays gone while this slot is the fullscreen one and otherwise shows (i3, 0,
        // is View.VISIBLE) the channel name.
        textView.setVisibility(num != null && num.intValue() == i2 ? 8 : i3);
        textView.setText(liveStream.getName());
        playerHolder.playerView.setPlayer(exoPlayer);
        ExoPlayer engine = (ExoPlayer) exoPlayer;
        // Stop and clear first so the previous channel's item is dropped and only the new one is
        // queued.
        engine.stop();
        engine.clearMediaItems();
        // URL form is server/live/user/password/streamId.ts; with serverUrl "s", username "u",
        // password "p" and stream id 42 it is s/live/u/p/42.ts.
        engine.setMediaItem(MediaItem.fromUri(this.serverUrl + "/live/" + this.username + "/" + this.password + "/" + liveStream.getStreamId() + ".ts"));
        // playWhenReady true starts playback once the stream has buffered; onStop pauses later by
        // clearing the same flag.
        engine.prepare();
        engine.setPlayWhenReady(true);
        // Posted to the slot container so the DeferredAction runs after this call has returned.
        playerHolder.container.post(new DeferredAction(playerHolder, this, i2, 3));
    }

    /**
     * Sets up the screen, and finishes without building any slot when the section is not allowed,
     * sign-in details are blank or there are no live channels. Preferences and the template are
     * read and the category list is built before those checks; only if the activity is still not
     * finishing are the chrome, slot views, layout, focus links and back handling created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only open when the section for this stream type is available
        StreamType streamType = StreamType.LIVE;
        boolean allowed;
        // The switch is on a fixed type, so exactly one access flag decides; a denied section
        // finishes before any layout is inflated.
        switch (StreamTypeSwitchMap.$SwitchMap$unnamed$StreamType[streamType.ordinal()]) {
            case 1:
                allowed = AppConfig.hasLiveAccess();
                break;
            case 2:
                allowed = AppConfig.hasMovieAccess();
                break;
            case 3:
                allowed = AppConfig.hasSeriesAccess();
                break;
            default:
                Branches.throwUnsupported();
                return;
        }
        if (!allowed) {
            finish();
            return;
        }
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the display stays awake while
        // streams play.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_multiscreen);
        // Mode 0 is MODE_PRIVATE; a missing key yields "" and a stored null is also turned into
        // "", so the three fields are never null.
        SharedPreferences sharedPreferences = getSharedPreferences("XTREAM_PREFS", 0);
        String string = sharedPreferences.getString("DNS", "");
        this.serverUrl = string == null ? "" : string;
        String string2 = sharedPreferences.getString("USER", "");
        this.username = string2 == null ? "" : string2;
        String string3 = sharedPreferences.getString("PASS", "");
        this.password = string3 == null ? "" : string3;
        // Picks the SplitLayout whose id equals the extra (3 when absent); an id with no match
        // falls back to TOP_WIDE_BOTTOM_TWO rather than failing.
        int intExtra = getIntent().getIntExtra("template_id", 3);
        SplitLayout[] values = SplitLayout.values();
        int i2 = 0;
        SplitLayout layoutTemplate = null;
        while (true) {
            if (i2 >= values.length) {
                break;
            }
            SplitLayout layoutTemplate2 = values[i2];
            if (layoutTemplate2.id == intExtra) {
                layoutTemplate = layoutTemplate2;
                break;
            }
            i2++;
        }
        if (layoutTemplate == null) {
            layoutTemplate = SplitLayout.TOP_WIDE_BOTTOM_TWO;
        }
        this.template = layoutTemplate;
        // Skipped once the activity is finishing or destroyed, since Glide.with does not accept a
        // destroyed activity.
        if (!isFinishing() && !isDestroyed()) {
            ImageView imageView = (ImageView) findViewById(R.id.multiscreen_bg);
            if (imageView != null) {
                // Drop any pending image load on the background before setting the static drawable
                RequestManager requestManager = Glide.with(this);
                requestManager.clear(new ImageTarget(imageView));
                imageView.setVisibility(0);
                imageView.setImageResource(R.drawable.yorchflix_background);
            }
        }
        this.allChannels = AppConfig.liveStreams;
        // Picker categories: a favorites entry with id "-1" and an all-channels entry with id "0"
        // first, then the live categories; refreshChannelList treats those two ids specially.
        CategoryList i3 = ListBuilders.create();
        String str = AppLocale.language.equals("en") ? "Favorites" : "Favoritos";
        Category category = new Category("-1", str);
        i3.add(category);
        String str2 = AppLocale.language.equals("en") ? "All channels" : "Todos los canales";
        i3.add(new Category("0", str2));
        i3.addAll(AppConfig.liveCategories);
        this.categories = ListBuilders.build(i3);
        this.flaggedCategoryIds.clear();
        // Ids are trimmed so they compare equal to the trimmed ids used elsewhere, and blank ids
        // are skipped.
        for (Category category2 : (List<Category>) AppConfig.liveCategories) {
            String obj = StringUtils.trim(category2.getCategoryId()).toString();
            if (obj.length() > 0) {
                if (TitleFilter.isAdultName(category2.getCategoryName())) {
                    this.flaggedCategoryIds.add(obj);
                }
            }
        }
        // Any blank credential ends the screen with one toast; credentials with an empty channel
        // list end it with another. finish() does not return from onCreate, so the code below is
        // guarded by isFinishing.
        if (StringUtils.isBlank(this.serverUrl) || StringUtils.isBlank(this.username) || StringUtils.isBlank(this.password)) {
            ToastHelper.make(this, AppLocale.language.equals("en") ? "No sign-in details found." : "No se encontraron datos de acceso.", 0).show();
            finish();
        } else {
            List list = this.allChannels;
            if (list == null) {
                SharedUtils.throwUninitialized("allChannels");
                throw null;
            }
            if (list.isEmpty()) {
                ToastHelper.make(this, AppLocale.language.equals("en") ? "No channels available for multiview." : "No hay canales disponibles para multipantalla.", 0).show();
                finish();
            }
        }
        // Everything below builds the visible screen and runs only when none of the checks above
        // called finish().
        if (!isFinishing()) {
            View findViewById = findViewById(R.id.multiscreen_board);
            this.board = (ConstraintLayout) findViewById;
            View findViewById2 = findViewById(R.id.multiscreen_root);
            // Root padding in dp (24 sides, 88 top, 44 bottom) leaves room for the header and hint
            // added to the parent frame below; exitFullscreen restores the same values.
            findViewById2.setPadding(dpToPx(this, 24), dpToPx(this, 88), dpToPx(this, 24), dpToPx(this, 44));
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.multiscreen_root).getParent();
            // Header row: a column of two labels takes the remaining width (width 0, weight 1) and
            // a fixed 138x48 dp logo sits at the end; 16 is Gravity.CENTER_VERTICAL.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setGravity(16);
            LinearLayout linearLayout2 = new LinearLayout(this);
            linearLayout2.setOrientation(1);
            TextView K = PosterHelper.createLabel(this, AppLocale.language.equals("en") ? "LIVE TV" : "TV EN VIVO", 11, 16);
            K.setTextColor(-1703918);
            K.setLetterSpacing(0.12f);
            linearLayout2.addView(K);
            linearLayout2.addView(PosterHelper.createLabel(this, AppLocale.language.equals("en") ? "Multiview" : "Multipantalla", 28, 16));
            linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
            ImageView imageView2 = new ImageView(this);
            imageView2.setImageResource(R.drawable.legaz_logo);
            imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout.addView(imageView2, new LinearLayout.LayoutParams(dpToPx(this, 138), dpToPx(this, 48)));
            // 62 dp tall, pinned to the top (48 is Gravity.TOP) with a 14 dp top margin and 34 dp
            // side margins, so it ends at 76 dp, inside the root's 88 dp top padding.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, dpToPx(this, 62), 48);
            layoutParams.topMargin = dpToPx(this, 14);
            layoutParams.setMarginStart(dpToPx(this, 34));
            layoutParams.setMarginEnd(dpToPx(this, 34));
            frameLayout.addView(linearLayout, layoutParams);
            this.chromeHeader = linearLayout;
            TextView K2 = PosterHelper.createLabel(this, (!AppLocale.language.equals("en") ? "OK · Elegir canal     Mantén OK · Opciones     Flechas · Cambiar audio" : "OK · Choose channel     Hold OK · Options     Arrows · Switch audio"), 12, 24);
            K2.setGravity(17);
            K2.setTextColor(-5197636);
            this.chromeHint = K2;
            // Hint row is pinned to the bottom (80 is Gravity.BOTTOM), 30 dp tall with an 8 dp
            // bottom margin, which fits inside the 44 dp bottom padding; 17 centers the text.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, dpToPx(this, 30), 80);
            layoutParams2.bottomMargin = dpToPx(this, 8);
            frameLayout.addView(K2, layoutParams2);
            // Holder i wraps the views with slot_(i+1) ids: container, player view, empty
            // placeholder, name label and audio icon.
            PlayerHolder playerHolder = new PlayerHolder((FrameLayout) findViewById(R.id.slot_1), (PlayerView) findViewById(R.id.player_slot_1), findViewById(R.id.slot_1_empty), (TextView) findViewById(R.id.slot_1_label), (ImageView) findViewById(R.id.slot_1_audio_state));
            PlayerHolder playerHolder2 = new PlayerHolder((FrameLayout) findViewById(R.id.slot_2), (PlayerView) findViewById(R.id.player_slot_2), findViewById(R.id.slot_2_empty), (TextView) findViewById(R.id.slot_2_label), (ImageView) findViewById(R.id.slot_2_audio_state));
            PlayerHolder playerHolder3 = new PlayerHolder((FrameLayout) findViewById(R.id.slot_3), (PlayerView) findViewById(R.id.player_slot_3), findViewById(R.id.slot_3_empty), (TextView) findViewById(R.id.slot_3_label), (ImageView) findViewById(R.id.slot_3_audio_state));
            PlayerHolder playerHolder4 = new PlayerHolder((FrameLayout) findViewById(R.id.slot_4), (PlayerView) findViewById(R.id.player_slot_4), findViewById(R.id.slot_4_empty), (TextView) findViewById(R.id.slot_4_label), (ImageView) findViewById(R.id.slot_4_audio_state));
            this.slots = CollectionUtils.listOf(new PlayerHolder[]{playerHolder, playerHolder2, playerHolder3, playerHolder4});
            Iterator it = this.slots.iterator();
            int i7 = 0;
            // i7 is the 0-based slot index handed to every listener and i8 the 1-based number
            // shown to the user; the negative check only trips after int overflow.
            while (it.hasNext()) {
                Object next = it.next();
                int i8 = i7 + 1;
                if (i7 >= 0) {
                    PlayerHolder playerHolder5 = (PlayerHolder) next;
                    FrameLayout frameLayout2 = playerHolder5.container;
                    PlayerView playerView = playerHolder5.playerView;
                    frameLayout2.setOnClickListener(new unnamed.SlotTapListener(i7, 0, this));
                    SlotCallback slotCallback = new SlotCallback(this, i7, 0);
                    // A GestureHandler left from earlier setup is cancelled before being replaced,
                    // so two handlers never act on one container.
                    Object tag = frameLayout2.getTag(R.id.poster_actions_gesture);
                    GestureHandler gestureHandler = tag instanceof GestureHandler ? (GestureHandler) tag : null;
                    if (gestureHandler != null) {
                        gestureHandler.cancel();
                    }
                    frameLayout2.setTag(R.id.poster_actions_gesture, new GestureHandler(frameLayout2, slotCallback));
                    frameLayout2.setOnKeyListener(new SlotKeyListener(frameLayout2, 1));
                    frameLayout2.setOnLongClickListener(new LongClickCallbackListener(slotCallback));
                    frameLayout2.setOnFocusChangeListener(new SlotFocusListener(this, i7));
                    // The player view hides its controller and takes no clicks or focus, so D-pad
                    // focus and OK presses land on the container and its listeners.
                    playerView.setUseController(false);
                    playerView.setClickable(false);
                    playerView.setFocusable(false);
                    frameLayout2.setForeground(PosterHelper.focusBackground(this, 12));
                    TextView textView = playerHolder5.label;
                    // One line, ellipsized at the end, spanning the container width minus a 12 dp
                    // end margin, so long channel names never wrap.
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setBackground(PosterHelper.roundedRectDefault(this, -871951074, 8, 8));
                    ViewGroup.LayoutParams layoutParams3 = textView.getLayoutParams();
                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) layoutParams3;
                    layoutParams4.width = -1;
                    layoutParams4.setMarginEnd(PosterHelper.dpToPx(this, 12));
                    textView.setLayoutParams(layoutParams4);
                    // The placeholder is customized only when it is a LinearLayout; inside it the
                    // icon and title change only when children 0 and 1 have the expected types,
                    // while the hint label is appended in any case.
                    View view = playerHolder5.emptyView;
                    LinearLayout linearLayout3 = view instanceof LinearLayout ? (LinearLayout) view : null;
                    if (linearLayout3 != null) {
                        View childAt = linearLayout3.getChildAt(0);
                        ImageView imageView3 = childAt instanceof ImageView ? (ImageView) childAt : null;
                        if (imageView3 != null) {
                            imageView3.setImageTintList(ColorStateList.valueOf(-1703918));
                            ViewGroup.LayoutParams layoutParams5 = imageView3.getLayoutParams();
                            layoutParams5.width = PosterHelper.dpToPx(imageView3.getContext(), 38);
                            layoutParams5.height = PosterHelper.dpToPx(imageView3.getContext(), 38);
                            imageView3.setLayoutParams(layoutParams5);
                        }
                        View childAt2 = linearLayout3.getChildAt(1);
                        TextView textView2 = childAt2 instanceof TextView ? (TextView) childAt2 : null;
                        if (textView2 != null) {
                            // The slot number is 1-based: index 0 reads "Screen 1" or "Pantalla
                            // 1".
                            String str3 = "Pantalla " + i8;
                            String str4 = "Screen " + i8;
                            if (AppLocale.language.equals("en")) {
                                str3 = str4;
                            }
                            textView2.setText(str3);
                        }
                        TextView K3 = PosterHelper.createLabel(this, AppLocale.language.equals("en") ? "Press OK to choose a channel" : "Pulsa OK para elegir un canal", 12, 24);
                        K3.setTextColor(-5197636);
                        K3.setPadding(0, PosterHelper.dpToPx(K3.getContext(), 8), 0, 0);
                        linearLayout3.addView(K3);
                    }
                    i7 = i8;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            // The layout starts from the board's current constraints: each of the four slots is
            // cleared, sized 0x0 (match constraints, so size comes from its links) and hidden,
            // then the template's slots are linked and shown.
            ConstraintSetBuilder constraintSetBuilder = new ConstraintSetBuilder();
            ConstraintLayout constraintLayout = this.board;
            if (constraintLayout == null) {
                SharedUtils.throwUninitialized("board");
                throw null;
            }
            constraintSetBuilder.cloneFrom(constraintLayout);
            Iterator it2 = CollectionUtils.listOf(new Integer[]{Integer.valueOf((int) R.id.slot_1), Integer.valueOf((int) R.id.slot_2), Integer.valueOf((int) R.id.slot_3), Integer.valueOf((int) R.id.slot_4)}).iterator();
            while (it2.hasNext()) {
                int intValue = ((Number) it2.next()).intValue();
                constraintSetBuilder.clear(intValue);
                constraintSetBuilder.get(intValue).layout.mWidth = 0;
                constraintSetBuilder.get(intValue).layout.mHeight = 0;
                constraintSetBuilder.setVisibility(intValue, 8);
            }
            // Masks per ordinal: 0 puts slot 1 in the left half and slot 2 in the right half; 1
            // stacks slot 1 over slot 2; 2 has slot 1 across the top and slots 2 and 3 in the
            // lower quarters; 3 has slots 1 and 2 in the upper quarters and slot 3 across the
            // bottom; 4 is a two-by-two grid. Any other ordinal throws.
            switch (this.template.ordinal()) {
                case 0:
                    connectSlot(this, constraintSetBuilder, R.id.slot_1, 664);
                    connectSlot(this, constraintSetBuilder, R.id.slot_2, 676);
                    constraintSetBuilder.setVisibility(R.id.slot_1, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_2, 0);
                    break;
                case 1:
                    // 424 = 0x100+0x80+0x20+0x8 keeps start and end to the parent, top to the
                    // parent and bottom to the horizontal guideline, so slot 1 fills the upper
                    // half.
                    connectSlot(this, constraintSetBuilder, R.id.slot_1, 424);
                    connectSlot(this, constraintSetBuilder, R.id.slot_2, 616);
                    constraintSetBuilder.setVisibility(R.id.slot_1, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_2, 0);
                    break;
                case 2:
                    connectSlot(this, constraintSetBuilder, R.id.slot_1, 424);
                    connectSlot(this, constraintSetBuilder, R.id.slot_2, 600);
                    connectSlot(this, constraintSetBuilder, R.id.slot_3, 612);
                    constraintSetBuilder.setVisibility(R.id.slot_1, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_2, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_3, 0);
                    break;
                case 3:
                    connectSlot(this, constraintSetBuilder, R.id.slot_1, 408);
                    connectSlot(this, constraintSetBuilder, R.id.slot_2, 420);
                    connectSlot(this, constraintSetBuilder, R.id.slot_3, 616);
                    constraintSetBuilder.setVisibility(R.id.slot_1, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_2, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_3, 0);
                    break;
                case 4:
                    connectSlot(this, constraintSetBuilder, R.id.slot_1, 408);
                    connectSlot(this, constraintSetBuilder, R.id.slot_2, 420);
                    connectSlot(this, constraintSetBuilder, R.id.slot_3, 600);
                    connectSlot(this, constraintSetBuilder, R.id.slot_4, 612);
                    constraintSetBuilder.setVisibility(R.id.slot_1, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_2, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_3, 0);
                    constraintSetBuilder.setVisibility(R.id.slot_4, 0);
                    break;
                default:
                    Branches.throwUnsupported();
                    return;
            }
            ConstraintLayout constraintLayout2 = this.board;
            if (constraintLayout2 == null) {
                SharedUtils.throwUninitialized("board");
                throw null;
            }
            // After applying, the board's own constraint set is cleared and a layout pass
            // requested so the new links take effect on the next layout.
            constraintSetBuilder.applyTo(constraintLayout2);
            constraintLayout2.setConstraintSet(null);
            constraintLayout2.requestLayout();
            List list2 = this.slots;
            if (list2 == null) {
                SharedUtils.throwUninitialized("slots");
                throw null;
            }
            // Every explicit focus target is reset to -1 (View.NO_ID, normal focus search) before
            // the template's links are set, so no link from another arrangement survives.
            Iterator it3 = list2.iterator();
            while (it3.hasNext()) {
                PlayerHolder playerHolder6 = (PlayerHolder) it3.next();
                playerHolder6.container.setNextFocusLeftId(-1);
                FrameLayout frameLayout3 = playerHolder6.container;
                frameLayout3.setNextFocusRightId(-1);
                frameLayout3.setNextFocusUpId(-1);
                frameLayout3.setNextFocusDownId(-1);
            }
            // D-pad links per ordinal follow the layouts above; in the two-by-two grid slot 1 goes
            // right to slot 2 and down to slot 3, and slot 4 goes up to slot 2 and left to slot 3,
            // while ordinal 3 sends slots 1 and 2 down to slot 3 and slot 3 up to slot 1.
            int ordinal = this.template.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                Branches.throwUnsupported();
                                return;
                            }
                            List list3 = this.slots;
                            if (list3 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list3.get(0)).container.setNextFocusRightId(R.id.slot_2);
                            List list4 = this.slots;
                            if (list4 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list4.get(0)).container.setNextFocusDownId(R.id.slot_3);
                            List list5 = this.slots;
                            if (list5 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list5.get(1)).container.setNextFocusLeftId(R.id.slot_1);
                            List list6 = this.slots;
                            if (list6 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list6.get(1)).container.setNextFocusDownId(R.id.slot_4);
                            List list7 = this.slots;
                            if (list7 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list7.get(2)).container.setNextFocusUpId(R.id.slot_1);
                            List list8 = this.slots;
                            if (list8 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list8.get(2)).container.setNextFocusRightId(R.id.slot_4);
                            List list9 = this.slots;
                            if (list9 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list9.get(3)).container.setNextFocusUpId(R.id.slot_2);
                            List list10 = this.slots;
                            if (list10 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list10.get(3)).container.setNextFocusLeftId(R.id.slot_3);
                        } else {
                            List list11 = this.slots;
                            if (list11 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list11.get(0)).container.setNextFocusRightId(R.id.slot_2);
                            List list12 = this.slots;
                            if (list12 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list12.get(0)).container.setNextFocusDownId(R.id.slot_3);
                            List list13 = this.slots;
                            if (list13 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list13.get(1)).container.setNextFocusLeftId(R.id.slot_1);
                            List list14 = this.slots;
                            if (list14 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list14.get(1)).container.setNextFocusDownId(R.id.slot_3);
                            List list15 = this.slots;
                            if (list15 == null) {
                                SharedUtils.throwUninitialized("slots");
                                throw null;
                            }
                            ((PlayerHolder) list15.get(2)).container.setNextFocusUpId(R.id.slot_1);
                        }
                    } else {
                        List list16 = this.slots;
                        if (list16 == null) {
                            SharedUtils.throwUninitialized("slots");
                            throw null;
                        }
                        ((PlayerHolder) list16.get(0)).container.setNextFocusDownId(R.id.slot_2);
                        List list17 = this.slots;
                        if (list17 == null) {
                            SharedUtils.throwUninitialized("slots");
                            throw null;
                        }
                        ((PlayerHolder) list17.get(1)).container.setNextFocusUpId(R.id.slot_1);
                        List list18 = this.slots;
                        if (list18 == null) {
                            SharedUtils.throwUninitialized("slots");
                            throw null;
                        }
                        ((PlayerHolder) list18.get(1)).container.setNextFocusRightId(R.id.slot_3);
                        List list19 = this.slots;
                        if (list19 == null) {
                            SharedUtils.throwUninitialized("slots");
                            throw null;
                        }
                        ((PlayerHolder) list19.get(2)).container.setNextFocusUpId(R.id.slot_1);
                        List list20 = this.slots;
                        if (list20 == null) {
                            SharedUtils.throwUninitialized("slots");
                            throw null;
                        }
                        ((PlayerHolder) list20.get(2)).container.setNextFocusLeftId(R.id.slot_2);
                    }
                } else {
                    List list21 = this.slots;
                    if (list21 == null) {
                        SharedUtils.throwUninitialized("slots");
                        throw null;
                    }
                    ((PlayerHolder) list21.get(0)).container.setNextFocusDownId(R.id.slot_2);
                    List list22 = this.slots;
                    if (list22 == null) {
                        SharedUtils.throwUninitialized("slots");
                        throw null;
                    }
                    ((PlayerHolder) list22.get(1)).container.setNextFocusUpId(R.id.slot_1);
                }
            } else {
                List list23 = this.slots;
                if (list23 == null) {
                    SharedUtils.throwUninitialized("slots");
                    throw null;
                }
                ((PlayerHolder) list23.get(0)).container.setNextFocusRightId(R.id.slot_2);
                List list24 = this.slots;
                if (list24 == null) {
                    SharedUtils.throwUninitialized("slots");
                    throw null;
                }
                ((PlayerHolder) list24.get(1)).container.setNextFocusLeftId(R.id.slot_1);
            }
            Iterable iterable = this.slots;
            if (iterable == null) {
                SharedUtils.throwUninitialized("slots");
                throw null;
            }
            // Slots at or past the template's channelCount lose focus and clicks, are deselected
            // and have their audio icon hidden; a count of 2 disables slots 3 and 4 (indices 2 and
            // 3).
            Iterator it4 = iterable.iterator();
            int i15 = 0;
            while (it4.hasNext()) {
                Object next2 = it4.next();
                int i16 = i15 + 1;
                if (i15 >= 0) {
                    PlayerHolder playerHolder12 = (PlayerHolder) next2;
                    boolean z = i15 < this.template.channelCount;
                    FrameLayout frameLayout4 = playerHolder12.container;
                    frameLayout4.setFocusable(z);
                    frameLayout4.setClickable(z);
                    if (!z) {
                        frameLayout4.setSelected(false);
                        playerHolder12.audioState.setVisibility(8);
                    }
                    i15 = i16;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            // Slot 0 starts as the audio slot; no slot has a channel yet, so every audio icon
            // stays hidden here.
            updateAudioIndicators(0);
            List list25 = this.slots;
            if (list25 == null) {
                SharedUtils.throwUninitialized("slots");
                throw null;
            }
            PlayerHolder playerHolder13 = (PlayerHolder) ListUtils.firstOrNull(list25);
            if (playerHolder13 != null) {
                // The first slot's container runs this action after onCreate has returned.
                playerHolder13.container.post(new Action(18, this));
            }
            // Registered with this activity as lifecycle owner, so the dispatcher drops the
            // callback when the activity is destroyed.
            getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 3));
        }
    }

    /**
     * Dismisses both dialogs first, then releases every PlayerBinding, then stops and releases
     * every player, clearing both maps so nothing keeps a released player; bindings go before the
     * players they were made with.
     */
    @Override
    public final void onDestroy() {
        AlertDialog alertDialog = this.optionsDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        Dialog dialog = this.pickerDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Iterator it = this.slotBindings.values().iterator();
        while (it.hasNext()) {
            ((PlayerBinding) it.next()).release();
        }
        this.slotBindings.clear();
        Iterator it2 = this.players.values().iterator();
        while (it2.hasNext()) {
            ExoPlayer engine = (ExoPlayer) (ExoPlayer) it2.next();
            engine.stop();
            engine.release();
        }
        this.players.clear();
        super.onDestroy();
    }

    /**
     * On return to the foreground each existing player resumes, except that while a slot is
     * fullscreen only that slot plays; with fullscreenSlot 2, player 2 gets playWhenReady true and
     * players 0 and 1 get false.
     */
    @Override
    public final void onStart() {
        super.onStart();
        for (Map.Entry entry : (Set<Map.Entry>) this.players.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            ExoPlayer value = (ExoPlayer) entry.getValue();
            Integer num = this.fullscreenSlot;
            ((ExoPlayer) value).setPlayWhenReady(num == null || num.intValue() == intValue);
        }
    }

    /**
     * Cancels any pending gesture on each container and pauses every player without releasing it,
     * so onStart can resume them; slots can be null when onCreate finished early, so it is checked
     * here instead of thrown.
     */
    @Override
    public final void onStop() {
        Iterable iterable = this.slots;
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                PlayerHolder playerHolder = (PlayerHolder) it.next();
                Object tag = playerHolder.container.getTag(R.id.poster_actions_gesture);
                GestureHandler gestureHandler = tag instanceof GestureHandler ? (GestureHandler) tag : null;
                if (gestureHandler != null) {
                    gestureHandler.cancel();
                }
            }
        }
        Iterator it2 = this.players.values().iterator();
        while (it2.hasNext()) {
            ((ExoPlayer) (ExoPlayer) it2.next()).setPlayWhenReady(false);
        }
        super.onStop();
    }

    /**
     * Leaves fullscreen and restores the grid: padding, saved layout, header and hint,
     * focusability and focus frame per slot, labels, playback in every slot, and audio on the slot
     * that was fullscreen, which then takes focus. Does nothing when no slot is fullscreen.
     */
    public final void exitFullscreen() {
        Integer num = this.fullscreenSlot;
        if (num != null) {
            int intValue = num;
            // Cleared first so setAudioSlot below, through updateAudioIndicators, sees the grid
            // state and shows the audio icons again.
            this.fullscreenSlot = null;
            findViewById(R.id.multiscreen_root).setPadding(dpToPixels(this, 24), dpToPixels(this, 88), dpToPixels(this, 24), dpToPixels(this, 44));
            ConstraintSetBuilder constraintSetBuilder = this.savedConstraints;
            if (constraintSetBuilder != null) {
                ConstraintLayout constraintLayout = this.board;
                if (constraintLayout == null) {
                    SharedUtils.throwUninitialized("board");
                    throw null;
                }
                constraintSetBuilder.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
                constraintLayout.requestLayout();
            }
            this.savedConstraints = null;
            View header = this.chromeHeader;
            if (header == null) {
                SharedUtils.throwUninitialized("chromeHeader");
                throw null;
            }
            header.setVisibility(0);
            View hint = this.chromeHint;
            if (hint == null) {
                SharedUtils.throwUninitialized("chromeHint");
                throw null;
            }
            hint.setVisibility(0);
            Iterable iterable = this.slots;
            if (iterable == null) {
                SharedUtils.throwUninitialized("slots");
                throw null;
            }
            Iterator iterator = iterable.iterator();
            int i2 = 0;
            while (iterator.hasNext()) {
                Object o = iterator.next();
                int i3 = i2 + 1;
                if (i2 < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                PlayerHolder playerHolder = (PlayerHolder) o;
                FrameLayout container = playerHolder.container;
                // Focusability follows channelCount again, as in onCreate.
                container.setFocusable(i2 < this.template.channelCount);
                StateListDrawable drawable = new StateListDrawable();
                // The focused state is added first because a StateListDrawable uses the first
                // matching entry and the empty state set matches any state.
                drawable.addState(new int[]{android.R.attr.state_focused}, PosterHelper.roundedRect(this, 0, 12, -1));
                drawable.addState(new int[0], PosterHelper.roundedRectDefault(this, 0, 12, 8));
                container.setForeground(drawable);
                // Labels come back only for slots with a channel; containsKey autoboxes i2 to
                // match the Integer keys.
                playerHolder.label.setVisibility(this.slotChannels.containsKey(i2) ? 0 : 8);
                i2 = i3;
            }
            // Every created player resumes, not only the one that was fullscreen.
            Iterator iterator1 = this.players.values().iterator();
            while (iterator1.hasNext()) {
                ((ExoPlayer) (ExoPlayer) iterator1.next()).setPlayWhenReady(true);
            }
            setAudioSlot(intValue);
            List list = this.slots;
            if (list == null) {
                SharedUtils.throwUninitialized("slots");
                throw null;
            }
            ((PlayerHolder) list.get(intValue)).container.requestFocus();
        }
    }

    /**
     * Refreshes audio icons and selection for audio slot i2. An icon shows only for a slot with a
     * channel and only while no slot is fullscreen, with the on image for i2 and the off image
     * otherwise; a container is selected while it has focus or is the occupied audio slot.
     * Example: i2 1, channels in slots 0 and 1, focus on slot 0: slot 0 selected with the off
     * icon, slot 1 selected with the on icon, slots 2 and 3 unselected with no icon.
     */
    public final void updateAudioIndicators(int i2) {
        List<PlayerHolder> list = this.slots;
        if (list != null) {
            int i3 = 0;
            for (PlayerHolder playerHolder : list) {
                int i4 = i3 + 1;
                if (i3 >= 0) {
                    boolean containsKey = this.slotChannels.containsKey(Integer.valueOf(i3));
                    playerHolder.audioState.setVisibility((!containsKey || this.fullscreenSlot != null) ? 8 : 0);
                    if (containsKey) {
                        ImageView imageView = playerHolder.audioState;
                        if (i3 == i2) {
                            imageView.setImageResource(R.drawable.ic_multiscreen_audio_on);
                        } else {
                            imageView.setImageResource(R.drawable.ic_multiscreen_audio_off);
                        }
                    }
                    FrameLayout frameLayout = playerHolder.container;
                    if (frameLayout.hasFocus() || (containsKey && i3 == i2)) {
                        frameLayout.setSelected(true);
                    } else {
                        frameLayout.setSelected(false);
                    }
                    i3 = i4;
                } else {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
            }
            return;
        }
        SharedUtils.throwUninitialized("slots");
        throw null;
    }

    /**
     * Opens the full-window channel picker for slot i2, replacing any open picker. Categories and
     * channels sit in two lists; the category in categoryHolder drives refreshChannelList, and the
     * holders let listeners built before the adapters reach the adapters and the current category
     * later.
     */
    public final void showChannelPicker(int i2) {
        Dialog dialog = this.pickerDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_multiscreen_channel_picker, null);
        FocusRecyclerView categoryList = (FocusRecyclerView) view.findViewById(R.id.rv_full_categories);
        FocusRecyclerView channelList = (FocusRecyclerView) view.findViewById(R.id.rv_full_channels);
        TextView categoryTitle = (TextView) view.findViewById(R.id.tv_multiscreen_picker_category);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setLayoutManager(new LinearLayoutManager(this));
        LiveStream current = (LiveStream) this.slotChannels.get(i2);
        // Starts on the category of the slot's channel; an empty slot, a null id or a blank id all
        // fall back to "0", the all-channels list.
        ObjectHolder categoryHolder = new ObjectHolder(0);
        String selectedCategory;
        if (current != null) {
            selectedCategory = current.getCategoryId();
            if (selectedCategory != null) {
                if (StringUtils.isBlank(selectedCategory)) {
                    selectedCategory = null;
                }
                if (selectedCategory == null) {
                    selectedCategory = "0";
                }
            } else {
                selectedCategory = "0";
            }
        } else {
            selectedCategory = "0";
        }
        categoryHolder.value = selectedCategory;
        ObjectHolder categoryAdapterHolder = new ObjectHolder(0);
        ObjectHolder channelAdapterHolder = new ObjectHolder(0);
        CategoryList categoryItems = this.categories;
        if (categoryItems == null) {
            SharedUtils.throwUninitialized("categories");
            throw null;
        }
        // Receives the same holders, title view, current channel and channel list that
        // refreshChannelList takes.
        CategoryPickListener categoryPickListener = new CategoryPickListener(this, categoryHolder, categoryAdapterHolder, categoryTitle, channelAdapterHolder, current, channelList, 2);
        CallbackHolder categoryAdapter = new CallbackHolder(categoryItems, selectedCategory, null, categoryPickListener, 12);
        categoryAdapterHolder.value = categoryAdapter;
        categoryList.setAdapter(categoryAdapter);
        Iterable iterable = this.allChannels;
        if (iterable == null) {
            SharedUtils.throwUninitialized("allChannels");
            throw null;
        }
        // Same stream-id to 1-based number map that refreshChannelList builds, so numbers agree
        // between the first fill and later refreshes.
        ArrayList positions = new ArrayList<>(ListUtils.sizeOrDefault(iterable));
        int index = 0;
        for (Object o : iterable) {
            int next = index + 1;
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            Integer streamId = ((LiveStream) o).getStreamId();
            positions.add(new Pair(streamId, Integer.valueOf(next)));
            index = next;
        }
        Map positionMap = MapUtils.toMap(positions);
        SlotCallback pickCallback = new SlotCallback(this, i2, 1);
        ChannelPickListener channelPickListener = new ChannelPickListener(categoryHolder, this, categoryTitle, channelAdapterHolder, current, channelList);
        Integer selectedStreamId = current != null ? Integer.valueOf(current.getStreamId()) : null;
        // The adapter starts with no items; the refresh below fills it with the visible channels
        // of the starting category, with the slot's channel preselected.
        ChannelAdapter channelAdapter = new ChannelAdapter(EmptyItems.INSTANCE, positionMap, pickCallback, channelPickListener, null, false, selectedStreamId, null, null, 1936);
        channelAdapterHolder.value = channelAdapter;
        channelList.setAdapter(channelAdapter);
        // The category adapter's selection is set from the holder, then the channel list is filled
        // without scrolling.
        Object adapterValue = categoryAdapterHolder.value;
        if (adapterValue == null) {
            SharedUtils.throwUninitialized("categoryAdapter");
            throw null;
        }
        ((CallbackHolder) adapterValue).setSelected((String) categoryHolder.value);
        refreshChannelList(this, categoryHolder, categoryTitle, channelAdapterHolder, current, channelList, false);
        // Built after the lists are filled; once shown, its window gets a transparent background,
        // full size and centering (17 is Gravity.CENTER), and it is stored so the next call or
        // onDestroy can dismiss it.
        Dialog dialog1 = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog1.setContentView(view);
        dialog1.setCancelable(true);
        dialog1.setOnShowListener(new ChannelPickerShowListener(categoryList, this, categoryHolder));
        dialog1.setOnDismissListener(new DismissHandler(2, this));
        dialog1.show();
        Window window = dialog1.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setGravity(17);
        }
        this.pickerDialog = dialog1;
    }

    /**
     * Shows the options menu for an occupied slot; an empty slot gets nothing. The first option
     * reads as entering fullscreen or returning to the grid depending on fullscreenSlot, the
     * second as changing the channel; z reaches the key filter through the LoadStatus it shares.
     */
    public final void showSlotOptions(int i2, boolean z) {
        String str;
        LiveStream liveStream = (LiveStream) this.slotChannels.get(Integer.valueOf(i2));
        if (liveStream == null) {
            return;
        }
        AlertDialog alertDialog = this.optionsDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        LoadStatus booleanHolder = new LoadStatus();
        booleanHolder.active = z;
        if (this.fullscreenSlot == null) {
            str = AppLocale.language.equals("en") ? "Watch fullscreen" : "Ver en pantalla completa";
        } else {
            str = AppLocale.language.equals("en") ? "Return to multiview" : "Volver a multipantalla";
        }
        // Labels and icons are paired by position, so both lists must keep the same order and
        // length.
        List labels = CollectionUtils.listOf(new String[]{str, AppLocale.language.equals("en") ? "Change channel" : "Cambiar canal"});
        List icons = CollectionUtils.listOf(new Integer[]{Integer.valueOf((int) R.drawable.ic_aspect_ratio_24), Integer.valueOf((int) R.drawable.ic_nav_live)});
        OptionsAdapter optionsAdapter = new OptionsAdapter(this, labels, icons);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setTitle(liveStream.getName());
        SlotClickListener optionClickListener = new SlotClickListener(this, i2);
        dialogBuilder.setAdapter(optionsAdapter, optionClickListener);
        AlertDialog create = dialogBuilder.create();
        create.setOnKeyListener(new KeyFilterListener(1, booleanHolder));
        // Stored before showing so a later call or onDestroy can dismiss it; any previous dialog
        // was already dismissed above.
        this.optionsDialog = create;
        create.setOnDismissListener(new OptionsDismissListener(this, create, i2));
        create.show();
    }

    /**
     * Makes slot i2 the only audible player: volume 1 for i2 and 0 for every other created player.
     * Slots without a player are skipped, so if i2 has none all players end muted; the icons are
     * refreshed either way. Example with players for slots 0, 1 and 3 and i2 = 3: slot 3 gets 1.0,
     * slots 0 and 1 get 0.0.
     */
    public final void setAudioSlot(int i2) {
        for (Map.Entry entry : (Set<Map.Entry>) this.players.entrySet()) {
            int intValue = ((Number) entry.getKey()).intValue();
            ExoPlayer value = (ExoPlayer) entry.getValue();
            float f = intValue == i2 ? 1.0f : 0.0f;
            ExoPlayer engine = (ExoPlayer) value;
            // Only the audio slot is audible; volume is clamped to [0, 1]
            float volume = MathUtils.clamp(f, 0.0f, 1.0f);
            // A player already at the target volume is left untouched, so repeated calls with the
            // same slot change nothing.
            if (engine.getVolume() == volume) {
                continue;
            }
            // The player applies the clamped volume times its audio-focus multiplier.
            engine.setVolume(volume);
        }
        updateAudioIndicators(i2);
    }
}
