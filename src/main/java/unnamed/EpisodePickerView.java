/*
 * Builds a TV panel that lists a show's episodes by season. It has a header with a title and a
 * close button, a scrolling row of season tabs, a horizontal episode row and a two-line synopsis.
 * The constructor picks the starting season, creates one tab per season value, wires focus between
 * the tabs and the close button, and ends by calling selectSeason. selectSeason highlights the
 * chosen tab, rebuilds visibleEpisodes from that season's entries, notifies the row's adapter,
 * scrolls to the episode whose id matches selectedEpisodeId (or to position 0) and shows that
 * episode's synopsis.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.TvRowLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodePickerView extends LinearLayout {
    public static final int DEFAULT_INDEX;

    public final List<Episode> episodes;
    public final String selectedEpisodeId;
    public final DimensionResolver onEpisodeSelected;
    public final BoundedTvRecyclerView episodeRow;
    public final TextView synopsisView;
    /**
     * Holds IndexedValue2 wrappers whose value is an Episode, only for selectedSeason, and is
     * replaced as a whole on each selectSeason call.
     */
    public List visibleEpisodes;
    public int selectedSeason;
    /**
     * LinkedHashMap keeps the order in which tabs were added, so values() lists them left to
     * right, matching the tab bar.
     */
    public final LinkedHashMap<Integer, TextView> seasonViews;

    static {
        DEFAULT_INDEX = 0;
    }

    public EpisodePickerView(Context context, List<Episode> episodeList, String episodeId, final Task onDismiss, final DimensionResolver onEpisodeSelected) {
        super(context);

        episodes = episodeList;
        selectedEpisodeId = episodeId;
        this.onEpisodeSelected = onEpisodeSelected;

        // Start on the season of the selected episode, or of the first episode
        Episode initialEpisode = null;
        for (Episode episode : episodeList) {
            if (Intrinsics.areEqual(episode.getId(), episodeId)) {
                initialEpisode = episode;
                break;
            }
        }
        selectedSeason = (initialEpisode == null ? (Episode) gs.Z(episodeList) : initialEpisode).getSeason();
        // Stays empty until selectSeason runs at the end of the constructor, so the adapter
        // attached earlier first sees an empty list.
        visibleEpisodes = EmptyList.INSTANCE;
        seasonViews = new LinkedHashMap<>();

        episodeRow = new BoundedTvRecyclerView(context, null, 0, 6, null);
        episodeRow.setLayoutManager(new TvRowLayoutManager(0));
        episodeRow.setItemAnimator(null);
        episodeRow.setFocusable(false);
        episodeRow.setClipToPadding(false);
        // setPadding takes raw pixels, so this padding is not scaled by dpToPx.
        episodeRow.setPadding(2, 4, 2, 4);

        synopsisView = PosterHelper.createLabel(context, "", 12, 24);
        synopsisView.setTextColor(-2039574);
        synopsisView.setMaxLines(2);
        synopsisView.setEllipsize(TextUtils.TruncateAt.END);

        // Setup root layout
        setOrientation(VERTICAL);
        // dpToPx scales by display density; at density 2.0, 28 dp becomes 56 px.
        setPadding(dpToPx(28), dpToPx(12), dpToPx(28), dpToPx(12));

        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-333702102, -150139627});
        bg.setCornerRadius(dpToPx(20));
        setBackground(bg);

        // Header
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = PosterHelper.createLabel(context, AppLocale.language.equals("en") ? "Episodes" : "Episodios", 21, 16);
        // Zero width with weight 1 lets the title take whatever width the 40 dp close button
        // leaves.
        header.addView(titleView, new LinearLayout.LayoutParams(0, dpToPx(30), 1.0f));

        final TextView closeView = PosterHelper.createLabel(context, "×", 24, 16);
        closeView.setId(View.generateViewId());
        closeView.setContentDescription(AppLocale.language.equals("en") ? "Close episodes" : "Cerrar episodios");
        closeView.setGravity(Gravity.CENTER);
        closeView.setFocusable(true);
        closeView.setBackgroundResource(R.drawable.bg_vod_icon);
        closeView.setOnClickListener(new CloseClickListener(10, onDismiss));
        header.addView(closeView, new LinearLayout.LayoutParams(dpToPx(40), dpToPx(30)));
        addView(header);

        // Season tabs
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFocusable(false);

        LinearLayout seasonLayout = new LinearLayout(context);

        // Receives one entry per episode, so each season number appears once for every episode in
        // it before the gs chain below processes the list.
        ArrayList<Integer> seasonNumbers = new ArrayList<>(ListUtils.T(episodeList));
        for (Episode episode : episodeList) {
            seasonNumbers.add(Integer.valueOf(episode.getSeason()));
        }
        Iterator seasonIter = gs.l0(gs.q0(gs.s0(seasonNumbers))).iterator();
        while (seasonIter.hasNext()) {
            final int seasonNum = ((Number) seasonIter.next()).intValue();
            String seasonName = AppLocale.language.equals("en") ? ("Season " + seasonNum) : ("Temporada " + seasonNum);
            TextView seasonView = new TextView(context);
            seasonView.setId(-1);
            seasonView.setText(seasonName);
            seasonView.setTextSize(13);
            seasonView.setTextColor(-1);
            seasonView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            seasonView.setId(View.generateViewId());
            seasonView.setFocusable(true);
            seasonView.setGravity(Gravity.CENTER);
            seasonView.setPadding(dpToPx(14), 0, dpToPx(14), 0);
            seasonView.setBackgroundResource(R.drawable.yorchflix_vod_action);
            seasonView.setOnClickListener(new SeasonClickListener(seasonNum, 4, this));
            // Keyed by season number so selectSeason can find and highlight each tab.
            seasonViews.put(seasonNum, seasonView);
            // -2 is WRAP_CONTENT, so each tab is as wide as its text plus padding and 34 dp tall.
            LinearLayout.LayoutParams seasonParams = new LinearLayout.LayoutParams(-2, dpToPx(34));
            seasonParams.setMarginEnd(dpToPx(8));
            seasonLayout.addView(seasonView, seasonParams);
        }

        // Copied into a list so neighbours can be reached by index.
        List<TextView> seasonViewList = gs.q0(seasonViews.values());
        for (int idx = 0; idx < seasonViewList.size(); idx++) {
            final TextView currentView = seasonViewList.get(idx);
            final int currentIdx = idx;
            // Math.max keeps the first tab's left target on itself; with three tabs, left goes
            // 0→0, 1→0, 2→1, and right from the last tab goes to the close button.
            currentView.setNextFocusLeftId(seasonViewList.get(Math.max(0, currentIdx - 1)).getId());
            currentView.setNextFocusRightId(currentIdx == seasonViewList.size() - 1
                    ? closeView.getId()
                    : seasonViewList.get(currentIdx + 1).getId());
            // Pointing up at itself keeps focus inside the tab bar when up is pressed.
            currentView.setNextFocusUpId(currentView.getId());
            currentView.setOnKeyListener(new KeyEventHandler(this, 10, seasonViewList.get(currentIdx)));
        }

        // Left and down from the close button both lead to the tab that gs.f0 picks from the list,
        // while right and up keep focus on the close button.
        closeView.setNextFocusLeftId(((TextView) gs.f0(seasonViewList)).getId());
        closeView.setNextFocusRightId(closeView.getId());
        closeView.setNextFocusUpId(closeView.getId());
        closeView.setNextFocusDownId(((TextView) gs.f0(seasonViewList)).getId());

        scrollView.addView(seasonLayout);
        // -1 is MATCH_PARENT, so the tab bar spans the full width at 40 dp high.
        LinearLayout.LayoutParams tabBarParams = new LinearLayout.LayoutParams(-1, dpToPx(40));
        tabBarParams.topMargin = dpToPx(8);
        addView(scrollView, tabBarParams);

        // Episode row
        episodeRow.setAdapter(new RowPagerAdapter(this, 6));
        // Zero height with weight 1 gives the episode row the vertical space left between the tab
        // bar and the synopsis.
        addView(episodeRow, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // Synopsis view
        LinearLayout.LayoutParams synParams = new LinearLayout.LayoutParams(-1, dpToPx(38));
        synParams.topMargin = dpToPx(6);
        addView(synopsisView, synParams);

        // Must come last, because it reads seasonViews and the adapter, which are both set up
        // above.
        selectSeason(selectedSeason);
    }

    /**
     * Builds the synopsis line from the details text and the plot text; the details are kept only
     * when az1.L0 returns false for them, and the plot is swapped for a localized placeholder when
     * az1.L0 returns true.
     */
    public final void showSynopsis(Episode episode) {
        String desc = episode.getDetails();
        if (desc == null) desc = "";

        String desc2 = null;
        if (!az1.L0(desc)) {
            desc2 = desc;
        }

        String plot = episode.getSynopsis();
        if (plot == null) plot = "";

        String text = plot;
        if (az1.L0(plot)) {
            text = AppLocale.language.equals("en") ? "No synopsis available for this episode." : "Sin sinopsis disponible para este episodio.";
        }

        // desc2 may be null, and the loop below drops it, so one or two strings reach gs.e0 with
        // the separator "  ·  ".
        List<String> filtered = CollectionsKt.listOf(new String[]{desc2, text});
        List<String> result = new ArrayList();
        for (String s : filtered) {
            if (s != null) {
                result.add(s);
            }
        }
        String joined = gs.e0(result, "  ·  ", null, null, null, 62);
        synopsisView.setText(joined);
    }

    public final int dpToPx(int dp) {
        Context ctx = getContext();
        // The cast truncates; at density 1.5, 13 dp gives 19.5 and becomes 19.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * Uses the same search as selectSeason: position of the selected id among visibleEpisodes,
     * falling back to 0, then b0 and a posted ScrollRunnable with that position.
     */
    public final void scrollToSelected() {
        int index = -1;
        int i = 0;
        Iterator iter = visibleEpisodes.iterator();
        while (true) {
            if (!iter.hasNext()) break;
            IndexedValue2 indexed = (IndexedValue2) iter.next();
            if (Intrinsics.areEqual(((Episode) indexed.value).getId(), selectedEpisodeId)) {
                index = i;
                break;
            }
            i++;
        }
        // The selected episode is absent when it belongs to another season, and the row then goes
        // to its first item.
        if (index < 0) index = 0;
        episodeRow.b0(index);
        episodeRow.post(new ScrollRunnable(this, index, 0));
    }

    public final void selectSeason(int season) {
        selectedSeason = season;

        Iterator<Map.Entry<Integer, TextView>> entryIter = seasonViews.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry<Integer, TextView> entry = entryIter.next();
            int seasonNum = entry.getKey();
            TextView tabView = entry.getValue();
            // Only the tab whose key equals season is selected and given the highlight colour;
            // every other tab is reset to -1.
            tabView.setSelected(seasonNum == season);
            tabView.setTextColor(seasonNum == season ? -38032 : -1);
        }

        List visible = new ArrayList();
        // Entries keep the IndexedValue2 wrapper from n70 rather than the bare Episode, and the
        // adapter and the scroll search both unwrap them through .value.
        n70 episodeIter = new n70(episodes.iterator());
        while (episodeIter.hasNext()) {
            IndexedValue2 indexed = (IndexedValue2) episodeIter.next();
            if (((Episode) indexed.value).getSeason() == season) {
                visible.add(indexed);
            }
        }
        visibleEpisodes = visible;
        uk1 adapter = (uk1) episodeRow.getAdapter();
        if (adapter != null) {
            adapter.d();
        }

        int scrollPos = -1;
        int pos = 0;
        for (Object item : visibleEpisodes) {
            if (Intrinsics.areEqual(((Episode) ((IndexedValue2) item).value).getId(), selectedEpisodeId)) {
                scrollPos = pos;
                break;
            }
            pos++;
        }
        // No match in this season falls back to position 0, the same rule scrollToSelected uses.
        if (scrollPos < 0) scrollPos = 0;

        episodeRow.b0(scrollPos);

        IndexedValue2 focused = (IndexedValue2) gs.b0(scrollPos, visibleEpisodes);
        // When gs.b0 yields null for scrollPos, the synopsis keeps its previous text.
        if (focused != null) {
            Episode focusedEp = (Episode) focused.value;
            if (focusedEp != null) {
                showSynopsis(focusedEp);
            }
        }
    }
}
