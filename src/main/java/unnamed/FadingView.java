/*
 * Controls the loading screen's views. The constructor looks up every view once, sets the
 * localized fixed labels and paints all category rows as waiting. Callers report progress with
 * showProgress, which takes a completed step count, a total and CatalogCounts. They use
 * showMessage for free indeterminate text, and showTopRankings or showUpdating for later phases.
 * Both showProgress and showMessage end in updateCategories. That method maps steps 3, 4 and 5 to
 * the live TV, movies and series rows, restyles every row and restarts the pulse on the active
 * row. Only one pulse AnimatorSet is kept at a time; stopPulse cancels it before another starts.
 * While inProgress is true, the show methods only write a generic loading text.
 */
package unnamed;
import kotlin.collections.IntIterator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import java.util.Iterator;
import java.util.List;

/* Drives the catalog loading screen: overall progress, per-category status and the pulse on the active row. */
public class FadingView {
    /**
     * Row 0 is live TV, row 1 is movies and row 2 is series. statusViews and indicatorViews use
     * the same order, and updateCategories indexes all three lists together.
     */
    public final List<View> categoryViews;
    public final View footerView;
    public final View loadingShell;
    public final TextView messageView;
    public final View mediaRow;
    /**
     * Is null whenever no pulse is running. stopPulse clears it, and updateCategories stores each
     * new pulse here.
     */
    public AnimatorSet pulseAnimator;
    public final TextView countView;
    public final ProgressBar progressBar;
    public final View rootView;
    /**
     * Supplies the counts shown on rows in the ready state. It is reset to EMPTY whenever
     * showProgress reports zero completed steps.
     */
    public CatalogCounts state;
    public final View subtitleView;
    public final List<TextView> statusViews;
    public final View spinnerView;
    public final List<TextView> indicatorViews;
    public final View titleView;
    /**
     * When false, showContainer keeps the back control hidden.
     */
    public final boolean backAllowed;
    /**
     * When true, showProgress and showMessage only set a generic "Loading..." text,
     * showTopRankings does nothing and the back control is hidden.
     */
    public boolean inProgress;

    public FadingView(View rootView, boolean backAllowed) {
        this.rootView = rootView;
        this.backAllowed = backAllowed;
        View loadingShell = rootView.findViewById(R.id.cinema_loading_shell);
        this.loadingShell = loadingShell;
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        this.progressBar = progressBar;
        TextView messageView = (TextView) rootView.findViewById(R.id.tv_loading_message);
        this.messageView = messageView;
        TextView countView = (TextView) rootView.findViewById(R.id.cinema_loading_count);
        this.countView = countView;
        View titleView = rootView.findViewById(R.id.cinema_loading_title);
        this.titleView = titleView;
        View subtitleView = rootView.findViewById(R.id.cinema_loading_subtitle);
        this.subtitleView = subtitleView;
        View footerView = rootView.findViewById(R.id.cinema_loading_footer);
        this.footerView = footerView;
        this.mediaRow = rootView.findViewById(R.id.cinema_loading_media_row);
        this.spinnerView = rootView.findViewById(R.id.cinema_profile_spinner);
        View categoryTv = rootView.findViewById(R.id.cinema_loading_tv);
        View categoryMovies = rootView.findViewById(R.id.cinema_loading_movies);
        View categorySeries = rootView.findViewById(R.id.cinema_loading_series);
        List<View> cats = CollectionUtils.listOf(new View[]{categoryTv, categoryMovies, categorySeries});

        this.categoryViews = cats;

        this.statusViews = CollectionUtils.listOf(new TextView[]{(TextView) rootView.findViewById(R.id.cinema_loading_tv_status), (TextView) rootView.findViewById(R.id.cinema_loading_movies_status), (TextView) rootView.findViewById(R.id.cinema_loading_series_status)});
        this.indicatorViews = CollectionUtils.listOf(new TextView[]{(TextView) rootView.findViewById(R.id.cinema_loading_tv_indicator), (TextView) rootView.findViewById(R.id.cinema_loading_movies_indicator), (TextView) rootView.findViewById(R.id.cinema_loading_series_indicator)});
        this.state = CatalogCounts.EMPTY;
        ((TextView) rootView.findViewById(R.id.cinema_loading_title)).setText(Localizer.localized("Preparando tu contenido", "Preparing your content"));
        ((TextView) rootView.findViewById(R.id.cinema_loading_subtitle)).setText(Localizer.localized("Organizando tus listas para que todo esté listo.", "Organizing your lists so everything is ready."));
        ((TextView) rootView.findViewById(R.id.cinema_loading_tv_label)).setText(Localizer.localized("TV en vivo", "Live TV"));
        ((TextView) rootView.findViewById(R.id.cinema_loading_movies_label)).setText(Localizer.localized("Películas", "Movies"));
        ((TextView) rootView.findViewById(R.id.cinema_loading_series_label)).setText("Series");
        ((TextView) rootView.findViewById(R.id.cinema_loading_footer)).setText(Localizer.localized("Mantén Demo Stream abierto mientras termina este proceso.", "Keep Demo Stream open while this process finishes."));
        ((TextView) rootView.findViewById(R.id.cinema_loading_back)).setText(Localizer.localized("Atrás · Volver a perfiles", "Back · Return to profiles"));
        // Starting at step 0 marks every row as waiting and runs no pulse.
        updateCategories(0);
    }

    /**
     * Converts dp to pixels by multiplying by the display density and truncating. For example, 8
     * at density 2.75 gives 22.
     */
    public static final int dp(FadingView view, int value) {
        Context context = view.rootView.getContext();
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public final void showProgress(int completed, int total, CatalogCounts state) {
        // A report of zero completed steps discards the given counts, so stale numbers cannot
        // appear.
        this.state = completed == 0 ? CatalogCounts.EMPTY : state;
        showContainer();
        if (this.inProgress) {
            this.messageView.setText(AppLocale.language.equals("en") ? "Loading..." : "Cargando...");
            return;
        }
        // A total below 1 is treated as 1 to avoid dividing by zero, and completed is clamped into
        // 0..safeTotal. For example, 4 of 7 gives 400/7 = 57.1, which is truncated to 57%.
        int safeTotal = total >= 1 ? total : 1;
        int safeCompleted = Localizer.clamp(completed, 0, safeTotal);
        int percent = Localizer.clamp((int) ((safeCompleted * 100.0f) / safeTotal), 0, 100);
        this.progressBar.setIndeterminate(false);
        this.progressBar.setMax(100);
        this.progressBar.setProgress(percent);
        this.countView.setText(percent + "%");
        String text;
        // Finished runs show the home-screen text, and steps 0 to 2 show the categories text.
        // Steps 3, 4 and 5 show their download text only if that category is enabled; otherwise
        // the generic text appears.
        if (safeCompleted >= safeTotal) {
            text = AppLocale.language.equals("en") ? "Preparing your home screen..." : "Organizando el inicio...";
        } else if (safeCompleted < 3) {
            text = AppLocale.language.equals("en") ? "Preparing categories..." : "Preparando categorías...";
        } else if (safeCompleted == 3 && AppConfig.isLiveTvEnabled()) {
            text = AppLocale.language.equals("en") ? "Downloading channels..." : "Descargando canales...";
        } else if (safeCompleted == 4 && AppConfig.isMoviesEnabled()) {
            text = AppLocale.language.equals("en") ? "Downloading movies..." : "Descargando películas...";
        } else if (safeCompleted == 5 && AppConfig.isSeriesEnabled()) {
            text = AppLocale.language.equals("en") ? "Downloading series..." : "Descargando series...";
        } else {
            text = AppLocale.language.equals("en") ? "Preparing your content..." : "Preparando tu contenido...";
        }
        this.messageView.setText(text);
        // Passes the clamped count, so steps past the total cannot mark extra rows ready.
        updateCategories(safeCompleted);
    }

    /**
     * Switches to indeterminate mode: it hides the spinner (8 is GONE), clears the percent and
     * resets the rows. Because 0 selects no active row, all rows show as waiting and any pulse
     * stops.
     */
    public final void showMessage(String message) {
        showContainer();
        if (this.inProgress) {
            this.messageView.setText(AppLocale.language.equals("en") ? "Loading..." : "Cargando...");
            return;
        }
        this.spinnerView.setVisibility(8);
        this.progressBar.setIndeterminate(true);
        this.countView.setText("");
        this.messageView.setText(message);
        updateCategories(0);
    }

    /**
     * Leaves the row states as they are but stops the pulse, since no category is loading during
     * this phase.
     */
    public final void showTopRankings() {
        if (!AppConfig.isTopRankingsEnabled() || this.inProgress) {
            return;
        }
        this.messageView.setText(AppLocale.language.equals("en") ? "Preparing movie and series TOP rankings…" : "Preparando TOP de películas y series…");
        this.progressBar.setIndeterminate(true);
        this.countView.setText("");
        stopPulse();
    }

    public final void updateCategories(int completedCount) {
        // Steps are clamped to 0..6. Step 3 activates row 0, step 4 row 1 and step 5 row 2; any
        // other step has no active row (-1).
        int activeIndex = Localizer.clamp(completedCount, 0, 6);
        int activeCategoryIndex = activeIndex == 3 ? 0 : activeIndex == 4 ? 1 : activeIndex == 5 ? 2 : -1;
        List<Boolean> categoryStates = CollectionUtils.listOf(new Boolean[]{AppConfig.isLiveTvEnabled(), AppConfig.isMoviesEnabled(), AppConfig.isSeriesEnabled()});

        IntIterator it = CollectionUtils.indices(this.categoryViews).iterator();
        while (it.hasNext()) {
            int index = it.nextInt();
            // Disabled categories are hidden (8 is GONE) but are still styled below.
            this.categoryViews.get(index).setVisibility(categoryStates.get(index) ? 0 : 8);
            // A row counts as ready once the raw count reaches index+4. For example, a count of 4
            // makes TV ready, movies active and series waiting.
            LoadingStep categoryState = completedCount >= index + 4 ? LoadingStep.READY : index == activeCategoryIndex ? LoadingStep.ACTIVE : LoadingStep.WAITING;
            View itemView = this.categoryViews.get(index);
            TextView statusView = this.statusViews.get(index);
            TextView indicatorView = this.indicatorViews.get(index);
            switch (categoryState) {
                case WAITING:
                    itemView.setBackgroundResource(R.drawable.bg_catalog_loading_waiting);
                    statusView.setText(AppLocale.language.equals("en") ? "Waiting" : "En espera");
                    statusView.setTextColor(-7369575);
                    indicatorView.setText("○");
                    indicatorView.setTextColor(-8948607);
                    break;
                case ACTIVE:
                    itemView.setBackgroundResource(R.drawable.bg_catalog_loading_active);
                    statusView.setText(AppLocale.language.equals("en") ? "Loading" : "Cargando");
                    statusView.setTextColor(-44178);
                    indicatorView.setText("●");
                    indicatorView.setTextColor(-1703918);
                    break;
                case READY:
                    itemView.setBackgroundResource(R.drawable.bg_catalog_loading_ready);
                    CatalogCounts categoryStats = this.state;
                    // Selects the channel, movie or series count for this row and shows negative
                    // counts as 0.
                    int count = index != 0 ? index != 1 ? categoryStats.seriesCount : categoryStats.movieCount : categoryStats.channelCount;
                    if (count < 0) {
                        count = 0;
                    }
                    // Groups the digits in threes with "." as the thousands separator
                    String formattedCount = StringUtils.reversed(ListUtils.joinToString(StringUtils.chunked(3, StringUtils.reversed(String.valueOf(count)).toString()), ".", null, null, null, 62)).toString();
                    // Until the counts are marked loaded, a ready row shows only "Ready". After
                    // that it shows the formatted count with a localized noun, and "series" is the
                    // same in both languages.
                    String readyText = !this.state.loaded
                            ? AppLocale.language.equals("en") ? "Ready" : "Listo"
                            : index != 0
                              ? index != 1
                                ? AppLocale.language.equals("en") ? formattedCount + " series" : formattedCount + " series"
                                : AppLocale.language.equals("en") ? formattedCount + " movies" : formattedCount + " películas"
                              : AppLocale.language.equals("en") ? formattedCount + " channels" : formattedCount + " canales";
                    statusView.setText(readyText);
                    statusView.setTextColor(-11347807);
                    indicatorView.setText("✓");
                    indicatorView.setTextColor(-11347807);
                    break;
                default:
                    Branches.throwUnsupported();
                    return;
            }
        }
        // A pulse runs only when a row is active and its category is enabled; in every other case
        // any earlier pulse is stopped.
        if (activeCategoryIndex < 0 || !categoryStates.get(activeCategoryIndex).booleanValue()) {
            stopPulse();
            return;
        }
        // Stops the previous pulse first so that only one AnimatorSet drives the rows and earlier
        // scaling is reset.
        stopPulse();
        // clampToRange keeps the index inside the list bounds before the row and indicator are
        // fetched.
        View rowView = this.categoryViews.get(Localizer.clampToRange(activeCategoryIndex, CollectionUtils.indices(this.categoryViews)));
        TextView indicator = this.indicatorViews.get(Localizer.clampToRange(activeCategoryIndex, CollectionUtils.indices(this.indicatorViews)));
        AnimatorSet animator = new AnimatorSet();
        // Over 900 ms, the row grows to 102% and back while its indicator fades from 0.35 to full
        // opacity and back.
        animator.playTogether(ObjectAnimator.ofFloat(rowView, View.SCALE_X, 1.0f, 1.02f, 1.0f), ObjectAnimator.ofFloat(rowView, View.SCALE_Y, 1.0f, 1.02f, 1.0f), ObjectAnimator.ofFloat(indicator, View.ALPHA, 0.35f, 1.0f, 0.35f));
        animator.setDuration(900L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new TaggedAnimatorListener(this, 0, animator));
        animator.start();
        // Kept so that the next stopPulse can cancel this set.
        this.pulseAnimator = animator;
    }

    /**
     * Makes the loading container visible. The back control shows only when back is allowed and no
     * in-progress state is set.
     */
    public final void showContainer() {
        this.rootView.findViewById(R.id.loading_container).setVisibility(0);
        this.rootView.findViewById(R.id.cinema_loading_back).setVisibility(this.inProgress || !this.backAllowed ? 8 : 0);
    }

    /**
     * Cancels the stored set and any ViewPropertyAnimator on the rows and indicators. It then
     * resets alpha and scale to 1, so a pulse cut off midway does not leave a row enlarged or
     * dimmed.
     */
    public final void stopPulse() {
        AnimatorSet animatorSet = this.pulseAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.pulseAnimator = null;
        Iterator<View> it = this.categoryViews.iterator();
        while (it.hasNext()) {
            View view = it.next();
            view.animate().cancel();
            view.setAlpha(1.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        Iterator<TextView> it2 = this.indicatorViews.iterator();
        while (it2.hasNext()) {
            View view2 = it2.next();
            view2.animate().cancel();
            view2.setAlpha(1.0f);
        }
    }

    /**
     * Changes only the title and subtitle; progress, message and rows are left as they are.
     */
    public final void showUpdating() {
        ((TextView) this.titleView).setText(AppLocale.language.equals("en") ? "Updating your content" : "Actualizando tu contenido");
        ((TextView) this.subtitleView).setText(AppLocale.language.equals("en") ? "Downloading the latest channel, movie and series lists." : "Descargando las últimas listas de canales, películas y series.");
    }

}
