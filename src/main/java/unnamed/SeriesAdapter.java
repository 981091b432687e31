/*
 * Binds seven different lists through one RecyclerAdapterBase subclass, chosen by viewType, which
 * is fixed at construction. onCreateViewHolder builds the row for that mode, onBindViewHolder
 * fills it and attaches click, focus and key listeners, onViewRecycled releases image loads or
 * gesture handlers, and getItemCount sizes the list. All four switch on the same viewType, so
 * items, extra and host must have the types that mode's casts expect. Modes 0 to 5 show credit
 * entries, catalog titles, entries with an optional channel icon, movie categories, series
 * categories and episodes; mode 6 shows season labels.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class SeriesAdapter extends RecyclerAdapterBase {

    // Selects which list this adapter serves; items, extra and host change meaning with it
    public final int viewType;
    /**
     * Per mode: in mode 1 items holds the CinemaDetailPresenter and extra the title list; in mode
     * 0 extra is the ActorDetailsActivity and host the row holder; in modes 3 to 6 host is the
     * activity the rows call back into.
     */
    public final Object items;
    public final Object extra;
    public final Object host;

    /**
     * Fills the same three fields as the general constructor, and the caller picks the mode. The
     * stored objects must still match the casts of that mode.
     */
    public SeriesAdapter(ViewContext host, List items, SuspendFunction1 extra, int viewType) {
        this.viewType = viewType;
        this.host = host;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Nothing is checked here, so an object of the wrong type for the chosen viewType only fails
     * later, at its first cast in getItemCount, onCreateViewHolder or onBindViewHolder.
     */
    public SeriesAdapter(Object items, Object extra, Object host, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.extra = extra;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // Mode 1 is the only mode that counts extra, because it keeps its titles there. Modes 3
        // and 4 count a CategoryList, and the default branch covers mode 6.
        return switch (viewType) {
            case 0 -> ((ArrayList) items).size();
            case 1 -> ((List) extra).size();
            case 2 -> ((ArrayList) items).size();
            case 3 -> ((CategoryList) items).size();
            case 4 -> ((CategoryList) items).size();
            case 5 -> ((List) items).size();
            default -> ((List) items).size();
        };
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int i) {
        // The empty string serves as the last fallback for the credit subtitle and as the episode
        // id in the resume key when an episode has none.
        String nameContent = "";
        switch (viewType) {
            case 0: {
                ActorViewHolder actorViewHolder = (ActorViewHolder) holder;
                ActorRowViewHolder rowVh = (ActorRowViewHolder) host;
                ActorDetailsActivity activity = (ActorDetailsActivity) extra;
                View root = actorViewHolder.itemView;
                ArrayList list = (ArrayList) items;
                EpisodeWrapper entry = (EpisodeWrapper) list.get(i);
                CinemaCatalogTitle content = entry.title;
                String name = content.name;
                actorViewHolder.nameView.setText(name);
                TextView textView = actorViewHolder.subtitleView;
                CreditInfo credit = entry.credit;
                // Subtitle order: the credit label if it is non-blank, otherwise
                // StringUtils.firstChars(4, ...) of the credit date, otherwise the empty string. A
                // blank label is first turned into null so that it falls through to the date.
                String str1 = credit.getLabel();
                if (str1 != null && StringUtils.isBlank(str1)) {
                    str1 = null;
                }
                if (str1 == null) {
                    String date = credit.getDate();
                    String year = date != null ? StringUtils.firstChars(4, date) : null;
                    str1 = year != null ? year : nameContent;
                }
                textView.setText(str1);
                root.setContentDescription(name);
                PosterHelper.glidePosterRequest(activity, content.image, false, false).fitCenter().into(actorViewHolder.imageView);
                VodStream vodStream = content.movie;
                HistoryItem historyItem;
                // A movie takes precedence over a series when both are set. When the title has
                // neither, bindPosterGesture is not called for this row.
                if (vodStream != null) {
                    historyItem = new HistoryItem(vodStream.getStreamId(), vodStream.getName(), vodStream.getStreamIcon(), StreamType.VOD, 0L, vodStream.getContainerExtension(), vodStream.getCategoryId(), 16);
                } else {
                    SeriesInfo2 seriesInfo2 = content.series;
                    if (seriesInfo2 != null) {
                        historyItem = new HistoryItem(seriesInfo2.getSeriesId(), seriesInfo2.getName(), seriesInfo2.getCover(), StreamType.SERIES, 0L, null, seriesInfo2.getCategoryId(), 48);
                    } else {
                        historyItem = null;
                    }
                }
                if (historyItem != null) {
                    PosterHelper.bindPosterGesture(root, historyItem, null, null, null, 28);
                }
                // Listeners are set again on every bind, which replaces those of whatever item a
                // recycled view showed before. The focus listener receives the row holder and
                // position i, and the key listener receives the whole list with i.
                root.setOnClickListener(new ClickActionListener(entry, 0, activity));
                root.setOnFocusChangeListener(new RowFocusListener(activity, rowVh, i));
                root.setOnKeyListener(new ActorKeyListener(actorViewHolder, i, list, rowVh));
                return;
            }
            case 1: {
                EpisodeViewHolder eh = (EpisodeViewHolder) holder;
                // This mode reverses the usual roles: titles come from extra and the presenter
                // from items. The presenter's activity drives both the Glide request and the
                // poster tags.
                CinemaCatalogTitle item = (CinemaCatalogTitle) ((List) extra).get(i);
                eh.titleView.setText(item.name);
                eh.itemView.setContentDescription(item.name);
                CinemaDetailPresenter presenter = (CinemaDetailPresenter) items;
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = PosterHelper.glidePosterRequest(presenter.activity, item.image, false, false).fitCenter();
                request.into(eh.imageView);
                WeakHashMap tags = ImageViewTags.tags;
                SeriesInfo2 seriesInfo2 = item.series;
                // The fourth argument tells the tags whether the title is a series, which is
                // judged only by item.series being non-null.
                ImageViewTags.setPosterTags(presenter.activity, eh.imageView, item.name, seriesInfo2 != null, null, item.image, true);
                VodStream vodStream = item.movie;
                HistoryItem historyItem = null;
                if (vodStream != null) {
                    historyItem = new HistoryItem(vodStream.getStreamId(), vodStream.getName(), vodStream.getStreamIcon(), StreamType.VOD, 0L, vodStream.getContainerExtension(), vodStream.getCategoryId(), 16);
                } else if (seriesInfo2 != null) {
                    historyItem = new HistoryItem(seriesInfo2.getSeriesId(), seriesInfo2.getName(), seriesInfo2.getCover(), StreamType.SERIES, 0L, null, seriesInfo2.getCategoryId(), 48);
                }
                if (historyItem != null) {
                    PosterHelper.bindPosterGesture(eh.itemView, historyItem, null, null, null, 28);
                }
                eh.itemView.setOnClickListener(new ClickActionListener(item, 6, presenter));
                eh.itemView.setOnFocusChangeListener(new FocusHandler(presenter, 2, host));
                return;
            }
            case 2: {
                SeasonViewHolder holder2 = (SeasonViewHolder) holder;
                ArrayList list = (ArrayList) items;
                ListItem item = (ListItem) list.get(i);
                holder2.titleView.setText(item.name);
                String subtitle = item.detail;
                holder2.detailView.setText(subtitle);
                holder2.itemView.setContentDescription(item.name + ", " + subtitle);
                ImageView iv = holder2.imageView;
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(iv);
                // Cancels any load still aimed at this ImageView from the row's previous item
                // before a new load starts or a fixed icon is set.
                glide.clear(new ImageTarget(iv));
                LiveStream live = item.channel;
                if (live != null) {
                    String icon = live.getStreamIcon();
                    // A blank icon URL becomes null so that Glide shows its fallback drawable
                    // instead of attempting the load. placeholder covers the time the load runs
                    // and error covers a failed load, all three with the same symbol.
                    if (icon == null || StringUtils.isBlank(icon)) {
                        icon = null;
                    }
                    com.bumptech.glide.RequestManager glideBuilder = com.bumptech.glide.Glide.with(iv);
                    glideBuilder
                        .load(icon)
                        .placeholder(R.drawable.ic_tv_placeholder_symbol)
                        .error(R.drawable.ic_tv_placeholder_symbol)
                        .fallback(R.drawable.ic_tv_placeholder_symbol)
                        .into(iv);
                } else {
                    // Entries without a channel get a fixed categories icon instead of a Glide
                    // load.
                    iv.setImageResource(R.drawable.ic_categories_panel);
                }
                holder2.itemView.setOnClickListener(new CloseClickListener(2, item));
                // host is cast to TextView in this mode and handed, together with the list, to the
                // key listener.
                holder2.itemView.setOnKeyListener(new SeasonKeyListener(holder2, list, (TextView) host, 1));
                return;
            }
            case 3: {
                MovieCategoryViewHolder movieCategoryViewHolder = (MovieCategoryViewHolder) holder;
                Category category = (Category) ((CategoryList) items).get(i);
                TextView titleView = movieCategoryViewHolder.titleView;
                Object pattern = TitleFilter.nonAlnumRegex;
                // Modes 3 and 4 differ only in the activity type, stream type, count lookup and
                // the action codes passed to ActionTask and ClickActionListener. The title is the
                // normalized category name joined by withCount to a count that is looked up
                // statically on the activity class.
                String categoryName = TitleFilter.normalizeCategory(category.getCategoryName());
                MovieCategoryActivity activity = (MovieCategoryActivity) host;
                titleView.setText(CoroutineUtilsKt.withCount(categoryName, MovieCategoryActivity.getCategoryCount(category.getCategoryId())));
                // The lock icon and lock listeners are applied on every bind for this row's
                // category, so a recycled row is set up again for the category it now shows.
                LockManager.INSTANCE.applyLockIcon(titleView, StreamType.VOD, category);
                View view = movieCategoryViewHolder.itemView;
                LockManager.bindLockListeners(view, StreamType.VOD, category, new ActionTask(this, 5, activity));
                view.setOnClickListener(new ClickActionListener(this, 10, category));
                view.setOnFocusChangeListener(new FocusChangeListener(2, movieCategoryViewHolder));
                return;
            }
            case 4: {
                SeriesCategoryViewHolder seriesCategoryViewHolder = (SeriesCategoryViewHolder) holder;
                Category category2 = (Category) ((CategoryList) items).get(i);
                TextView titleView = seriesCategoryViewHolder.titleView;
                Object pattern = TitleFilter.nonAlnumRegex;
                String categoryName = TitleFilter.normalizeCategory(category2.getCategoryName());
                SeriesCategoryActivity activity = (SeriesCategoryActivity) host;
                titleView.setText(CoroutineUtilsKt.withCount(categoryName, SeriesCategoryActivity.countForCategory(category2.getCategoryId())));
                LockManager.INSTANCE.applyLockIcon(titleView, StreamType.SERIES, category2);
                View view2 = seriesCategoryViewHolder.itemView;
                LockManager.bindLockListeners(view2, StreamType.SERIES, category2, new ActionTask(this, 9, activity));
                view2.setOnClickListener(new ClickActionListener(this, 23, category2));
                view2.setOnFocusChangeListener(new FocusChangeListener(7, seriesCategoryViewHolder));
                return;
            }
            case 5: {
                EpisodeRowViewHolder holder3 = (EpisodeRowViewHolder) holder;
                SeriesDetailsActivity activity = (SeriesDetailsActivity) host;
                ProgressBar progressBar = holder3.progressBar;
                View root = holder3.rowView;
                EpisodeItem episodeItem = (EpisodeItem) ((List) items).get(i);
                TextView headerView = holder3.headerView;
                // The season shown in the header is the episode's own season, else the activity's
                // selectedSeason, else 1.
                Object episodeSeason = episodeItem.getSeason();
                if (episodeSeason == null) {
                    episodeSeason = activity.selectedSeason;
                    if (episodeSeason == null) {
                        episodeSeason = 1;
                    }
                }
                Integer episodeNum = episodeItem.getEpisodeNum();
                // Example: a null season with selectedSeason "2", and a null episode number at
                // position 0, gives "S2  EP1". The position-based number is i + 1 because
                // positions start at 0.
                headerView.setText("S" + episodeSeason + "  EP" + (episodeNum != null ? episodeNum.intValue() : i + 1));
                TextView titleView = holder3.titleView;
                String episodeTitle = episodeItem.getTitle();
                if (episodeTitle != null && StringUtils.isBlank(episodeTitle)) {
                    episodeTitle = null;
                }
                // A blank or missing title is replaced by Formatter.withPrefix applied to the
                // episode number, or to i + 1, with the prefix "Episodio ". The "Episode " version
                // is used only when AppLocale.language is exactly "en".
                if (episodeTitle == null) {
                    Integer num = episodeItem.getEpisodeNum();
                    episodeTitle = Formatter.withPrefix(num != null ? num.intValue() : i + 1, "Episodio ");
                    Integer num2 = episodeItem.getEpisodeNum();
                    String englishTitle = Formatter.withPrefix(num2 != null ? num2.intValue() : i + 1, "Episode ");
                    if (AppLocale.language.equals("en")) {
                        episodeTitle = englishTitle;
                    }
                }
                titleView.setText(episodeTitle);
                TextView tv = holder3.descriptionView;
                EpisodeDetail info = episodeItem.getInfo();
                String plot = info != null ? info.getPlot() : null;
                if (plot != null && StringUtils.isBlank(plot)) {
                    plot = null;
                }
                // The same locale rule applies to the missing-plot text: a blank or absent plot
                // gets the Spanish message unless the language is "en".
                if (plot == null) {
                    plot = AppLocale.language.equals("en") ? "No description available." : "Sin descripci\u00f3n disponible.";
                }
                tv.setText(plot);
                com.bumptech.glide.RequestManager glide2 = com.bumptech.glide.Glide.with(activity);
                EpisodeDetail coverInfo = episodeItem.getInfo();
                String cover = coverInfo != null ? coverInfo.getCover() : null;
                // Only a null cover falls back to the activity's seriesCover, so an empty string
                // is passed to Glide as it is. The placeholder shows while the image loads.
                if (cover == null) {
                    cover = activity.seriesCover;
                }
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = glide2
                    .load(cover)
                    .placeholder(R.drawable.yorchflix_background);
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> centeredRequest = request.centerCrop();
                centeredRequest.into(holder3.imageView);
                int seriesId = activity.seriesId;
                String id = episodeItem.getId();
                // Resume data is keyed by series id and episode id, and an episode without an id
                // uses the empty string in its key.
                String key = MediaKeys.episodeKey(seriesId, id != null ? id : nameContent);
                long position = FavoritesStore.getResumePosition(activity, key);
                long dur = FavoritesStore.getSavedDuration(activity, key);
                // A positive saved duration wins. Otherwise the total is derived from the
                // episode's duration fields.
                long totalMs = dur > 0 ? dur : AccountEditorBinder.parseDurationMs(episodeItem.getInfo() != null ? episodeItem.getInfo().getDuration() : null, episodeItem.getInfo() != null ? episodeItem.getInfo().getDurationSecs() : null);
                int percent = FavoritesStore.progressPercent(position, totalMs);
                progressBar.setProgress(percent);
                // 0 and 8 are View.VISIBLE and View.GONE. The bar appears only when the saved
                // resume position is positive, whatever percent was computed.
                progressBar.setVisibility(position > 0 ? 0 : 8);
                root.setOnKeyListener(new KeyEventHandler(activity, 8, holder3));
                root.setOnFocusChangeListener(new FocusHandler(activity, 3, holder3));
                root.setOnClickListener(new ClickActionListener(this, 25, episodeItem));
                return;
            }
            default: {
                SeasonRowViewHolder holder4 = (SeasonRowViewHolder) holder;
                View root = holder4.rowView;
                String season = (String) ((List) items).get(i);
                TextView titleView = holder4.titleView;
                SeriesDetailsActivity activity = (SeriesDetailsActivity) host;
                int flag = SeriesDetailsActivity.ZERO_VALUE;
                // Season label rules, applied to the trimmed key. A positive integer gives
                // "Temporada N" or "Season N". Both "0" and the empty string become season 1. Text
                // already starting with temporada or season, in any case, is kept. Any other text
                // is prefixed. English is used only for language "en". Example: " 3 " gives
                // "Season 3" in English, and "Especiales" gives "Temporada Especiales" otherwise.
                String trim = StringUtils.trim(season).toString();
                Integer parsed = IntParser.parseIntOrNull(trim);
                String seasonText;
                if (parsed != null && parsed.intValue() > 0) {
                    seasonText = "Temporada " + parsed;
                    String englishText = "Season " + parsed;
                    if (AppLocale.language.equals("en")) {
                        seasonText = englishText;
                    }
                } else if (trim.equals("0")) {
                    if (!AppLocale.language.equals("en")) {
                        seasonText = "Temporada 1";
                    } else {
                        seasonText = "Season 1";
                    }
                } else {
                    if (StringUtils.startsWithIgnoreCase(trim, "temporada", true) || StringUtils.startsWithIgnoreCase(trim, "season", true)) {
                        seasonText = trim;
                    } else if (trim.length() > 0) {
                        String spanishText = "Temporada ".concat(trim);
                        seasonText = "Season ".concat(trim);
                        if (!AppLocale.language.equals("en")) {
                            seasonText = spanishText;
                        }
                    } else if (!AppLocale.language.equals("en")) {
                        seasonText = "Temporada 1";
                    } else {
                        seasonText = "Season 1";
                    }
                }
                titleView.setText(seasonText);
                // Episodes are looked up with the untrimmed key, the same one the row's listeners
                // receive. A missing map entry is replaced by EmptyItems.EMPTY rather than causing
                // a null dereference.
                List episodes = (List) activity.episodesBySeason.get(season);
                holder4.countView.setText((episodes == null ? EmptyItems.EMPTY : episodes).size() + " ep.");
                // Marks the row selected when its key equals the activity's selectedSeason;
                // Objects.equals also treats two nulls as equal.
                root.setSelected(java.util.Objects.equals(activity.selectedSeason, season));
                root.setOnFocusChangeListener(new RowFocusListener(activity, i, season));
                root.setOnClickListener(new ClickActionListener(this, 26, season));
                root.setOnKeyListener(new KeyEventHandler(activity, 9, holder4));
                return;
            }
        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int i) {
        switch (viewType) {
            case 0:
                // Mode 0 builds its holder from the activity stored in extra, and the parent
                // ViewGroup goes unused.
                return new ActorViewHolder((ActorDetailsActivity) extra);
            case 1:
                return new EpisodeViewHolder((CinemaDetailPresenter) items);
            case 2: {
                ViewContext context = (ViewContext) extra;
                // Builds the whole row in code: a horizontal LinearLayout (orientation 0),
                // centered vertically (gravity 16), full width and 78 dp tall, holding an image, a
                // weighted text column and a trailing chevron.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setId(View.generateViewId());
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                // 393216 is FOCUS_BLOCK_DESCENDANTS, so the row itself takes focus and clicks,
                // which is where onBindViewHolder attaches its click and key listeners.
                linearLayout.setDescendantFocusability(393216);
                linearLayout.setPadding(AccountEditorBinder.dpToPx(context, 14), AccountEditorBinder.dpToPx(context, 10), AccountEditorBinder.dpToPx(context, 18), AccountEditorBinder.dpToPx(context, 10));
                linearLayout.setBackground(PosterHelper.buttonBackgroundDefault(context, 12, 2));
                // -1 is MATCH_PARENT, and the 8 dp bottom margin spaces consecutive rows apart.
                ViewGroup.MarginLayoutParams marginLayoutParams = new BaseLayoutParams(-1, AccountEditorBinder.dpToPx(context, 78));
                marginLayoutParams.bottomMargin = AccountEditorBinder.dpToPx(context, 8);
                linearLayout.setLayoutParams(marginLayoutParams);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The row's content description, built in
                // onBindViewHolder from the name and the detail, speaks for the row instead.
                imageView.setImportantForAccessibility(2);
                ViewGroup.MarginLayoutParams imageParams = new LinearLayout.LayoutParams(AccountEditorBinder.dpToPx(context, 64), AccountEditorBinder.dpToPx(context, 54));
                imageParams.setMarginEnd(AccountEditorBinder.dpToPx(context, 18));
                linearLayout.addView(imageView, imageParams);
                LinearLayout textColumn = new LinearLayout(context);
                textColumn.setOrientation(1);
                TextView titleView = AccountEditorBinder.createText(context, "", 17.0f);
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                TextView detailView = AccountEditorBinder.createText(context, "", 13.0f);
                detailView.setTextColor(-4863789);
                textColumn.addView(titleView);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-1, -2);
                lp2.topMargin = AccountEditorBinder.dpToPx(context, 5);
                textColumn.addView(detailView, lp2);
                // A width of 0 with weight 1 makes the text column take the space left after the
                // image and the chevron, so a long title is cut by its one-line ellipsis rather
                // than pushing the chevron out.
                linearLayout.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                linearLayout.addView(AccountEditorBinder.createText(context, "›", 26.0f));
                return new SeasonViewHolder(linearLayout, imageView, titleView, detailView);
            }
            case 3: {
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                // Padding is converted from dp by hand and truncated to int: at a density of 2.0
                // this gives 32 px horizontally and 24 px vertically. Mode 4 repeats the same row.
                float density = textView.getResources().getDisplayMetrics().density;
                int horizontal = (int) (16 * density);
                int vertical = (int) (12 * density);
                textView.setPadding(horizontal, vertical, horizontal, vertical);
                textView.setTextSize(16.0f);
                textView.setTextColor(ConfigReader.getColor(textView.getContext(), R.color.text_secondary));
                textView.setFocusable(true);
                textView.setClickable(true);
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_item_selector));
                return new MovieCategoryViewHolder(textView);
            }
            case 4: {
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                float density = textView.getResources().getDisplayMetrics().density;
                int horizontal = (int) (16 * density);
                int vertical = (int) (12 * density);
                textView.setPadding(horizontal, vertical, horizontal, vertical);
                textView.setTextSize(16.0f);
                textView.setTextColor(ConfigReader.getColor(textView.getContext(), R.color.text_secondary));
                textView.setFocusable(true);
                textView.setClickable(true);
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_item_selector));
                return new SeriesCategoryViewHolder(textView);
            }
            case 5:
                // Modes 5 and 6 give their holders this adapter and an empty LinearLayout on the
                // parent's context. onBindViewHolder later reads rowView, titleView and the other
                // views from those holders.
                return new EpisodeRowViewHolder(this, new LinearLayout(parent.getContext()));
            default:
                return new SeasonRowViewHolder(this, new LinearLayout(parent.getContext()));
        }
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        // Only modes 0, 2, 3 and 4 release anything here; nothing is done for modes 1, 5 and 6.
        switch (viewType) {
            case 0:
                ActorViewHolder actorViewHolder = (ActorViewHolder) holder;
                ActorDetailsActivity activity = (ActorDetailsActivity) extra;
                // Mode 0 clears through the activity's RequestManager and mode 2 through one for
                // the ImageView. Both cancel the pending load so that it does not land on a row
                // reused for another item.
                com.bumptech.glide.Glide.with(activity).clear(actorViewHolder.imageView);
                break;
            case 2:
                SeasonViewHolder holder2 = (SeasonViewHolder) holder;
                ImageView iv = holder2.imageView;
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(iv);
                glide.clear(new ImageTarget(iv));
                break;
            case 3:
                MovieCategoryViewHolder movieCategoryViewHolder = (MovieCategoryViewHolder) holder;
                View view = movieCategoryViewHolder.itemView;
                // The handler stored under the poster_actions_gesture tag is cancelled only if it
                // is a GestureHandler; a missing tag, or one of another type, is ignored.
                Object tag = view.getTag(R.id.poster_actions_gesture);
                if (!(tag instanceof GestureHandler)) {
                    tag = null;
                }
                GestureHandler handler = (GestureHandler) tag;
                if (handler != null) {
                    handler.cancel();
                }
                break;
            case 4:
                SeriesCategoryViewHolder seriesCategoryViewHolder = (SeriesCategoryViewHolder) holder;
                View view2 = seriesCategoryViewHolder.itemView;
                Object tag2 = view2.getTag(R.id.poster_actions_gesture);
                if (!(tag2 instanceof GestureHandler)) {
                    tag2 = null;
                }
                GestureHandler handler2 = (GestureHandler) tag2;
                if (handler2 != null) {
                    handler2.cancel();
                }
                break;
        }
    }

    /**
     * Fixes viewType at 6, a value no switch names, so this mode runs through the default
     * branches: season labels with their episode counts.
     */
    public SeriesAdapter(SeriesDetailsActivity seriesDetailsActivity, ArrayList arrayList, SeriesDetailsHandler seriesDetailsHandler) {
        this.viewType = 6;
        this.host = seriesDetailsActivity;
        this.items = arrayList;
        this.extra = seriesDetailsHandler;
    }
}
