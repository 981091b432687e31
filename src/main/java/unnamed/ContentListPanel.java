/*
 * Builds a vertical Android panel that lists either the user's favorites (collection mode) or
 * playback history, grouped into one horizontal row per enabled stream type. refresh() reads the
 * stored JSON lists from SharedPreferences and drops types switched off in AppConfig. It then
 * rebuilds rows, which rowAdapter draws inside the vertical grid. The field items is the state
 * shared by the static helpers: filterBySection, filterItemsForSection, updateHeader and
 * updateFavoritesView re-filter it whenever a dialog tab changes. Cards come from createCardLayout
 * and are filled by bindCard, openItem launches the matching screen, and showEditDialog opens a
 * full-screen dialog built over the same data.
 */
package unnamed;
import kotlin.Pair;
import kotlin.collections.EmptyList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The constructor builds only the fixed chrome, so refresh() must run before any rows, subtitle or
 * empty text appear.
 */
public final class ContentListPanel extends LinearLayout {
    // A plain zero that callers read into unused locals.
    public static final int initialPosition = 0;
    /**
     * Holds the dialog most recently opened by showEditDialog, and stays null until one is opened;
     * refresh() dismisses it when the settings snapshot changes.
     */
    public Dialog activeDialog;
    /**
     * Fixed at construction; it selects the data source in refresh(), the header texts, which
     * action button is shown, and the card caption in bindCard.
     */
    public final boolean collectionMode;
    public final Task callback;
    /**
     * The full list of visible items across all stream types, starting as an empty list; refresh()
     * replaces it only when the filtered content differs, and the static section helpers filter it
     * by type.
     */
    public List items;
    // Snapshot of the section settings; when it changes, an open dialog is closed
    public String settingsKey;
    /**
     * Holds one ActorRowModel per category that has at least one item, in
     * CoroutineUtils.getCategories() order; whether it is empty decides between the empty message
     * and the grid, and where initial focus goes.
     */
    public final ArrayList rows;
    /**
     * Its text is set on every refresh() that rebuilds rows, worded for collection or history
     * mode.
     */
    public final TextView subtitle;
    /**
     * Shown only while rows is empty, with a fixed height of 100dp above the grid.
     */
    public final TextView emptyView;
    /**
     * Created hidden (visibility GONE) and never added to this layout here; it is only handed out
     * through getActiveSectionTitle().
     */
    public final TextView activeSectionTitle;
    /**
     * A vertical list whose children are the section rows; scrollToItem and requestInitialFocus
     * scroll it by row index.
     */
    public final BoundedTvRecyclerView grid;
    /**
     * Points at whichever header button is actually shown (Edit or Clear history), so
     * requestInitialFocus can fall back to it when there are no rows.
     */
    public TextView actionButton;
    /**
     * Adapter over rows, created with this panel so it can read the panel's row list and card
     * builders.
     */
    public final RowPagerAdapter rowAdapter;

    /**
     * Adds, in order: overline, header (title plus action button), subtitle, empty view and grid;
     * later code only changes their texts and visibility.
     */
    public ContentListPanel(ViewContext context, boolean collectionMode, Task callback) {
        super(context);
        this.collectionMode = collectionMode;
        this.callback = callback;
        items = EmptyList.INSTANCE;
        // Snapshot in the form "<sortOrder>:<live>:<vod>:<series>", for example
        // "<order>:true:false:true"; refresh() compares it with CoroutineUtils.getSettingsKey(),
        // and any difference counts as a settings change.
        settingsKey = AppConfig.getSortOrder() + ":" + AppConfig.isLiveEnabled() + ":" + AppConfig.isVodEnabled() + ":"
                + AppConfig.isSeriesEnabled();
        rows = new ArrayList<>();
        subtitle = PosterHelper.createTextViewDefault(context, "", 13, 24);
        emptyView = PosterHelper.createTextViewDefault(context, "", 18, 16);
        activeSectionTitle = PosterHelper.createTextViewDefault(context, "", 18, 16);
        grid = new BoundedTvRecyclerView(context, null, 0, 6, null);
        // The Edit button is created first as the default actionButton; history mode replaces the
        // reference below, so the focus fallback targets the button that is really in the header.
        TextView editButton = PosterHelper.createButtonDefault(context, Localizer.localize("Editar", "Edit"), 0, 12);
        this.actionButton = editButton;
        // Must come after rows is created, since the adapter reads this panel's rows.
        rowAdapter = new RowPagerAdapter(this, 4);
        // Orientation 1 is vertical, so the children stack from overline down to the grid.
        setOrientation(1);
        setBackgroundColor(-16313058);
        // Padding is given in dp and converted by dp(); at density 2.0 the sides become 64px and
        // the top 32px.
        setPadding(dp(32), dp(16), dp(32), 0);
        String overlineEs;
        String overlineEn;
        // The overline and the title below both pick a Spanish/English pair from the mode, and
        // Localizer chooses between them.
        if (collectionMode) {
            overlineEs = "TU COLECCI\u00d3N";
            overlineEn = "YOUR COLLECTION";
        } else {
            overlineEs = "TU ACTIVIDAD";
            overlineEn = "YOUR ACTIVITY";
        }
        TextView overline = PosterHelper.createTextViewDefault(context, Localizer.localize(overlineEs, overlineEn), 11, 16);
        overline.setTextColor(-1703918);
        overline.setLetterSpacing(0.16F);
        addView(overline);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(16);
        String titleEs;
        String titleEn;
        if (collectionMode) {
            titleEs = "Mi Lista";
            titleEn = "My List";
        } else {
            titleEs = "Historial";
            titleEn = "History";
        }
        header.addView(PosterHelper.createTextViewDefault(context, Localizer.localize(titleEs, titleEn), 28, 16),
                new LinearLayout.LayoutParams(0, dp(48), 1.0F));
        // Collection mode wires the Edit button with a click listener and a key listener for
        // footer navigation. History mode instead builds a Clear history button with its own click
        // action (code 14, given the context) and key listener variant 1.
        if (collectionMode) {
            header.addView(editButton, new LinearLayout.LayoutParams(-2, dp(40)));
            editButton.setOnClickListener(new CloseClickListener(3, this));
            editButton.setOnKeyListener(new FooterKeyListener(this, 0));
        } else {
            TextView clearButton = PosterHelper.createButtonDefault(context,
                    Localizer.localize("Borrar historial", "Clear history"), 0, 12);
            this.actionButton = clearButton;
            clearButton.setOnClickListener(new ClickActionListener(this, 14, context));
            clearButton.setOnKeyListener(new FooterKeyListener(this, 1));
            header.addView(clearButton, new LinearLayout.LayoutParams(-2, dp(40)));
        }
        addView(header);
        subtitle.setTextColor(-5855565);
        addView(subtitle, new LinearLayout.LayoutParams(-1, dp(34)));
        // Hidden from the start because it is not part of this panel's visible layout.
        activeSectionTitle.setVisibility(8);
        // The grid needs a LinearLayoutManager because scrollToItem casts the layout manager to
        // that class to scroll with an offset.
        grid.setLayoutManager(new LinearLayoutManager(grid.getContext(), 1, false));
        grid.setAdapter(rowAdapter);
        // With no item animator, rowAdapter.notifyDataSetChanged() in refresh() redraws rows
        // without change animations.
        grid.setItemAnimator(null);
        // With clipping off and 32dp of bottom padding, the last row can scroll fully into view
        // above the panel's bottom edge.
        grid.setClipToPadding(false);
        grid.setPadding(0, dp(2), 0, dp(32));
        addView(emptyView, new LinearLayout.LayoutParams(-1, dp(100)));
        // Height 0 with weight 1 lets the grid take all height left after the header, subtitle and
        // the 100dp empty view.
        addView(grid, new LinearLayout.LayoutParams(-1, 0, 1.0F));
    }

    /**
     * Detaches a card before reuse or removal. It cancels any GestureHandler stored under the
     * poster_actions_gesture tag, clears the poster's image tags and cancels its Glide request. It
     * expects the layout from createCardLayout, where the poster ImageView is child 0 of the
     * FrameLayout at child 0. Each step is guarded by a type check, so a card with another shape
     * is left as it is.
     */
    public static final void releaseCover(ContentListPanel panel, LinearLayout card) {
        Object tag = card.getTag(R.id.poster_actions_gesture);
        GestureHandler gesture;
        if (tag instanceof GestureHandler) {
            gesture = (GestureHandler) tag;
        } else {
            gesture = null;
        }
        if (gesture != null) {
            gesture.cancel();
        }
        View frameChild = card.getChildAt(0);
        FrameLayout frame;
        if (frameChild instanceof FrameLayout) {
            frame = (FrameLayout) frameChild;
        } else {
            frame = null;
        }
        if (frame != null) {
            View posterChild = frame.getChildAt(0);
            ImageView poster = null;
            if (posterChild instanceof ImageView) {
                poster = (ImageView) posterChild;
            }
            if (poster != null) {
                ImageViewTags.clear(poster);
                // Clearing through a target built on the same ImageView cancels any pending load,
                // so a late image cannot land on a recycled card.
                com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(poster);
                requests.clear(new ImageTarget(poster));
            }
        }
    }

    /**
     * Accepts only row indexes from 0 to rows.size()-1; with 3 rows, rowIndex 3 returns false and
     * nothing scrolls. It first scrolls the row to the top (offset 0), then posts ItemScrollTask
     * so the item scroll runs after layout, once the row's view exists. It returns true before
     * that posted task has run.
     */
    public static final boolean scrollToItem(ContentListPanel panel, int rowIndex, int itemIndex) {
        BoundedTvRecyclerView grid = panel.grid;
        if (rowIndex >= 0 && rowIndex < panel.rows.size()) {
            RecyclerView.LayoutManager layoutManager = grid.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(rowIndex, 0);
            grid.post(new ItemScrollTask(panel, rowIndex, itemIndex, 8, 0));
            return true;
        }
        return false;
    }

    /**
     * Returns the tab and title label for a stream type, in English when AppLocale.language is
     * "en" and in Spanish otherwise; series reads "Series" in both. Any other value goes to
     * Branches.throwUnsupported().
     */
    public static String sectionLabel(StreamType type) {
        switch (type) {
            case LIVE:
                if (AppLocale.language.equals("en")) {
                    return "Live TV";
                }
                return "TV en vivo";
            case VOD:
                if (AppLocale.language.equals("en")) {
                    return "Movies";
                }
                return "Pel\u00edculas";
            case SERIES:
                {
                    AppLocale.language.equals("en");
                    return "Series";
                }
            default:
                Branches.throwUnsupported();
                return null;
        }
    }

    /**
     * Redraws the history and collection browser dialog for the section held in section.value. The
     * title is either the organize heading or "label · count", for example "Movies · 5". The empty
     * label and the grid swap visibility on whether the section is empty. Each tab shows its own
     * type's count taken from all of panel.items, not only the selected section.
     */
    public static final void updateHeader(TextView title, boolean organizeMode, ContentListPanel panel,
            ProfileState section, TextView emptyLabel, BoundedTvRecyclerView sectionGrid, ProfileState adapterRef,
            LinkedHashMap tabs, boolean scrollToTop) {
        // Filtered again on every call, so a tab switch or a removal shows the current contents of
        // panel.items.
        ArrayList sectionItems = filterBySection(panel, section);
        title.setText(organizeMode ? AppLocale.language.equals("en") ? "Organize My List" : "Organiza Mi Lista"
                : sectionLabel((StreamType) section.value) + " \u00b7 " + sectionItems.size());
        emptyLabel.setText(AppLocale.language.equals("en") ? "There is no content in this section"
                : "No hay contenido en esta secci\u00f3n");
        emptyLabel.setVisibility(sectionItems.isEmpty() ? 0 : 8);
        sectionGrid.setVisibility(!sectionItems.isEmpty() ? 0 : 8);
        // adapterRef is filled only after the adapter is built, so this reads the adapter created
        // in showEditDialog.
        ItemsAdapter adapter = (ItemsAdapter) adapterRef.value;
        // The adapter is rebound only when the new list differs from its current one, so an
        // unchanged section skips a full notifyDataSetChanged.
        if (!Kotlin.areEqual(adapter.items, sectionItems)) {
            adapter.items = sectionItems;
            adapter.notifyDataSetChanged();
        }
        for (Map.Entry entry : (Set<Map.Entry>) tabs.entrySet()) {
            StreamType key = (StreamType) entry.getKey();
            TextView tab = (TextView) entry.getValue();
            // Only the tab whose key matches the current section is marked selected, which drives
            // its selected-state background.
            tab.setSelected(key == section.value);
            String label = sectionLabel(key);
            List allItems = panel.items;
            int count;
            // Counts items of this tab's type; with three VOD items and one LIVE item, the Movies
            // tab reads "Movies · 3". The check after each increment throws ArithmeticException if
            // the int count wraps negative.
            if (allItems != null && allItems.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = allItems.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    if (((HistoryItem) iterator.next()).getType() == key && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            tab.setText(label + " \u00b7 " + count);
        }
        // Scrolls only when asked and when there is something to show. It scrolls to position 0 at
        // once and again through a posted ScrollToTopTask, so the position holds after the new
        // data is laid out.
        if (scrollToTop && !sectionItems.isEmpty()) {
            sectionGrid.scrollToPosition(0);
            sectionGrid.post(new ScrollToTopTask(sectionGrid, 0));
        }
    }

    /**
     * Builds a new list holding the entries of panel.items whose type equals section.value,
     * keeping their order; it returns an empty list when none match.
     */
    public static final ArrayList filterBySection(ContentListPanel panel, ProfileState section) {
        Iterable allItems = panel.items;
        ArrayList result = new ArrayList<>();
        for (Object item : allItems) {
            if (((HistoryItem) item).getType() == section.value) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Same type filter as filterBySection, taking the section from the same kind of holder; it
     * feeds updateFavoritesView.
     */
    public static final ArrayList filterItemsForSection(ContentListPanel panel, ProfileState section) {
        Iterable allItems = panel.items;
        ArrayList result = new ArrayList<>();
        for (Object item : allItems) {
            if (((HistoryItem) item).getType() == section.value) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Redraws the sidebar editor dialog for the current section. Tabs read "label    count" (four
     * spaces) and are counted over all of panel.items. The title reads "label · n", the hint,
     * saved badge and empty texts are localized, and the grid adapter gets the section's items. It
     * keeps the same rebind-only-on-change and scroll-to-top rules as updateHeader.
     */
    public static final void updateFavoritesView(LinkedHashMap tabs, TextView title, ContentListPanel panel,
            ProfileState section, TextView hint, TextView savedBadge, TextView emptyLabel,
            BoundedTvRecyclerView sectionGrid, ProfileState adapterRef, boolean scrollToTop) {
        ArrayList sectionItems = filterItemsForSection(panel, section);
        Iterator iterator = tabs.entrySet().iterator();
        while (iterator.hasNext()) {
            int count = 0;
            Map.Entry entry = (Map.Entry) iterator.next();
            StreamType key = (StreamType) entry.getKey();
            TextView tab = (TextView) entry.getValue();
            tab.setSelected(key == section.value);
            String label = sectionLabel(key);
            List allItems = panel.items;
            // An empty list skips the loop, leaving the tab at 0; otherwise each matching item
            // increments the count, with the same overflow guard.
            if (allItems == null || !allItems.isEmpty()) {
                Iterator itemIterator = allItems.iterator();
                while (itemIterator.hasNext()) {
                    if (((HistoryItem) itemIterator.next()).getType() == key && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            tab.setText(label + "    " + count);
        }
        title.setText(sectionLabel((StreamType) section.value) + " \u00b7 " + sectionItems.size());
        hint.setText(AppLocale.language.equals("en") ? "Press OK on a cover to remove it from your collection."
                : "Pulsa OK sobre una portada para quitarla de tu colecci\u00f3n.");
        savedBadge.setText(AppLocale.language.equals("en") ? "\u25cf  AUTO SAVED" : "\u25cf  GUARDADO AUTOM\u00c1TICO");
        emptyLabel.setText(AppLocale.language.equals("en") ? "No favorites in this section"
                : "No hay favoritos en esta secci\u00f3n");
        // The empty label and the grid are stacked in one FrameLayout, so exactly one of them is
        // visible.
        emptyLabel.setVisibility(sectionItems.isEmpty() ? 0 : 8);
        sectionGrid.setVisibility(sectionItems.isEmpty() ? 8 : 0);
        ItemsAdapter adapter = (ItemsAdapter) adapterRef.value;
        if (!Kotlin.areEqual(adapter.items, sectionItems)) {
            adapter.items = sectionItems;
            adapter.notifyDataSetChanged();
        }
        if (scrollToTop && !sectionItems.isEmpty()) {
            sectionGrid.scrollToPosition(0);
            sectionGrid.post(new ScrollToTopTask(sectionGrid, 0));
        }
    }

    /**
     * Fills a card built by createCardLayout, whose children are: 0 a FrameLayout holding the
     * poster (0) and the remove badge (1), 1 the title, 2 the caption. The casts fail on any other
     * shape. editMode shows the badge and the removal caption and strips long-press gestures;
     * otherwise the gesture binding is attached.
     */
    public final void bindCard(LinearLayout card, HistoryItem item, boolean editMode, Task callback) {
        View frameChild = card.getChildAt(0);
        FrameLayout frame = (FrameLayout) frameChild;
        View posterChild = frame.getChildAt(0);
        ImageView poster = (ImageView) posterChild;
        View removeBadge = frame.getChildAt(1);
        StreamType type = item.getType();
        StreamType live = StreamType.LIVE;
        int placeholder;
        // Live channels get the logo placeholder and FIT_CENTER, so a whole logo stays visible;
        // movies and series get the poster placeholder and CENTER_CROP to fill the frame.
        if (type == live) {
            placeholder = R.drawable.bg_channel_logo_placeholder;
        } else {
            placeholder = R.drawable.bg_content_poster_placeholder;
        }
        poster.setScaleType(item.getType() == live ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // The same placeholder is used for errors, so a failed or missing icon still leaves a
        // styled frame.
        com.bumptech.glide.Glide.with(poster).load(item.getIcon())
                .placeholder(placeholder).error(placeholder).into(poster);
        Context context = getContext();
        ViewContext viewContext;
        if (context instanceof ViewContext) {
            viewContext = (ViewContext) context;
        } else {
            viewContext = null;
        }
        // Extra image binding runs only when the view's context is a ViewContext; the flag passed
        // is true for every type except VOD.
        if (viewContext != null) {
            ImageViewTags.bindImage(viewContext, poster, item.getName(), item.getType() != StreamType.VOD, null,
                    item.getIcon(), true);
        }
        removeBadge.setVisibility(!editMode ? 8 : 0);
        ((TextView) card.getChildAt(1)).setText(item.getName());
        TextView caption = (TextView) card.getChildAt(2);
        boolean collection = this.collectionMode;
        // The caption has three cases: in edit mode it reads "Remove from My List"; in collection
        // mode "♥ In My List"; in history it is the play time in the default locale, for example
        // "05 Mar · 21:40".
        caption.setText(editMode ? AppLocale.language.equals("en") ? "Remove from My List" : "Quitar de Mi Lista"
                : collection ? AppLocale.language.equals("en") ? "\u2665 In My List" : "\u2665 En Mi Lista"
                : new SimpleDateFormat("dd MMM \u00b7 HH:mm", Locale.getDefault()).format(new Date(item.getTimestamp())));
        ((TextView) card.getChildAt(2)).setTextColor(editMode ? -34173 : -5592393);
        card.setContentDescription(item.getName());
        // A click always routes through ClickActionListener action 13 with this item; the listener
        // decides between opening and removing.
        card.setOnClickListener(new ClickActionListener(this, 13, item));
        // Outside edit mode the poster gesture is bound, and only history mode adds the
        // LongPressAction; the early return keeps the edit-mode cleanup below from undoing it.
        if (!editMode) {
            PosterHelper.bindPosterGesture(card, item, callback, null,
                    !collection ? new LongPressAction(this, item, callback, 1) : null, 8);
            return;
        }
        // In edit mode any gesture left on a recycled card is cancelled and its tag and long-click
        // listener are cleared, so pressing a cover only triggers removal.
        Object tag = card.getTag(R.id.poster_actions_gesture);
        GestureHandler gesture;
        if (tag instanceof GestureHandler) {
            gesture = (GestureHandler) tag;
        } else {
            gesture = null;
        }
        if (gesture != null) {
            gesture.cancel();
        }
        card.setTag(R.id.poster_actions_gesture, null);
        card.setOnLongClickListener(null);
    }

    /**
     * Sizes in dp follow mode and type. Compact cards are 148 wide, with a 138 poster for live and
     * 198 for others. Collection cards are 164 wide, with 154 for live and 218 for others. History
     * cards are 174 wide, with 164 for live and 232 for others. The card is the poster height plus
     * 64, so a history movie card is 174 × 296dp.
     */
    public final LinearLayout createCardLayout(boolean collection, StreamType type, boolean compact) {
        int posterHeight = 164;
        int cardWidth = compact ? 148 : collection ? 164 : 174;
        // Live channel logos get shorter frames than movie and series posters
        if (compact && type == StreamType.LIVE) {
            posterHeight = 138;
        } else if (compact) {
            posterHeight = 198;
        } else if (collection) {
            if (type == StreamType.LIVE) {
                posterHeight = 154;
            } else {
                posterHeight = 218;
            }
        } else if (type != StreamType.LIVE) {
            posterHeight = 232;
        }
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(1);
        card.setFocusable(true);
        card.setClickable(true);
        card.setClipChildren(false);
        card.setPadding(dp(5), dp(5), dp(5), dp(6));
        card.setBackground(PosterHelper.focusBackground(card.getContext(), 13));
        // RecyclerView.LayoutParams are used because the card is placed directly inside a
        // RecyclerView row.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(dp(cardWidth), dp(posterHeight + 64));
        params.setMarginEnd(dp(12));
        params.bottomMargin = dp(4);
        card.setLayoutParams(params);
        // Child order matters: bindCard and releaseCover find the poster at index 0 and the badge
        // at index 1 of this frame.
        FrameLayout posterFrame = new FrameLayout(card.getContext());
        posterFrame.setBackground(PosterHelper.roundedRectDefault(posterFrame.getContext(), -14671833, 9, 8));
        // Clipping to the rounded background's outline keeps the poster image inside the rounded
        // corners.
        posterFrame.setClipToOutline(true);
        posterFrame.addView(new ImageView(posterFrame.getContext()), new FrameLayout.LayoutParams(-1, -1));
        TextView removeBadge = new TextView(posterFrame.getContext());
        removeBadge.setText("\u2212");
        removeBadge.setTextSize(24.0F);
        removeBadge.setGravity(17);
        removeBadge.setTextColor(-1);
        removeBadge.setBackground(PosterHelper.roundedRectDefault(removeBadge.getContext(), -1703918, 18, 8));
        removeBadge.setVisibility(8);
        // The 36dp badge sits in the top-end corner with an 8dp inset, over the poster; it starts
        // hidden until bindCard sets edit mode.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(dp(36), dp(36), 8388661);
        badgeParams.topMargin = dp(8);
        badgeParams.setMarginEnd(dp(8));
        posterFrame.addView(removeBadge, badgeParams);
        card.addView(posterFrame, new LinearLayout.LayoutParams(-1, dp(posterHeight)));
        // The title becomes card child 1 and the caption child 2, the indexes bindCard reads; both
        // are single-line and end with an ellipsis.
        TextView title = PosterHelper.createTextViewDefault(card.getContext(), "", 13, 16);
        title.setMaxLines(1);
        TextUtils.TruncateAt end = TextUtils.TruncateAt.END;
        title.setEllipsize(end);
        title.setPadding(dp(3), dp(7), dp(3), 0);
        card.addView(title, new LinearLayout.LayoutParams(-1, dp(28)));
        TextView caption = PosterHelper.createTextViewDefault(card.getContext(), "", 11, 24);
        caption.setMaxLines(1);
        caption.setEllipsize(end);
        caption.setTextColor(-5592393);
        caption.setPadding(dp(3), 0, dp(3), 0);
        card.addView(caption, new LinearLayout.LayoutParams(-1, dp(20)));
        return card;
    }

    /**
     * Multiplies by the display density and truncates to an int; at density 1.5, dp(5) gives 7
     * pixels.
     */
    public final int dp(int value) {
        Context context = getContext();
        return (int) (context.getResources().getDisplayMetrics().density * value);
    }

    /**
     * With no rows, focus goes to the header action button and its requestFocus result is
     * returned. Otherwise the grid scrolls to row 0 and posts ItemScrollTask for the first item of
     * that row. It then returns true, before focus has actually landed.
     */
    public final boolean requestInitialFocus() {
        if (rows.isEmpty()) {
            return actionButton.requestFocus();
        }
        BoundedTvRecyclerView grid = this.grid;
        grid.scrollToPosition(0);
        grid.post(new ItemScrollTask(this, 0, 0, 8, 0));
        return true;
    }

    public final TextView getActiveSectionTitle() {
        return activeSectionTitle;
    }

    public final BoundedTvRecyclerView getGrid() {
        return grid;
    }

    /**
     * Does nothing when the item's type is disabled in AppConfig. Live items reopen MainActivity
     * with the channel id and the fixed intent flags. Movies open MovieDetailsActivity with id,
     * name and icon, and a container that defaults to "mp4" when null. Series open
     * SeriesDetailsActivity. Every intent also carries CATEGORY_ID.
     */
    public final void openItem(HistoryItem item) {
        StreamType type = item.getType();
        boolean enabled;
        switch (type) {
            case LIVE:
                enabled = AppConfig.isLiveEnabled();
                break;
            case VOD:
                enabled = AppConfig.isVodEnabled();
                break;
            case SERIES:
                enabled = AppConfig.isSeriesEnabled();
                break;
            default:
                Branches.throwUnsupported();
                return;
        }
        if (!enabled) {
            return;
        }
        Intent intent;
        switch (item.getType()) {
            case LIVE:
                intent = new Intent(getContext(), MainActivity.class).putExtra("PLAY_CHANNEL_ID", item.getId())
                        .addFlags(603979776);
                break;
            case VOD:
                {
                    Intent movieIntent = new Intent(getContext(), MovieDetailsActivity.class)
                            .putExtra("STREAM_ID", item.getId()).putExtra("MOVIE_NAME", item.getName())
                            .putExtra("STREAM_ICON", item.getIcon());
                    String container = item.getContainer();
                    intent = movieIntent.putExtra("CONTAINER", container == null ? "mp4" : container);
                    break;
                }
            case SERIES:
                intent = new Intent(getContext(), SeriesDetailsActivity.class).putExtra("SERIES_ID", item.getId())
                        .putExtra("SERIES_NAME", item.getName()).putExtra("SERIES_COVER", item.getIcon());
                break;
            default:
                Branches.throwUnsupported();
                return;
        }
        Intent launchIntent = intent.putExtra("CATEGORY_ID", item.getCategoryId());
        getContext().startActivity(launchIntent);
    }

    /**
     * Reloads the data in order. A changed settings snapshot is stored and closes any open dialog.
     * Then the stored list is read: merged favorites in collection mode, "history_list" otherwise.
     * Items of disabled types are dropped. Rows are rebuilt in category order unless nothing
     * changed, and the subtitle, empty text, visibility and adapter are updated.
     */
    public final void refresh() {
        // The open dialog was built for the old settings (sort order and enabled types), so it is
        // dismissed rather than left showing stale sections.
        if (!Kotlin.areEqual(this.settingsKey, CoroutineUtils.getSettingsKey())) {
            this.settingsKey = CoroutineUtils.getSettingsKey();
            Dialog dialog = this.activeDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        Iterable source = EmptyList.INSTANCE;
        boolean collection = this.collectionMode;
        if (collection) {
            Context context = getContext();
            // Favorite channels are turned into HistoryItems so they sort and render like the
            // other favorites; each timestamp is looked up in the "favorite_channel_timestamps"
            // JSON map by the stream id as a string.
            Iterable channels = FavoritesStore.loadChannels(context, DeviceInfo.getProfileKey(context));
            int capacity = ListUtils.collectionSize(channels);
            ArrayList channelItems = new ArrayList<>(capacity);
            for (LiveStream channel : (Iterable<LiveStream>) channels) {
                int streamId = channel.getStreamId();
                String name = channel.getName();
                String icon = channel.getStreamIcon();
                StreamType live = StreamType.LIVE;
                Context prefsContext = getContext();
                int channelId = channel.getStreamId();
                SharedPreferences preferences = prefsContext.getSharedPreferences("FAVORITES_PREFS_"
                        .concat(DeviceInfo.getProfileKey(prefsContext)), 0);
                String timestampsJson = preferences.getString("favorite_channel_timestamps", null);
                Map timestamps = EmptyMap.INSTANCE;
                if (timestampsJson != null) {
                    JsonTypeToken token = new FavoriteTimestampsToken();
                    Map parsed = (Map) new JsonMapper().fromJson(timestampsJson, token.type);
                    if (parsed != null) {
                        timestamps = parsed;
                    }
                }
                Long addedAt = (Long) timestamps.get(String.valueOf(channelId));
                // A channel with no stored timestamp, or no map at all, gets 0, which places it by
                // the comparator's rule for 0.
                long timestamp = addedAt != null ? addedAt.longValue() : 0L;
                String categoryId = channel.getCategoryId();
                channelItems.add(new HistoryItem(streamId, name, icon, live, timestamp, null, categoryId, 32));
            }
            Context historyContext = getContext();
            String favoritesJson = historyContext.getSharedPreferences("APP_HISTORY_PREFS_"
                    .concat(DeviceInfo.getProfileKey(historyContext)), 0).getString("favorites_list", null);
            // A missing "favorites_list" value leaves source as the empty list, so only channel
            // favorites remain.
            if (favoritesJson != null) {
                JsonTypeToken token = new HistoryListToken();
                Object parsed = new JsonMapper().fromJson(favoritesJson, token.type);
                source = (List) parsed;
            }
            // Live favorites come from the channel store, so drop them from the stored list
            ArrayList otherFavorites = new ArrayList<>();
            for (Object favorite : source) {
                if (((HistoryItem) favorite).getType() != StreamType.LIVE) {
                    otherFavorites.add(favorite);
                }
            }
            // Channel items and the non-live stored favorites are joined and ordered by
            // KeyComparator(13) before the type filter below.
            source = CollectionHelpers.sortedWith(CollectionHelpers.plus(channelItems, otherFavorites),
                    new KeyComparator(13));
        } else {
            Context context = getContext();
            String historyJson = context.getSharedPreferences("APP_HISTORY_PREFS_"
                    .concat(DeviceInfo.getProfileKey(context)), 0).getString("history_list", null);
            // With no stored "history_list", source stays empty and the panel shows the history
            // empty message.
            if (historyJson != null) {
                JsonTypeToken token = new HistoryListToken();
                Object parsed = new JsonMapper().fromJson(historyJson, token.type);
                source = (List) parsed;
            }
        }
        ArrayList visibleItems = new ArrayList<>();
        // Items whose type is switched off in AppConfig are left out, so they vanish from rows and
        // tab counts until it is enabled again.
        for (Object entry : source) {
            StreamType type = ((HistoryItem) entry).getType();
            boolean enabled;
            switch (type) {
                case LIVE:
                    enabled = AppConfig.isLiveEnabled();
                    break;
                case VOD:
                    enabled = AppConfig.isVodEnabled();
                    break;
                case SERIES:
                    enabled = AppConfig.isSeriesEnabled();
                    break;
                default:
                    Branches.throwUnsupported();
                    return;
            }
            if (enabled) {
                visibleItems.add(entry);
            }
        }
        boolean unchanged = visibleItems.equals(this.items);
        ArrayList rows = this.rows;
        // The early return needs both equal content and existing rows; when the list is empty and
        // no rows exist it still runs on, so the empty text and visibility get set.
        if (unchanged && !rows.isEmpty()) {
            return;
        }
        // items is replaced before rows are rebuilt, since the loop below and the static helpers
        // read this field.
        this.items = visibleItems;
        rows.clear();
        ArrayList sections = CoroutineUtils.getCategories();
        int size = sections.size();
        int index = 0;
        // One row per category from CoroutineUtils.getCategories(), in that order. An item whose
        // type is not among those categories stays in items but appears in no row.
        while (index < size) {
            Object section = sections.get(index);
            index++;
            StreamType sectionType = (StreamType) section;
            Iterable allItems = this.items;
            ArrayList sectionItems = new ArrayList<>();
            for (Object item : allItems) {
                if (((HistoryItem) item).getType() == sectionType) {
                    sectionItems.add(item);
                }
            }
            // Empty sections become null and are skipped; with categories LIVE, VOD, SERIES and
            // only VOD items, exactly one row is added.
            if (sectionItems.isEmpty()) {
                sectionItems = null;
            }
            if (sectionItems != null) {
                rows.add(new ActorRowModel(sectionType, sectionItems));
            }
        }
        String subtitleText = collection
                ? AppLocale.language.equals("en") ? "Your favorites, grouped by type. Explore each row to the right."
                : "Tus favoritos, organizados por tipo. Explora cada fila hacia la derecha."
                : AppLocale.language.equals("en") ? "Content you have played." : "El contenido que has reproducido.";
        this.subtitle.setText(subtitleText);
        String emptyText = collection
                ? AppLocale.language.equals("en") ? "Your List is empty" : "A\u00fan no tienes contenido en Mi Lista"
                : AppLocale.language.equals("en") ? "You have not played anything yet"
                : "A\u00fan no has reproducido contenido";
        TextView empty = this.emptyView;
        empty.setText(emptyText);
        // The empty view and the grid are toggled together from rows, so exactly one of them
        // shows.
        empty.setVisibility(rows.isEmpty() ? 0 : 8);
        int gridVisibility = rows.isEmpty() ? 8 : 0;
        grid.setVisibility(gridVisibility);
        rowAdapter.notifyDataSetChanged();
    }

    /**
     * Live items are removed through FavoritesStore, and only when their id is among the stored
     * favorite ids. Other types are removed by rewriting "favorites_list" without each entry that
     * matches both id and type. The panel itself is not refreshed here.
     */
    public final void removeFavorite(HistoryItem item) {
        if (item.getType() == StreamType.LIVE) {
            Context context = getContext();
            int id = item.getId();
            if (FavoritesStore.getFavoriteIds(context).contains(id)) {
                Context storeContext = getContext();
                FavoritesStore.removeLiveFavorite(storeContext, item.getId());
            }
            return;
        }
        Context context = getContext();
        Iterable favorites = CoroutineUtils2.readList(context, "favorites_list");
        ArrayList remaining = new ArrayList<>();
        // Matching on id and type together keeps a movie and a series that share an id from
        // removing each other.
        for (Object entry : favorites) {
            HistoryItem favorite = (HistoryItem) entry;
            if (favorite.getId() == item.getId() && favorite.getType() == item.getType()) {
                continue;
            }
            remaining.add(entry);
        }
        CoroutineUtils2.saveList(context, "favorites_list", remaining);
    }

    /**
     * Does nothing when there are no categories. editMode true builds the sidebar editor for
     * removing favorites; false builds the browser dialog with a top tab row. In both, the
     * starting section is the requested type when CoroutineUtils accepts it, else the first
     * category, and the dialog is stored in activeDialog so refresh() can dismiss it.
     */
    public final void showEditDialog(StreamType requested, boolean editMode) {
        if (!CoroutineUtils.getCategories().isEmpty()) {
            if (editMode) {
                if (!CoroutineUtils.getCategories().isEmpty()) {
                    Context context = getContext();
                    // A translucent full-screen dialog theme lets the root view cover the whole
                    // screen while the window background is made transparent below.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    activeDialog = dialog;
                    dialog.setOnDismissListener(new DismissListener(this, dialog, 0));
                    // The holder lets every listener share and change the current section; tab
                    // clicks write it and the refresh callbacks read it.
                    ObjectHolder section = new ObjectHolder(0);
                    StreamType initial;
                    if (CoroutineUtils.isValidCategory(requested)) {
                        initial = requested;
                    } else {
                        initial = null;
                    }
                    // Falls back to the first category, which exists because the list was checked
                    // as non-empty above.
                    section.value = initial == null ? (StreamType) CollectionHelpers.first(CoroutineUtils.getCategories())
                            : initial;
                    LinearLayout root = new LinearLayout(getContext());
                    root.setOrientation(0);
                    root.setPadding(dp(24), dp(22), dp(24), dp(22));
                    root.setBackgroundColor(-16250868);
                    LinearLayout sidebar = new LinearLayout(getContext());
                    sidebar.setOrientation(1);
                    sidebar.setPadding(dp(24), dp(16), dp(24), dp(16));
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
                    int[] gradientColors = {-13956591, -15592936};
                    GradientDrawable sidebarBackground = new GradientDrawable(orientation, gradientColors);
                    sidebarBackground.setCornerRadius(dp(18));
                    sidebar.setBackground(sidebarBackground);
                    TextView brand = PosterHelper.createTextViewDefault(getContext(), "Nova Stream", 11, 16);
                    brand.setTextColor(-1703918);
                    brand.setLetterSpacing(0.16F);
                    sidebar.addView(brand);
                    TextView heading = PosterHelper.createTextViewDefault(getContext(),
                            AppLocale.language.equals("en") ? "Edit My List" : "Editar Mi Lista", 26, 16);
                    LinearLayout.LayoutParams headingParams = new LinearLayout.LayoutParams(-1, dp(44));
                    headingParams.topMargin = dp(4);
                    sidebar.addView(heading, headingParams);
                    TextView instructions = PosterHelper.createTextViewDefault(getContext(),
                            AppLocale.language.equals("en") ? "Choose a section and select the covers you want to remove."
                            : "Elige una secci\u00f3n y selecciona las portadas que quieras quitar.", 13, 24);
                    instructions.setTextColor(-4863789);
                    instructions.setLineSpacing(0.0F, 1.15F);
                    sidebar.addView(instructions, new LinearLayout.LayoutParams(-1, dp(56)));
                    View accent = new View(getContext());
                    accent.setBackgroundColor(-1703918);
                    LinearLayout.LayoutParams accentParams = new LinearLayout.LayoutParams(dp(52), dp(3));
                    accentParams.bottomMargin = dp(12);
                    sidebar.addView(accent, accentParams);
                    // Insertion order of this map follows getCategories(), so tabs appear and are
                    // navigated in the same order as the panel's rows.
                    LinkedHashMap tabs = new LinkedHashMap<>();
                    Integer liveIcon = R.drawable.ic_nav_live;
                    Pair livePair = new Pair(StreamType.LIVE, liveIcon);
                    Integer moviesIcon = R.drawable.ic_nav_movies;
                    Pair moviesPair = new Pair(StreamType.VOD, moviesIcon);
                    Integer seriesIcon = R.drawable.ic_nav_series;
                    Map icons = MapHelpers.mapOf(livePair, moviesPair, new Pair(StreamType.SERIES, seriesIcon));
                    ArrayList sections = CoroutineUtils.getCategories();
                    int size = sections.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = sections.get(index);
                        index++;
                        StreamType sectionType = (StreamType) entry;
                        TextView tab = PosterHelper.createTextViewDefault(getContext(), "", 15, 16);
                        tab.setGravity(16);
                        tab.setFocusable(true);
                        tab.setClickable(true);
                        tab.setPadding(dp(18), 0, dp(14), 0);
                        tab.setCompoundDrawablesWithIntrinsicBounds(
                                ((Number) MapHelpers.getValue(icons, sectionType)).intValue(), 0, 0, 0);
                        tab.setCompoundDrawablePadding(dp(14));
                        // A StateListDrawable uses the first state that matches, so a focused tab
                        // shows the focus style even when it is also the selected one; the empty
                        // state array last is the fallback.
                        StateListDrawable tabBackground = new StateListDrawable();
                        int[] focusedState = {android.R.attr.state_focused};
                        tabBackground.addState(focusedState, PosterHelper.roundedRect(getContext(), -12053734, 12, -1));
                        int[] selectedState = {android.R.attr.state_selected};
                        tabBackground.addState(selectedState,
                                PosterHelper.roundedRect(getContext(), -13625572, 12, -1703918));
                        int[] defaultState = new int[0];
                        tabBackground.addState(defaultState,
                                PosterHelper.roundedRect(getContext(), -15718862, 12, -13355971));
                        tab.setBackground(tabBackground);
                        tabs.put(sectionType, tab);
                        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-1, dp(54));
                        tabParams.bottomMargin = dp(8);
                        sidebar.addView(tab, tabParams);
                    }
                    TextView savedBadge = PosterHelper.createTextViewDefault(getContext(), "", 12, 16);
                    savedBadge.setGravity(16);
                    savedBadge.setTextColor(-9971803);
                    savedBadge.setPadding(dp(14), 0, dp(14), 0);
                    savedBadge.setBackground(PosterHelper.roundedRect(savedBadge.getContext(), -15588578, 10, -14132408));
                    LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(-1, dp(38));
                    badgeParams.topMargin = dp(4);
                    sidebar.addView(savedBadge, badgeParams);
                    // This weight-1 spacer pushes the Finish editing button to the bottom of the
                    // sidebar.
                    sidebar.addView(new View(getContext()), new LinearLayout.LayoutParams(-1, 0, 1.0F));
                    TextView finishButton = PosterHelper.createButtonDefault(getContext(),
                            AppLocale.language.equals("en") ? "Finish editing" : "Terminar edici\u00f3n", 0, 4);
                    finishButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_filled, 0, 0, 0);
                    finishButton.setCompoundDrawablePadding(dp(10));
                    sidebar.addView(finishButton, new LinearLayout.LayoutParams(-1, dp(44)));
                    root.addView(sidebar, new LinearLayout.LayoutParams(dp(262), -1));
                    LinearLayout content = new LinearLayout(getContext());
                    content.setOrientation(1);
                    content.setPadding(dp(26), dp(12), 0, 0);
                    TextView contentOverline = PosterHelper.createTextViewDefault(getContext(),
                            AppLocale.language.equals("en") ? "MANAGE FAVORITES" : "ADMINISTRAR FAVORITOS", 11, 16);
                    contentOverline.setTextColor(-1703918);
                    contentOverline.setLetterSpacing(0.13F);
                    content.addView(contentOverline);
                    TextView sectionTitle = PosterHelper.createTextViewDefault(getContext(), "", 27, 16);
                    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, dp(46));
                    titleParams.topMargin = dp(5);
                    content.addView(sectionTitle, titleParams);
                    TextView hint = PosterHelper.createTextViewDefault(getContext(), "", 13, 24);
                    hint.setTextColor(-5263429);
                    content.addView(hint, new LinearLayout.LayoutParams(-1, dp(34)));
                    BoundedTvRecyclerView favoritesGrid = new BoundedTvRecyclerView(Objects.requireNonNull(getContext()),
                            null, 0, 6, null);
                    // Left-edge navigation out of the grid is handed an ActionTask holding the
                    // tabs and the shared section, so it can reach the tab for the current
                    // section.
                    favoritesGrid.setOnLeftBoundary(new ActionTask(tabs, 7, section));
                    favoritesGrid.getContext();
                    // Four columns here, against six in the browser dialog, because the sidebar
                    // takes 262dp of the width.
                    favoritesGrid.setLayoutManager(new GridLayoutManager(favoritesGrid.getContext(), 4));
                    favoritesGrid.setItemAnimator(null);
                    favoritesGrid.setClipToPadding(false);
                    favoritesGrid.setPadding(dp(12), dp(14), dp(12), dp(24));
                    favoritesGrid.setBackground(
                            PosterHelper.roundedRect(favoritesGrid.getContext(), -15658729, 18, -13619143));
                    TextView emptyLabel = PosterHelper.createTextViewDefault(getContext(), "", 17, 16);
                    emptyLabel.setGravity(17);
                    emptyLabel.setTextColor(-4671294);
                    emptyLabel.setVisibility(8);
                    FrameLayout gridFrame = new FrameLayout(getContext());
                    gridFrame.addView(favoritesGrid, new FrameLayout.LayoutParams(-1, -1));
                    gridFrame.addView(emptyLabel, new FrameLayout.LayoutParams(-1, -1));
                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
                    frameParams.topMargin = dp(8);
                    content.addView(gridFrame, frameParams);
                    root.addView(content, new LinearLayout.LayoutParams(0, -1, 1.0F));
                    // The holder is created before the callback and filled after the adapter
                    // exists, because the adapter is built with that callback and the callback
                    // needs to reach the adapter.
                    ObjectHolder adapterRef = new ObjectHolder(0);
                    FavoritesCallback onRemoved = new FavoritesCallback(this, section, adapterRef, sectionTitle, hint,
                            savedBadge, emptyLabel, favoritesGrid, tabs);
                    ItemsAdapter adapter = new ItemsAdapter(this, true, null, onRemoved, 4);
                    adapterRef.value = adapter;
                    favoritesGrid.setAdapter(adapter);
                    ArrayList sectionOrder = CoroutineUtils.getCategories();
                    // Each tab gets a click listener that switches the section and redraws through
                    // the shared views, and a key listener that knows the category order, the
                    // finish button and the grid for D-pad moves.
                    for (Map.Entry entry : (Set<Map.Entry>) tabs.entrySet()) {
                        StreamType key = (StreamType) entry.getKey();
                        View tab = (TextView) entry.getValue();
                        tab.setOnClickListener(new OptionClickListener(section, key, tabs, sectionTitle, this, hint,
                                savedBadge, emptyLabel, favoritesGrid, adapterRef));
                        tab.setOnKeyListener(new CategoryKeyListener(sectionOrder, key, tabs, finishButton, this, section,
                                favoritesGrid));
                    }
                    finishButton.setOnClickListener(new DismissClickListener(dialog, 7));
                    finishButton.setOnKeyListener(new KeyEventHandler(tabs, 5, sectionOrder));
                    // The content is set before show(), and the show listener fills the title,
                    // tabs and grid for the starting section once the dialog is visible.
                    dialog.setContentView(root);
                    dialog.setOnShowListener(new EditShowListener(this, section, adapterRef, sectionTitle, hint, savedBadge,
                            emptyLabel, favoritesGrid, tabs));
                    dialog.show();
                    // The window is configured after show() and only when it exists: transparent
                    // background, match-parent size and the full-screen flag, then the system bars
                    // are hidden.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.setLayout(-1, -1);
                        window.addFlags(1024);
                        // Pick the system bar controller that matches the running API level
                        View decorView = window.getDecorView();
                        KeyboardController keyboard = new KeyboardController(decorView);
                        int sdk = Build.VERSION.SDK_INT;
                        SystemBarController controller;
                        // API 30 and above use controller mode 1 and lower levels use mode 0;
                        // applyInsets runs before hideSystemBars.
                        if (sdk >= 35) {
                            controller = new SystemBarController(window, keyboard, 1);
                        } else if (sdk >= 30) {
                            controller = new SystemBarController(window, keyboard, 1);
                        } else if (sdk >= 26) {
                            controller = new SystemBarController(window, keyboard, 0);
                        } else if (sdk >= 23) {
                            controller = new SystemBarController(window, keyboard, 0);
                        } else {
                            controller = new SystemBarController(window, keyboard, 0);
                        }
                        controller.applyInsets();
                        controller.hideSystemBars();
                        // Returning here ends the edit branch; the else branch below is the
                        // browser dialog.
                        return;
                    }
                }
            } else {
                int favoriteIcon = R.drawable.ic_favorite_filled;
                Context context = getContext();
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                activeDialog = dialog;
                dialog.setOnDismissListener(new DismissListener(this, dialog, 1));
                // The browser dialog keeps its section in a ProfileState, the holder type
                // updateHeader reads.
                ProfileState section = new ProfileState(0);
                StreamType initial;
                if (CoroutineUtils.isValidCategory(requested)) {
                    initial = requested;
                } else {
                    initial = null;
                }
                section.value = initial == null ? (StreamType) CollectionHelpers.first(CoroutineUtils.getCategories())
                        : initial;
                LinearLayout root = new LinearLayout(getContext());
                root.setOrientation(1);
                root.setPadding(dp(48), dp(30), dp(48), dp(30));
                root.setBackgroundColor(-16313058);
                LinearLayout header = new LinearLayout(getContext());
                header.setGravity(16);
                LinearLayout headerText = new LinearLayout(getContext());
                headerText.setOrientation(1);
                TextView overline = PosterHelper.createTextViewDefault(getContext(),
                        editMode ? AppLocale.language.equals("en") ? "EDIT MODE" : "MODO EDICI\u00d3N"
                        : this.collectionMode ? AppLocale.language.equals("en") ? "YOUR COLLECTION" : "TU COLECCI\u00d3N"
                        : AppLocale.language.equals("en") ? "YOUR ACTIVITY" : "TU ACTIVIDAD", 11, 16);
                overline.setTextColor(-1703918);
                overline.setLetterSpacing(0.15F);
                headerText.addView(overline);
                TextView sectionTitle = PosterHelper.createTextViewDefault(getContext(), "", 26, 16);
                headerText.addView(sectionTitle, new LinearLayout.LayoutParams(-1, dp(42)));
                header.addView(headerText, new LinearLayout.LayoutParams(0, -2, 1.0F));
                TextView closeButton = PosterHelper.createButtonDefault(getContext(),
                        editMode ? AppLocale.language.equals("en") ? "Done" : "Terminar"
                        : AppLocale.language.equals("en") ? "Close" : "Cerrar", 0, 12);
                closeButton.setCompoundDrawablesWithIntrinsicBounds(!editMode ? 0 : favoriteIcon, 0, 0, 0);
                closeButton.setCompoundDrawablePadding(dp(9));
                header.addView(closeButton, new LinearLayout.LayoutParams(-2, dp(44)));
                root.addView(header);
                // The notice strip is added only for edit mode, between the header and the tab
                // row.
                if (editMode) {
                    TextView notice = PosterHelper.createTextViewDefault(getContext(),
                            AppLocale.language.equals("en") ? "Select a cover to remove it. Changes are saved instantly."
                            : "Selecciona una portada para quitarla. Los cambios se guardan al instante.", 14, 24);
                    notice.setTextColor(-3881777);
                    notice.setGravity(16);
                    notice.setPadding(dp(18), 0, dp(18), 0);
                    notice.setBackground(PosterHelper.roundedRect(notice.getContext(), -14543334, 12, -10607317));
                    LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(-1, dp(52));
                    noticeParams.topMargin = dp(8);
                    noticeParams.bottomMargin = dp(12);
                    root.addView(notice, noticeParams);
                }
                LinearLayout tabRow = new LinearLayout(getContext());
                tabRow.setGravity(16);
                LinkedHashMap tabs = new LinkedHashMap<>();
                ArrayList sections = CoroutineUtils.getCategories();
                int size = sections.size();
                int index = 0;
                // One button-style tab per category, in getCategories() order; labels and counts
                // are filled later by updateHeader.
                while (index < size) {
                    Object entry = sections.get(index);
                    index++;
                    StreamType sectionType = (StreamType) entry;
                    TextView tab = PosterHelper.createButtonDefault(getContext(), "", 0, 12);
                    tabs.put(sectionType, tab);
                    ViewGroup.MarginLayoutParams tabParams = new LinearLayout.LayoutParams(-2, dp(42));
                    tabParams.setMarginEnd(dp(10));
                    tabRow.addView(tab, tabParams);
                }
                root.addView(tabRow, new LinearLayout.LayoutParams(-1, dp(54)));
                BoundedTvRecyclerView collectionGrid = new BoundedTvRecyclerView(Objects.requireNonNull(getContext()),
                        null, 0, 6, null);
                // A fixed id is given to the grid; it is the only view in this dialog that gets
                // one.
                collectionGrid.setId(R.id.library_collection_grid);
                collectionGrid.getContext();
                // Six columns fit the compact cards across the full width of this dialog.
                collectionGrid.setLayoutManager(new GridLayoutManager(collectionGrid.getContext(), 6));
                collectionGrid.setItemAnimator(null);
                collectionGrid.setClipToPadding(false);
                collectionGrid.setPadding(dp(2), dp(4), dp(2), dp(28));
                TextView emptyLabel = new TextView(getContext());
                emptyLabel.setId(-1);
                emptyLabel.setText("");
                emptyLabel.setTextSize(18.0F);
                emptyLabel.setTextColor(-1);
                emptyLabel.setTypeface(Typeface.create("sans-serif", 1));
                emptyLabel.setGravity(17);
                emptyLabel.setVisibility(8);
                FrameLayout gridFrame = new FrameLayout(getContext());
                gridFrame.addView(collectionGrid, new FrameLayout.LayoutParams(-1, -1));
                gridFrame.addView(emptyLabel, new FrameLayout.LayoutParams(-1, -1));
                root.addView(gridFrame, new LinearLayout.LayoutParams(-1, 0, 1.0F));
                // Filled after the adapter is built, for the same reason as in the edit branch:
                // the callbacks need the adapter that is created with them.
                ProfileState adapterRef = new ProfileState(0);
                ControlsRefreshAction onChanged = new ControlsRefreshAction(this, section, adapterRef, sectionTitle,
                        emptyLabel, collectionGrid, tabs, editMode);
                EditCallback onSelected = new EditCallback(editMode, this, dialog, sectionTitle, section, emptyLabel,
                        collectionGrid, adapterRef, tabs);
                // The adapter receives both callbacks: onChanged redraws the header and grid, and
                // onSelected handles a chosen cover with access to the dialog.
                ItemsAdapter adapter = new ItemsAdapter(this, editMode, onChanged, onSelected, 2);
                adapterRef.value = adapter;
                collectionGrid.setAdapter(adapter);
                for (Map.Entry entry : (Set<Map.Entry>) tabs.entrySet()) {
                    StreamType key = (StreamType) entry.getKey();
                    View tab = (TextView) entry.getValue();
                    tab.setOnClickListener(new EditOptionClickListener(section, key, sectionTitle, editMode, this,
                            emptyLabel, collectionGrid, adapterRef, tabs));
                    // Every tab shares one NavKeyListener bound to the grid and the current
                    // section, for moving between tabs and covers.
                    tab.setOnKeyListener(new NavKeyListener(collectionGrid, this, section, 4));
                }
                closeButton.setOnClickListener(new DismissClickListener(dialog, 6));
                dialog.setContentView(root);
                // On show, the listener draws the starting section, so the tabs and grid are
                // filled only once the dialog is visible.
                dialog.setOnShowListener(new EditShowListener(this, section, adapterRef, sectionTitle, emptyLabel,
                        collectionGrid, tabs, editMode));
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setLayout(-1, -1);
                    window.addFlags(1024);
                    // Pick the system bar controller that matches the running API level
                    View decorView = window.getDecorView();
                    KeyboardController keyboard = new KeyboardController(decorView);
                    int sdk = Build.VERSION.SDK_INT;
                    SystemBarController controller;
                    // Same window setup as the edit branch: API 30 and above use mode 1, lower
                    // levels mode 0, and the system bars are hidden after the insets are applied.
                    if (sdk >= 35) {
                        controller = new SystemBarController(window, keyboard, 1);
                    } else if (sdk >= 30) {
                        controller = new SystemBarController(window, keyboard, 1);
                    } else if (sdk >= 26) {
                        controller = new SystemBarController(window, keyboard, 0);
                    } else if (sdk >= 23) {
                        controller = new SystemBarController(window, keyboard, 0);
                    } else {
                        controller = new SystemBarController(window, keyboard, 0);
                    }
                    controller.applyInsets();
                    controller.hideSystemBars();
                }
            }
        }
    }
}
