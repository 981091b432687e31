/*
 * Builds the whole details screen for one movie or series in code, with no layout file. Views
 * stack in add order: a wallpaper image, a scrim, then a NestedScrollView. The scroll view holds
 * one vertical column with the title or logo, a metadata row, genres, a three-line synopsis with a
 * hidden read-more button, a sideways row of action buttons, director, cast and two list sections.
 * A hidden one-pixel player card follows, and for series a full-screen episodes panel on top.
 * Views carry resource ids so other code can find and fill them, and the constructor ends by
 * attaching one key handler to each action button.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;

import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.R;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class TitleDetailsView extends FrameLayout {
    public TitleDetailsView(ViewContext context, boolean isSeries) {
        super(context);
        // The episodes panel sets the same background color, so both surfaces match.
        setBackgroundColor(-16313058);

        WallpaperImageView wallpaperImageView = new WallpaperImageView(context);
        // MATRIX scale type draws the drawable through the view's image matrix instead of fitting
        // it to the bounds.
        wallpaperImageView.setScaleType(ImageView.ScaleType.MATRIX);
        wallpaperImageView.setId(R.id.iv_bg_wallpaper);
        // In these layout params, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, as throughout this
        // constructor.
        addView(wallpaperImageView, new FrameLayout.LayoutParams(-1, -1));
        // FrameLayout draws children in add order, so the scrim lies over the wallpaper and under
        // the scrolling content.
        addView(new ScrimView(context), new FrameLayout.LayoutParams(-1, -1));

        NestedScrollView nestedScrollView = new NestedScrollView(context);
        nestedScrollView.setId(R.id.details_scroll);
        // fillViewport makes the column at least as tall as the viewport when the content is
        // short.
        nestedScrollView.setFillViewport(true);
        // Kept non-focusable so key focus goes to the buttons and lists inside.
        nestedScrollView.setFocusable(false);
        nestedScrollView.setClipToPadding(false);
        addView(nestedScrollView, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 1 is VERTICAL. The 160dp bottom padding leaves empty space under the last
        // section when scrolled to the end.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(dpToPx(44), dpToPx(18), dpToPx(30), dpToPx(160));
        nestedScrollView.addView(linearLayout);

        // The title text and the logo share one 670x132dp frame and overlap in the same slot. The
        // logo starts GONE (visibility 8) and is only 380dp wide.
        FrameLayout frameLayout = new FrameLayout(context);
        TextView titleView = createTextView(R.id.tv_title, 46, "", true);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Gravity 16 is CENTER_VERTICAL, so a one-line title sits at mid-height in the 132dp
        // frame.
        frameLayout.addView(titleView, new FrameLayout.LayoutParams(-1, -2, 16));

        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cinema_title_logo);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setVisibility(8);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(dpToPx(380), -1));
        linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(dpToPx(670), dpToPx(132)));

        LinearLayout linearLayout2 = new LinearLayout(context);
        // Orientation 0 is HORIZONTAL, and gravity 16 centres the row's items vertically.
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        // The label is chosen by isSeries first, then by language: "en" gives SERIES or MOVIE, and
        // any other value gives SERIE or PELÍCULA. The 12dp right margin separates it from the
        // rating.
        TextView subtitleView = createTextView(R.id.tv_subtitle, 12, isSeries ? AppLocale.language.equals("en") ? "SERIES" : "SERIE" : AppLocale.language.equals("en") ? "MOVIE" : "PEL\u00cdCULA", false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.rightMargin = dpToPx(12);
        linearLayout2.addView(subtitleView, layoutParams);

        TextView ratingView = createTextView(R.id.tv_rating, 12, "", true);
        // The padding keeps the rating text off the edges of its rounded background.
        ratingView.setPadding(dpToPx(9), dpToPx(6), dpToPx(9), dpToPx(6));
        ratingView.setBackground(PosterHelper.roundedRectDefault(context, 1144732483, 5, 8));
        linearLayout2.addView(ratingView);

        TextView seasonCountView = createTextView(R.id.tv_season_count, 12, "", false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.leftMargin = dpToPx(12);
        linearLayout2.addView(seasonCountView, layoutParams2);
        // The metadata row has a fixed 36dp height.
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, dpToPx(36)));

        TextView genresView = createTextView(R.id.tv_genres_list, 12, "", false);
        genresView.setTextColor(-4144953);
        linearLayout.addView(genresView);

        // Starts with a localized loading placeholder and is capped at three lines with an end
        // ellipsis.
        TextView synopsisView = createTextView(R.id.tv_synopsis, 15, Localizer.localize("Cargando la historia\u2026", "Loading story\u2026"), false);
        synopsisView.setMaxLines(3);
        synopsisView.setEllipsize(TextUtils.TruncateAt.END);
        // Adds dpToPx(3) pixels of extra space between lines; the multiplier of 1.0 keeps the
        // normal line height.
        synopsisView.setLineSpacing(dpToPx(3), 1.0f);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.topMargin = dpToPx(20);
        layoutParams3.bottomMargin = dpToPx(8);
        linearLayout.addView(synopsisView, layoutParams3);

        TextView readMoreButton = PosterHelper.createButtonDefault(context, Localizer.localize("Ver m\u00e1s", "Read more"), 0, 12);
        // Starts GONE. The click listener and the pre-draw listener are both given this same
        // synopsis view.
        readMoreButton.setVisibility(8);
        readMoreButton.setOnClickListener(new ExpandClickListener(context, this, synopsisView, 2));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, dpToPx(38));
        layoutParams4.bottomMargin = dpToPx(16);
        linearLayout.addView(readMoreButton, layoutParams4);

        // Shows the "read more" button once the synopsis is measured as ellipsized
        synopsisView.getViewTreeObserver().addOnPreDrawListener(new EllipsisPreDrawListener(synopsisView, readMoreButton));

        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setOrientation(0);
        linearLayout3.setGravity(16);
        // The action row sits in a HorizontalScrollView so it can scroll sideways when wider than
        // the screen. Its scroll bar is hidden and the scroll view itself takes no focus.
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setId(R.id.layout_buttons_scroll);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setFocusable(false);
        horizontalScrollView.addView(linearLayout3);
        linearLayout.addView(horizontalScrollView, new LinearLayout.LayoutParams(-1, -2));

        // The Resume button is stacked over its progress bar in one vertical group that starts
        // GONE, so the row begins with Play.
        LinearLayout linearLayout4 = new LinearLayout(context);
        linearLayout4.setId(R.id.layout_continue_watching);
        linearLayout4.setOrientation(1);
        linearLayout4.setVisibility(8);
        linearLayout4.addView(PosterHelper.createButton(context, Localizer.localize("Reanudar", "Resume"), R.id.btn_continue_watching, true), new LinearLayout.LayoutParams(-2, dpToPx(46)));

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(R.id.progress_continue_watching);
        // A max of 1000 gives per-mille steps: setProgress(250) fills a quarter of the bar and
        // setProgress(1000) fills all of it.
        progressBar.setMax(1000);
        progressBar.setProgressTintList(ColorStateList.valueOf(-1703918));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, dpToPx(3));
        layoutParams5.topMargin = dpToPx(3);
        // The 15dp side margins inset the 3dp bar under the button.
        layoutParams5.leftMargin = dpToPx(15);
        layoutParams5.rightMargin = dpToPx(15);
        linearLayout4.addView(progressBar, layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams6.rightMargin = dpToPx(10);
        linearLayout3.addView(linearLayout4, layoutParams6);

        // Row order is the resume group, Play, Episodes (series only), My list, then the hidden
        // Next episode button, each 46dp tall.
        TextView playButton = PosterHelper.createButton(context, Localizer.localize("\u25b6  Reproducir", "\u25b6  Play"), R.id.btn_full_screen, true);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-2, dpToPx(46));
        layoutParams7.rightMargin = dpToPx(10);
        linearLayout3.addView(playButton, layoutParams7);

        if (isSeries) {
            TextView episodesButton = PosterHelper.createButton(context, Localizer.localize("\u25a4  Episodios", "\u25a4  Episodes"), R.id.btn_episodes, false);
            LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-2, dpToPx(46));
            layoutParams8.rightMargin = dpToPx(10);
            linearLayout3.addView(episodesButton, layoutParams8);
        }

        TextView favoriteButton = PosterHelper.createButton(context, Localizer.localize("\uff0b  Mi lista", "\uff0b  My list"), R.id.btn_favorite, false);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-2, dpToPx(46));
        layoutParams9.rightMargin = dpToPx(10);
        linearLayout3.addView(favoriteButton, layoutParams9);

        View nextEpisodeButton = PosterHelper.createButton(context, Localizer.localize("Siguiente episodio", "Next episode"), R.id.btn_next_episode, false);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-2, dpToPx(46));
        layoutParams10.rightMargin = dpToPx(10);
        linearLayout3.addView(nextEpisodeButton, layoutParams10);
        // Added to the row but GONE, so it takes no space while hidden.
        nextEpisodeButton.setVisibility(8);

        TextView directorView = createTextView(R.id.tv_director, 12, "", false);
        directorView.setTextColor(-5197639);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams11.topMargin = dpToPx(18);
        linearLayout.addView(directorView, layoutParams11);

        TextView castTitleView = createTextView(R.id.cinema_cast_title, 18, Localizer.localize("Reparto", "Cast"), true);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams12.topMargin = dpToPx(32);
        layoutParams12.bottomMargin = dpToPx(12);
        linearLayout.addView(castTitleView, layoutParams12);

        // The cast list is a fixed 150dp tall, with nested scrolling off so it does not take part
        // in the outer NestedScrollView's nested scroll handling.
        BoundedTvRecyclerView boundedTvRecyclerView = new BoundedTvRecyclerView(context, null, 0, 6, null);
        boundedTvRecyclerView.setId(R.id.cinema_cast);
        boundedTvRecyclerView.setNestedScrollingEnabled(false);
        boundedTvRecyclerView.setClipToPadding(false);
        linearLayout.addView(boundedTvRecyclerView, new LinearLayout.LayoutParams(-1, dpToPx(150)));

        // The plain-text cast view and its toggle are created empty and GONE.
        View castTextView = createTextView(R.id.tv_cast, 13, "", false);
        castTextView.setVisibility(8);
        linearLayout.addView(castTextView);

        View castToggleView = createTextView(R.id.btn_cast_toggle, 13, "", false);
        castToggleView.setVisibility(8);
        linearLayout.addView(castToggleView);

        // Each call appends a title and a 270dp list under the given ids; Recommendations comes
        // before Similar titles in the column.
        addSection(linearLayout, this, context, R.id.tv_suggest_title, R.id.rv_suggested, Localizer.localize("Recomendaciones", "Recommendations"));
        addSection(linearLayout, this, context, R.id.cinema_similar_title, R.id.cinema_similar, Localizer.localize("Contenido similar", "Similar titles"));

        // The similar section is built, then hidden by finding its two ids; Recommendations stays
        // visible.
        findViewById(R.id.cinema_similar_title).setVisibility(8);
        findViewById(R.id.cinema_similar).setVisibility(8);

        // The player card starts GONE. Its children stack in order: PlayerView, placeholder image,
        // centre play icon, loading spinner.
        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setId(R.id.card_player);
        frameLayout2.setVisibility(8);

        View playerView = new PlayerView(context);
        playerView.setId(R.id.mini_player_view);
        frameLayout2.addView(playerView);

        View imageView2 = new ImageView(context);
        imageView2.setId(R.id.iv_player_placeholder);
        frameLayout2.addView(imageView2);

        View imageView3 = new ImageView(context);
        imageView3.setId(R.id.iv_play_icon_center);
        frameLayout2.addView(imageView3);

        View progressBar2 = new ProgressBar(context);
        progressBar2.setId(R.id.pb_mini_loading);
        frameLayout2.addView(progressBar2);

        // Params (1, 1) mean one pixel each way, not MATCH_PARENT or WRAP_CONTENT.
        addView(frameLayout2, new FrameLayout.LayoutParams(1, 1));

        // Series only: an episodes panel filling the whole view. It is added last, so it draws
        // above the scroll content and the player card, and it starts GONE.
        if (isSeries) {
            LinearLayout episodesLayout = new LinearLayout(context);
            episodesLayout.setId(R.id.cinema_episodes);
            episodesLayout.setOrientation(1);
            episodesLayout.setVisibility(8);
            episodesLayout.setBackgroundColor(-16313058);
            episodesLayout.setPadding(dpToPx(36), dpToPx(20), dpToPx(30), dpToPx(20));

            LinearLayout linearLayout5 = new LinearLayout(context);
            linearLayout5.setGravity(16);
            // An id of -1 equals View.NO_ID, so this header cannot be found by id.
            TextView episodesHeaderView = createTextView(-1, 12, Localizer.localize("TEMPORADAS Y EPISODIOS", "SEASONS AND EPISODES"), true);
            episodesHeaderView.setTextColor(-5197639);
            linearLayout5.addView(episodesHeaderView, new LinearLayout.LayoutParams(-2, dpToPx(32)));
            episodesLayout.addView(linearLayout5);

            TextView episodesEmptyView = createTextView(R.id.cinema_episode_empty, 15, Localizer.localize("Cargando episodios\u2026", "Loading episodes\u2026"), false);
            LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams13.topMargin = dpToPx(16);
            episodesLayout.addView(episodesEmptyView, layoutParams13);

            LinearLayout linearLayout6 = new LinearLayout(context);
            linearLayout6.setOrientation(0);
            BoundedTvRecyclerView boundedTvRecyclerView2 = new BoundedTvRecyclerView(context, null, 0, 6, null);
            boundedTvRecyclerView2.setId(R.id.rv_seasons);
            boundedTvRecyclerView2.setClipToPadding(false);
            // The seasons list is fixed at 230dp wide, with a 32dp gap before the episodes list.
            LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(dpToPx(230), -1);
            layoutParams14.rightMargin = dpToPx(32);
            linearLayout6.addView(boundedTvRecyclerView2, layoutParams14);

            BoundedTvRecyclerView boundedTvRecyclerView3 = new BoundedTvRecyclerView(context, null, 0, 6, null);
            boundedTvRecyclerView3.setId(R.id.rv_episodes);
            boundedTvRecyclerView3.setClipToPadding(false);
            boundedTvRecyclerView3.setPadding(dpToPx(4), dpToPx(6), dpToPx(4), dpToPx(20));
            // Width 0 with weight 1 gives the episodes list all the horizontal space the seasons
            // list leaves.
            linearLayout6.addView(boundedTvRecyclerView3, new LinearLayout.LayoutParams(0, -1, 1.0f));

            // Height 0 with weight 1 lets the two lists fill the panel height left below the
            // header and the loading text.
            LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(-1, 0, 1.0f);
            layoutParams15.topMargin = dpToPx(20);
            episodesLayout.addView(linearLayout6, layoutParams15);
            addView(episodesLayout, new FrameLayout.LayoutParams(-1, -1));
        }

        // The same kind of key handler goes to all five action buttons. For a movie no Episodes
        // button exists, so findViewById returns null for btn_episodes and the null check skips
        // it. Each button gets its own handler instance.
        Iterator it = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.btn_full_screen), Integer.valueOf(R.id.btn_continue_watching), Integer.valueOf(R.id.btn_favorite), Integer.valueOf(R.id.btn_episodes), Integer.valueOf(R.id.btn_next_episode)}).iterator();
        while (it.hasNext()) {
            View button = findViewById(((Number) it.next()).intValue());
            if (button != null) {
                button.setOnKeyListener(new KeyEventHandler(nestedScrollView, 2, readMoreButton));
            }
        }
    }

    /**
     * Appends one section to linearLayout: a bold 18sp title with 28dp above and 12dp below, then
     * a 270dp tall list with the given id. The method is static, so it goes through detailsView
     * for dpToPx and createTextView. The title is added first so it sits above its list.
     */
    public static final void addSection(LinearLayout linearLayout, TitleDetailsView detailsView, ViewContext context, int titleId, int idRecyclerView, String text) {

        TextView sectionTitle = detailsView.createTextView(titleId, 18, text, true);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.topMargin = detailsView.dpToPx(28);
        titleParams.bottomMargin = detailsView.dpToPx(12);

        linearLayout.addView(sectionTitle, titleParams);

        BoundedTvRecyclerView recyclerView =
                new BoundedTvRecyclerView(context, null, 0, 6, null);
        recyclerView.setId(idRecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);

        int padStart = detailsView.dpToPx(3);
        int padTop = detailsView.dpToPx(4);
        int padEnd = detailsView.dpToPx(6);

        // Padding is 3dp on the left, 4dp on top, and 6dp on both the right and the bottom.
        recyclerView.setPadding(padStart, padTop, padEnd, padEnd);

        LinearLayout.LayoutParams listParams =
                new LinearLayout.LayoutParams(-1, detailsView.dpToPx(270));

        linearLayout.addView(recyclerView, listParams);
    }

    /**
     * Multiplies dp by the display density and truncates toward zero: 44dp at density 1.5 gives
     * 66px, and 3dp at 1.5 gives 4 (4.5 cut down).
     */
    public final int dpToPx(int dp) {
        Context context = getContext();
        return (int) (context.getResources().getDisplayMetrics().density * ((float) dp));
    }

    /**
     * Builds a white TextView in the sans-serif family. textSize goes to setTextSize(float), which
     * reads it as sp, and bold picks style 1 (BOLD) or 0 (NORMAL). An id of -1 leaves the view
     * without an id.
     */
    public final TextView createTextView(int id, int textSize, String text, boolean bold) {
        Context context = getContext();
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setText(text);
        textView.setTextSize((float) textSize);
        textView.setTextColor(-1);
        textView.setTypeface(Typeface.create("sans-serif", bold ? 1 : 0));
        return textView;
    }
}
