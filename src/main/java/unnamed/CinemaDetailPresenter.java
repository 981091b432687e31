/*
 * Fills a cinema detail screen for a movie or a series. load resets per-title state when the title
 * id changes, fetches details from the TMDB repository, binds them, seeds the cast row from a
 * comma-separated actor string and then launches a coroutine for the rest of the work. bindDetails
 * writes synopsis, backdrop, genres, rating, subtitle, cast and title logo into views looked up on
 * the shared ViewContext. Fields remember what is already shown, such as the backdrop URL, the
 * cast list and each row's list, so repeated binds skip redundant image loads and adapter
 * rebuilds.
 */
package unnamed;
import kotlinx.coroutines.Job;
import kotlin.Pair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.TvRowLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class CinemaDetailPresenter {
    /**
     * Chooses series or movie wording in the subtitle and is passed to fetchDetails.
     */
    public final boolean series;

    public final ViewContext activity;

    /**
     * View ids filled by setHiddenText, plus tv_subtitle when bindDetails finds a date or runtime;
     * isVisible returns false for each id here, and load clears the set on a new title.
     */
    public final LinkedHashSet hiddenIds = new LinkedHashSet();

    /**
     * Last list bound to each RecyclerView id by bindRow, used to skip rebinding an equal list;
     * cleared when a new title id loads.
     */
    public final LinkedHashMap rowsById = new LinkedHashMap();
    public List cast;

    public CinemaMetadata details;
    /**
     * Runtime in milliseconds that bindSubtitle falls back to when the details carry no positive
     * runtime; reset to 0 on a new title.
     */
    public long lastRuntime = 0;
    /**
     * Title id of the previous load call; a different id, or null on the first call, triggers the
     * full reset in load.
     */
    public Integer currentId = null;
    public boolean detailsLoaded = false;
    public String backdropUrl = null;
    public boolean hasBackdrop = false;
    public Integer mediaId = null;
    public boolean hasCredits = false;
    public Pair pendingLoad = null;

    /**
     * Coroutine from the latest load, cancelled when load runs again so the earlier title's work
     * stops.
     */
    public Job job = null;

    public CinemaDetailPresenter(ViewContext activity, boolean z) {
        this.activity = activity;
        this.series = z;
    }

    /**
     * Multiplies by display density and truncates toward zero, e.g. 10 dp at density 2.75 gives 27
     * px.
     */
    public static final int dpToPx(CinemaDetailPresenter presenter, int i) {
        return (int) (presenter.activity.getResources().getDisplayMetrics().density * i);
    }

    /**
     * Binds list into the RecyclerView with id i and gives the view with id i2 the same
     * visibility; an equal list already bound to that id returns at once so the adapter is not
     * rebuilt.
     */
    public static final void bindRow(CinemaDetailPresenter presenter, int i, int i2, List list) {
        ViewContext activity = presenter.activity;
        LinkedHashMap linkedHashMap = presenter.rowsById;
        if (ResultKt.areEqual((List) linkedHashMap.get(Integer.valueOf(i)), list)) {
            return;
        }
        linkedHashMap.put(Integer.valueOf(i), list);
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(i);
        // Visibility 8 is GONE and 0 is VISIBLE, so an empty list hides both the row and its
        // header.
        recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
        activity.findViewById(i2).setVisibility(recyclerView.getVisibility());
        recyclerView.setLayoutManager(new TvRowLayoutManager(0));
        recyclerView.setAdapter(new SeriesAdapter(presenter, list, recyclerView, 1));
    }

    public final boolean isVisible(int i) {
        return !this.hiddenIds.contains(Integer.valueOf(i));
    }

    /**
     * Same skip-if-equal pattern as bindRow, for the fixed cast row with a CastAdapter; the list
     * is remembered in cast.
     */
    public final void setCast(List list) {
        if (ResultKt.areEqual(this.cast, list)) {
            return;
        }
        this.cast = list;
        ViewContext activity = this.activity;
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.cinema_cast);
        recyclerView.setVisibility(list.isEmpty() ? 8 : 0);
        activity.findViewById(R.id.cinema_cast_title).setVisibility(recyclerView.getVisibility());
        recyclerView.setLayoutManager(new TvRowLayoutManager(0));
        recyclerView.setAdapter(new CastAdapter(this, list));
    }

    /**
     * Writes each available field of the metadata into its view; an absent or blank value leaves
     * that view as it was instead of clearing it.
     */
    public final void bindDetails(CinemaMetadata cinemaMetadata) {
        List list;
        this.mediaId = cinemaMetadata.getId();
        this.detailsLoaded = true;
        String overview = cinemaMetadata.getOverview();
        if (overview != null) {
            // A blank overview counts as missing, so the old synopsis stays.
            String str = StringUtils.isBlank(overview) ? null : overview;
            if (str != null) {
                setHiddenText(R.id.tv_synopsis, str);
            }
        }
        ApiConfig apiConfig = TmdbClient.api;
        // A null URL means no backdrop path, which leaves hasBackdrop false so loadWallpaper can
        // still supply an image.
        String strBuildImageUrl = TmdbClient.buildImageUrl(cinemaMetadata.getBackdropPath(), "w1280");
        ViewContext activity = this.activity;
        if (strBuildImageUrl != null) {
            this.hasBackdrop = true;
            ImageView imageView = (ImageView) activity.findViewById(R.id.iv_bg_wallpaper);
            // An unchanged URL is not reloaded; the current drawable is used as placeholder and
            // error image so the old backdrop stays on screen until the new one arrives or if it
            // fails.
            if (!ResultKt.areEqual(this.backdropUrl, strBuildImageUrl)) {
                this.backdropUrl = strBuildImageUrl;
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity).load(strBuildImageUrl).override(1280, 720).placeholder(imageView.getDrawable()).error(imageView.getDrawable());
                request.getClass();
                request.dontAnimate().fitCenter().listener(new WallpaperListener(this, strBuildImageUrl)).into(imageView);
            }
        }
        Iterable genres = cinemaMetadata.getGenres();
        if (genres != null) {
            ArrayList arrayList = new ArrayList();
            for (Genre genre : (Iterable<Genre>) genres) {
                String name = genre.getName();
                if (name != null) {
                    arrayList.add(name);
                }
            }
            // Genres that all lack names give no text, keeping the previous genre line.
            List listTake = arrayList.isEmpty() ? null : arrayList;
            if (listTake != null) {
                // Names are joined with a spaced middle dot, e.g. Drama  ·  Crime.
                setHiddenText(R.id.tv_genres_list, ListUtils.joinToString(listTake, "  ·  ", null, null, null, 62));
            }
        }
        ContentFilterInstance contentFilterInstance = FormatUtils.instance;
        Double voteAverage = cinemaMetadata.getVoteAverage();
        // The rating is passed as text; a null average gives a null argument, and a null result
        // leaves tv_rating unchanged.
        String strFormatRating = FormatUtils.formatRating(voteAverage != null ? voteAverage.toString() : null, null);
        if (strFormatRating != null) {
            setHiddenText(R.id.tv_rating, "TMDB  ★ ".concat(strFormatRating));
        }
        this.details = cinemaMetadata;
        bindSubtitle(cinemaMetadata);
        // A first air date is preferred over a release date, covering series and movies with one
        // check.
        String firstAirDate = cinemaMetadata.getFirstAirDate();
        if (firstAirDate == null) {
            firstAirDate = cinemaMetadata.getReleaseDate();
        }
        // tv_subtitle is marked as filled when there is a non-blank date or a positive runtime;
        // with neither, the set is left unchanged.
        if (firstAirDate == null || StringUtils.isBlank(firstAirDate)) {
            Integer runtime = cinemaMetadata.getRuntime();
            if ((runtime != null ? runtime.intValue() : 0) > 0) {
                this.hiddenIds.add(Integer.valueOf(R.id.tv_subtitle));
            }
        } else {
            this.hiddenIds.add(Integer.valueOf(R.id.tv_subtitle));
        }
        CinemaCredits credits = cinemaMetadata.getCredits();
        // Cast from credits, capped at 16 entries, replaces any cast built from the actor string,
        // and hasCredits stops load from overwriting it.
        if (credits != null && (list = credits.getCast()) != null && !list.isEmpty()) {
            this.hasCredits = true;
            setCast(ListUtils.take(list, 16));
        }
        View viewFindViewById = activity.findViewById(R.id.cinema_title_logo);
        viewFindViewById.getClass();
        ImageView imageView2 = (ImageView) viewFindViewById;
        View viewFindViewById2 = activity.findViewById(R.id.tv_title);
        viewFindViewById2.getClass();
        ParallaxHelper.applyLogo(activity, imageView2, viewFindViewById2, cinemaMetadata);
    }

    /**
     * Builds a line such as MOVIE  ·  2021  ·  2 h 15 min from the type label, the release year
     * and the runtime, leaving out whichever of the last two is missing.
     */
    public final void bindSubtitle(CinemaMetadata cinemaMetadata) {
        Integer runtime = cinemaMetadata.getRuntime();
        String duration = null;
        // The runtime in minutes is converted to milliseconds; a null, zero or negative runtime
        // falls back to lastRuntime.
        long jIntValue = runtime != null ? (runtime == null || runtime.intValue() <= 0) ? this.lastRuntime : runtime.intValue() * 60000L : this.lastRuntime;
        TextView textView = (TextView) this.activity.findViewById(R.id.tv_subtitle);
        // Uppercase type label in English when AppLocale.language is "en", otherwise in Spanish.
        String str = this.series ? AppLocale.language.equals("en") ? "SERIES" : "SERIE" : AppLocale.language.equals("en") ? "MOVIE" : "PELÍCULA";
        String firstAirDate = cinemaMetadata.getFirstAirDate();
        if (firstAirDate == null) {
            firstAirDate = cinemaMetadata.getReleaseDate();
        }
        // The first four characters of the date, which is the year for a yyyy-mm-dd string.
        String strTake = firstAirDate != null ? StringUtils.take(4, firstAirDate) : null;
        // Example: 135 min is 8100000 ms, back to 135 min, shown as 2 h 15 min; a positive value
        // under one minute is raised to 1 and shows as 0 h 1 min.
        if (jIntValue > 0L) {
            long minutes = jIntValue / 60000L;
            if (minutes < 1L) {
                minutes = 1L;
            }
            duration = minutes / 60L + " h " + minutes % 60L + " min";
        }
        // listOfNotNull drops a missing year or duration, so a title with neither shows only its
        // type label.
        textView.setText(ListUtils.joinToString(ArrayUtils.listOfNotNull((Object[]) new String[]{str, strTake, duration}), "  ·  ", null, null, null, 62));
    }

    /**
     * Starts loading title id i; similarsUrl is the argument handed to fetchDetails, and the other
     * arguments are passed through to the coroutine.
     */
    public final void load(String similarsUrl, int i, String trailerKey, String castUrl, String topActors, String srcImage, Integer num) {
        // Cancel first so a slower earlier load cannot bind its results over the new title.
        Job loadingJob = this.job;
        if (loadingJob != null) {
            loadingJob.cancel(null);
        }
        ViewContext activity = this.activity;
        ImageView imageView = (ImageView) activity.findViewById(R.id.cinema_title_logo);
        String str = topActors;
        int index = 0;
        // A new id clears all per-title state and both image views; a repeat call for the same id
        // keeps what is shown and only re-runs the actor fallback and the coroutine.
        if (this.currentId == null || this.currentId.intValue() != i) {
            this.lastRuntime = 0L;
            this.details = null;
            this.pendingLoad = null;
            this.rowsById.clear();
            this.mediaId = num;
            this.currentId = Integer.valueOf(i);
            this.detailsLoaded = false;
            this.hiddenIds.clear();
            this.hasBackdrop = false;
            this.hasCredits = false;
            this.backdropUrl = null;
            // Glide requests on both image views are cleared so a late image from the previous
            // title cannot land on this screen.
            com.bumptech.glide.Glide.with(activity).clear(imageView);
            imageView.setTag(null);
            imageView.setVisibility(8);
            ImageView imageView2 = (ImageView) activity.findViewById(R.id.iv_bg_wallpaper);
            com.bumptech.glide.Glide.with(activity).clear(imageView2);
            imageView2.setImageDrawable(null);
            activity.findViewById(R.id.tv_title).setVisibility(0);
            // Before details arrive, the cast row is seeded from the comma-separated topActors,
            // passed through the MapperFn stages and capped at 16 entries.
            List listSplit = StringUtils.split(topActors == null ? "" : str, new char[]{','});
            kotlin.sequences.Sequence listSequence = kotlin.collections.CollectionsKt.asSequence(listSplit);
            MapperFn mapperFn = new MapperFn(14);
            FileWalkOptions fileWalkOptions = new FileWalkOptions(listSequence, mapperFn);
            MapperFn mapperFn2 = new MapperFn(15);
            kotlin.sequences.Sequence takeSequence = kotlin.sequences.SequencesKt.take(new kotlin.sequences.FilteringSequence(fileWalkOptions, true, mapperFn2), 16);
            MapperFn mapperFn3 = new MapperFn(16);
            setCast(kotlin.sequences.SequencesKt.toList(new FileWalkOptions(takeSequence, mapperFn3)));
            // The similar row and its header stay hidden until later work fills them.
            activity.findViewById(R.id.cinema_similar).setVisibility(8);
            activity.findViewById(R.id.cinema_similar_title).setVisibility(8);
            ApiConfig apiConfig = TmdbClient.api;
            boolean z = this.series;
            // The details come back from this call directly; a null result skips bindDetails and
            // leaves the reset views empty.
            CinemaMetadata cinemaMetadata = TmdbClient.repository.fetchDetails(similarsUrl, z);
            if (cinemaMetadata != null) {
                bindDetails(cinemaMetadata);
            }
        }
        // Without credits, the actor string is split on commas, trimmed, stripped of blank and
        // "N/A" names, capped at 16 and bound as name-only CastMember entries; e.g. "A, N/A, , B"
        // gives A and B.
        if (!this.hasCredits && topActors != null && !StringUtils.isBlank(topActors)) {
            Iterable iterableSplit2 = StringUtils.split(topActors, new char[]{','});
            ArrayList arrayList2 = new ArrayList(ListUtils.defaultSize(iterableSplit2));
            for (String part : (Iterable<String>) iterableSplit2) {
                arrayList2.add(StringUtils.trim(part).toString());
            }
            ArrayList arrayList3 = new ArrayList();
            int size = arrayList2.size();
            while (index < size) {
                Object item = arrayList2.get(index);
                index++;
                String name = (String) item;
                if (!StringUtils.isBlank(name) && !name.equals("N/A")) {
                    arrayList3.add(item);
                }
            }
            Iterable iterableTake = ListUtils.take(arrayList3, 16);
            ArrayList arrayList4 = new ArrayList(ListUtils.defaultSize(iterableTake));
            for (String name : (Iterable<String>) iterableTake) {
                arrayList4.add(new CastMember(name));
            }
            setCast(arrayList4);
        }
        // The Job is kept so the next load can cancel this coroutine.
        this.job = CoroutineUtils.launch(Localizer.scopeOf(activity), null, new LoadingCoroutine(this, i, trailerKey, similarsUrl, castUrl, srcImage, num, null), 3);
    }

    /**
     * Fallback backdrop from a given URL, used only while bindDetails has found none; unlike
     * bindDetails it does not record backdropUrl or attach a WallpaperListener.
     */
    public final void loadWallpaper(String str) {
        if (this.hasBackdrop || str == null || StringUtils.isBlank(str)) {
            return;
        }
        ViewContext activity = this.activity;
        ImageView imageView = (ImageView) activity.findViewById(R.id.iv_bg_wallpaper);
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(activity).load(str).override(1280, 720).placeholder(imageView.getDrawable()).error(imageView.getDrawable());
        request.getClass();
        request.dontAnimate().fitCenter().into(imageView);
    }

    /**
     * The id is recorded before the text is set, so isVisible returns false for that view from
     * then on.
     */
    public final void setHiddenText(int i, String str) {
        this.hiddenIds.add(Integer.valueOf(i));
        ((TextView) this.activity.findViewById(i)).setText(str);
    }
}
