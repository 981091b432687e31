/*
 * Drives one RecyclerView-style adapter for seven different lists, choosing the behaviour from
 * `kind` in every overridden callback. Kinds 0 to 6 cast `source` to a specific host: actor
 * sections split into movies and series, a category drawer, a category card grid, category rails,
 * item bands, search results and an episode picker. Kind 7, and any other value, treats `source`
 * as an ArrayList of guide programmes. `a` gives the count, `c` the view type, `g` builds a holder
 * for that type, `f` binds a position and `h` releases per-holder work on recycle. The hosts own
 * the lists and caches that are read here, and each branch casts `source` without checking, so
 * kind and host must agree.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanrivik.yorch.ActorDetailsActivity;
import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SearchActivity;
import com.lanrivik.yorch.TvRowLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// One adapter class for several screens: `kind` selects the behaviour, `source` holds the host or the item list.
public final class RowPagerAdapter extends uk1 {

   /**
    * Selects the branch in every override. Values 0 to 6 expect a matching host in source; 7 (set
    * by the no-argument constructor) and any other value take the ArrayList branch.
    */
   public final int kind;
   /**
    * Either the host whose lists and caches each branch reads, or for the list kind the ArrayList
    * of EpgItem. The reference is final, but the list it points to stays mutable.
    */
   public final Object source;

   // Kind 7: EPG guide rows backed by a plain list.
   public RowPagerAdapter() {
      super();
      this.kind = 7;
      // Starts empty, so a returns 0 until programmes are added through the public source field.
      this.source = new ArrayList();
   }

   // Item count for the current kind.
   @Override
   public final int a() {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            // Adds one position for the header at 0, so sections map to visibleItems at position -
            // 1; e.g. two visible sections give a count of 3.
            return ((ActorDetailsActivity) source).visibleItems.size() + 1;
         case 1:
            // The extra first position is the Main entry, which f handles as a null category.
            return ((CinemaBrowseView) source).categories.size() + 1;
         case 2:
            return ((CinemaCategoryGridView) source).items.size();
         case 3:
            return ((CinemaRailView) source).rails.size();
         case 4:
            return ((ContentListPanel) source).rows.size();
         case 5:
            return ((SearchActivity) source).items.size();
         case 6:
            return ((EpisodePickerView) source).visibleEpisodes.size();
         default:
            // Reached by kind 7 and any unlisted kind; source must then be an ArrayList.
            return ((ArrayList) source).size();
      }
   }

   // View type: headers are 0 for actor rows, 1 for search section headings.
   @Override
   public int c(int position) {
      int kind = this.kind;
      int defaultType = 0;
      switch (kind) {
         case 0:
            // Position 0 is the header (type 0) and every later position is a section row (type
            // 1); g uses these values to choose between the shared header and an
            // ActorRowViewHolder.
            return position != 0 ? 1 : defaultType;
         case 5:
            // Rows with a heading become type 1, so g builds a bare TextView for them; result rows
            // stay type 0.
            return ((ResultRow) ((SearchActivity) source).items.get(position)).heading != null ? 1 : defaultType;
         default:
            return super.c(position);
      }
   }

   // Binds a holder for the current kind.
   @Override
   public final void f(sl1 holder, int position) {
      int kind = this.kind;
      // Dp height for a live search cell; case 5 replaces it with 205 for any other stream type.
      int liveHeight = 118;
      // Shared empty default: the title suffix in cases 1 and 3, and the fallback still path in
      // case 6.
      String text = "";
      // Same value as View.GONE.
      int goneValue = 8;
      Object source = this.source;
      switch (kind) {
         case 0:
            ActorRowViewHolder actorHolder;
            // The header at position 0 holds an ActorHeaderHolder, so only section rows pass this
            // test and get bound.
            if (holder instanceof ActorRowViewHolder) {
               actorHolder = (ActorRowViewHolder) holder;
            } else {
               actorHolder = null;
            }
            if (actorHolder != null) {
               TextView seeAllView = actorHolder.seeAllView;
               BoundedTvRecyclerView rowView = actorHolder.rowView;
               // Kept on the holder because the scroll memory and the focus check below are keyed
               // by row index.
               actorHolder.rowIndex = position;
               ActorDetailsActivity activity = actorHolder.activity;
               // Shifted by one because position 0 is the header.
               boolean isSeries = activity.visibleItems.get(position - 1) == StreamType.SERIES;
               rowView.setId(isSeries ? R.id.actor_series : R.id.actor_movies);
               Iterable iterable = activity.actors;
               ArrayList arrayList = new ArrayList();
               for (Object entry : iterable) {
                  Object candidate = entry;
                  // An entry whose title has a series value goes to the series row, any other
                  // entry to the movies row, so each entry appears in exactly one of the two rows.
                  if ((((EpisodeWrapper) candidate).title.series != null) == isSeries) {
                     arrayList.add(candidate);
                  }
               }
               String sectionTitle = !isSeries ? AppLocale.language.equals("en") ? "Movies" : "Películas" : "Series";
               // E.g. three matching series give "Series  ·  3".
               actorHolder.titleView.setText(sectionTitle + "  ·  " + arrayList.size());
               boolean isEmpty = arrayList.isEmpty();
               // An empty section hides its recycler and shows the message view in its place; a
               // non-empty one does the reverse.
               rowView.setVisibility(isEmpty ? 8 : 0);
               seeAllView.setVisibility(isEmpty ? 0 : goneValue);
               // Message priority: a search still in progress wins, then a failed load or a
               // missing loader, and otherwise the plain no-titles text.
               String message = activity.needsFocus ? AppLocale.language.equals("en") ? "Searching your library…" : "Buscando en tu catálogo…" : (activity.loadFailed || activity.detailsLoader == null) ? AppLocale.language.equals("en") ? "Could not check your library. Select Retry above." : "No se pudo consultar tu catálogo. Selecciona Reintentar arriba." : AppLocale.language.equals("en") ? "No titles featuring this actor are available in this section." : "No hay títulos disponibles de este actor en esta sección.";
               seeAllView.setText(message);
               seeAllView.setOnFocusChangeListener(new ActorTitleFocusListener(activity, 1));
               seeAllView.setOnKeyListener(new RowKeyListener(1, actorHolder));
               // A new SeriesAdapter over the filtered list is set on every bind; h detaches it
               // when the holder is recycled.
               rowView.setAdapter(new SeriesAdapter(arrayList, activity, actorHolder, 0));
               RecyclerView.LayoutManager layoutHelper = rowView.getLayoutManager();
               layoutHelper.getClass();
               // The cast requires the row's layout manager to be a LinearLayoutManager; any other
               // manager throws ClassCastException here.
               LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutHelper;
               // Restores the remembered scroll position for this row index, or the start when
               // nothing is cached.
               Integer memorized = (Integer) activity.biographyCache.get(actorHolder.rowIndex);
               linearLayoutManager.scrollToPositionWithOffset(memorized != null ? memorized.intValue() : 0, 0);
               Integer focusedGlobal = activity.focusedIndex;
               int rowIndex = actorHolder.rowIndex;
               // Only the row whose index equals the activity's focusedIndex gets the
               // layout-change listener.
               if (focusedGlobal != null && focusedGlobal.intValue() == rowIndex) {
                  View view = actorHolder.a_2;
                  view.getClass();
                  view.addOnLayoutChangeListener(new RowLayoutListener(0, actorHolder));
               }
            }
            return;
         case 1:
            Number number = null;
            SeasonHolder seasonHolder = (SeasonHolder) holder;
            TextView titleView = seasonHolder.nameView;
            View seasonView = seasonHolder.a_2;
            CinemaBrowseView browse = (CinemaBrowseView) source;
            // Lookup is shifted by one against categories; the extra first position is the Main
            // entry, handled below wherever category is null.
            Category category = (Category) gs.b0(position - 1, browse.categories);
            Category selected = browse.drawerView.category;
            // Compares ids, so with no selected category the Main entry (both ids null) counts as
            // selected.
            boolean isSelected = Intrinsics.areEqual(selected != null ? selected.getCategoryId() : null, category != null ? category.getCategoryId() : null);
            LockManager.INSTANCE.applyLockIcon(titleView, browse.currentKind(), category);
            seasonView.getClass();
            // Lock icon and lock listeners are reapplied on every bind because holders are reused
            // across categories.
            LockManager.bindLockListeners(seasonView, browse.currentKind(), category, new Callback2(browse, 3));
            String mainLabel = "Main";
            String categoryName = category == null ? null : category.getCategoryName();
            if (categoryName == null) {
               categoryName = AppLocale.language.equals("en") ? "Main" : "Principal";
            }
            // A selected row gets a check-mark suffix, e.g. "Drama  ✓".
            String nameText = categoryName + (isSelected ? "  ✓" : text);
            titleView.setText(nameText);
            // Count source: the Main entry shows cachedCount and the recently-added id shows
            // cachedTotal. Any other category shows its categoryCounts entry, or 0 when absent,
            // but only once cachedCount is set; before that, number stays null.
            if (category == null) {
               number = browse.cachedCount;
            } else if (Intrinsics.areEqual(category.getCategoryId(), "__recently_added__")) {
               number = browse.cachedTotal;
            } else if (browse.cachedCount != null) {
               Integer cached = (Integer) browse.categoryCounts.get(category.getCategoryId());
               number = Integer.valueOf(cached != null ? cached.intValue() : 0);
            }
            TextView countView = seasonHolder.countView;
            String countText;
            // A count not known yet is shown as an ellipsis.
            if (number == null) {
               countText = "…";
            } else {
               // Negative counts are clamped to 0 before the digits are grouped.
               int count = number.intValue();
               // Groups the digits in threes with dots, e.g. 12345 -> 12.345
               countText = az1.P0(gs.e0(az1.D0(3, az1.P0(String.valueOf(count < 0 ? 0 : count)).toString()), ".", null, null, null, 62)).toString();
            }
            countView.setText(countText);
            String description = category != null ? category.getCategoryName() : null;
            if (description == null) {
               description = AppLocale.language.equals("en") ? mainLabel : "Principal";
            }
            seasonView.setContentDescription(description);
            // Selected state follows the same comparison as the check mark.
            seasonView.setSelected(isSelected);
            seasonView.setOnClickListener(new ClickActionListener(browse, 3, category));
            seasonView.setOnKeyListener(new KeyHandler(browse, position, 0));
            return;
         case 2:
            CinemaCardHolder card = (CinemaCardHolder) holder;
            CinemaCategoryGridView grid = (CinemaCategoryGridView) source;
            // Fills the card from the tile at this position; h calls unbind when the holder is
            // recycled.
            card.bind((CatalogTile) grid.items.get(position));
            View cardView = card.a_2;
            // Focus and key listeners are replaced on every bind, so they always refer to this
            // card and grid.
            cardView.setOnFocusChangeListener(new ItemFocusListener(card, 1, grid));
            cardView.setOnKeyListener(new KeyEventHandler(card, 1, grid));
            return;
         case 3:
            CategoryRowViewHolder rail = (CategoryRowViewHolder) holder;
            BoundedTvRecyclerView railRecycler = rail.cardRecycler;
            TextView empty = rail.emptyView;
            CinemaRailView railView = rail.hostFragment;
            kotlinx.coroutines.Job job = rail.loadJob;
            // Cancels a load still running from this holder's previous position, so that load
            // cannot fill the rail now being bound.
            if (job != null) {
               job.cancel((java.util.concurrent.CancellationException) null);
            }
            rail.selectedIndex = position;
            Rail railModel = (Rail) railView.rails.get(position);
            TextView title = rail.titleView;
            String label = railModel.label;
            Category railCategory = railModel.category;
            boolean ranked = railModel.ranked;
            boolean watching = railModel.watching;
            if (watching) {
               // Rails marked watching append a hint about holding OK to remove; all others keep
               // the empty suffix.
               text = AppLocale.language.equals("en") ? "    ·    Hold OK to remove" : "    ·    Mantén OK para quitar";
            }
            title.setText(label + text);
            empty.setVisibility(8);
            Dimensions sizing = railView.sizing;
            // Height choice: watching rails use selectedHeight, ranked rails focusedHeight, others
            // defaultHeight, each converted from dp to pixels.
            int rowHeight = railView.dpToPx(watching ? sizing.selectedHeight : ranked ? sizing.focusedHeight : sizing.defaultHeight);
            railRecycler.setLayoutParams(new LinearLayout.LayoutParams(-1, rowHeight));
            // Cached items are looked up by category id; a rail without a category falls back to
            // its own items list.
            List items = railCategory != null ? (List) railView.holderCache.get(railCategory.getCategoryId()) : null;
            if (items == null) {
               // A rail with a category that is not cached yet ends up with null here and takes
               // the loading path.
               items = railCategory == null ? railModel.items : null;
            }
            if (items != null) {
               rail.bindItems(items, ranked, watching);
            } else {
               // Removing the adapter stops cards from the previously bound rail from showing
               // while this category loads.
               railRecycler.setAdapter(null);
               empty.setText(AppLocale.language.equals("en") ? "Loading category…" : "Cargando categoría…");
               empty.setVisibility(0);
               // The job runs in the host's lifecycle scope and is kept on the holder, so a later
               // bind or h can cancel it.
               rail.loadJob = CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(railView.hostContext), null, new CategoryLoadJob(railView, railModel, rail, position, null), 3);
            }
            return;
         case 4:
            ActorRowHolder bandHolder = (ActorRowHolder) holder;
            ContentListPanel panel = (ContentListPanel) source;
            ActorRowModel model = (ActorRowModel) panel.rows.get(position);
            View bandView = bandHolder.a_2;
            ViewGroup.LayoutParams layoutParams = bandView.getLayoutParams();
            layoutParams.getClass();
            // The cast requires the item view's params to be the BaseLayoutParams that g created.
            ViewGroup.MarginLayoutParams marginLayoutParams = (BaseLayoutParams) layoutParams;
            // Band height is the card height (154 dp for live, 218 dp otherwise) plus 118 dp, e.g.
            // 336 dp for a non-live band. The recycler gets the card height plus 76 dp, e.g. 230
            // dp for live. Both replace the fixed 334 and 292 dp set in g.
            marginLayoutParams.height = panel.dp((model.kind == StreamType.LIVE ? 154 : 218) + 118);
            bandView.setLayoutParams(marginLayoutParams);
            tl1 recycler = bandHolder.rowView;
            ViewGroup.LayoutParams recyclerParams = recycler.getLayoutParams();
            recyclerParams.getClass();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerParams;
            linearParams.height = panel.dp((model.kind == StreamType.LIVE ? 154 : 218) + 76);
            recycler.setLayoutParams(linearParams);
            // The title shows the full item count, e.g. 14 even though only 10 cards are built.
            bandHolder.titleView.setText(ContentListPanel.sectionLabel(model.kind) + " · " + model.items.size());
            List rowItems = ya1.i();
            // At most 10 cards, followed by a "see all" entry when there are more
            List shownItems = gs.n0(model.items, 10);
            int capacity = is.T(shownItems);
            ArrayList cards = new ArrayList(capacity);
            for (Object item : shownItems) {
               HistoryItem listItem = (HistoryItem) item;
               cards.add(new ActorCardItem(listItem));
            }
            rowItems.addAll(cards);
            // A see-all entry is added only when items were cut off; it carries the kind and the
            // full count, e.g. 14.
            if (model.items.size() > shownItems.size()) {
               int size = model.items.size();
               rowItems.add(new SeeAllRowItem(model.kind, size));
            }
            List builtItems = ya1.b(rowItems);
            // A new row adapter is created per bind with the band position; h detaches it on
            // recycle.
            recycler.setAdapter(new ActorRowAdapter(panel, position, model.kind, builtItems));
            return;
         case 5:
            SearchResultHolder resultHolder = (SearchResultHolder) holder;
            ImageView.ScaleType fitCenter = ImageView.ScaleType.FIT_CENTER;
            View resultView = resultHolder.a_2;
            SearchActivity searchActivity = (SearchActivity) source;
            ResultRow row = (ResultRow) searchActivity.items.get(position);
            // Heading rows were built in g as a bare TextView, so the item view itself takes the
            // text.
            if (row.heading != null) {
               resultView.getClass();
               ((TextView) resultView).setText(row.heading);
            } else {
               SearchItem searchItem = row.item;
               if (searchItem != null) {
                  String name = searchItem.name;
                  StreamType streamType = searchItem.type;
                  ImageView imageView = resultHolder.posterView;
                  imageView.getClass();
                  TextView resultTitle = resultHolder.titleView;
                  resultTitle.getClass();
                  resultTitle.setText(name);
                  // Selection mirrors current focus, so a focused row that is rebound keeps its
                  // title selected.
                  resultTitle.setSelected(resultView.hasFocus());
                  resultView.setContentDescription(name);
                  ViewGroup.LayoutParams resultParams = resultView.getLayoutParams();
                  StreamType liveType = StreamType.LIVE;
                  if (streamType != liveType) {
                     liveHeight = 205;
                  }
                  // Height in pixels: 118 dp for live and 205 dp otherwise, times density; e.g.
                  // 205 × 2.0 gives 410 px.
                  resultParams.height = (int) (liveHeight * searchActivity.getResources().getDisplayMetrics().density);
                  resultView.setOnFocusChangeListener(new FocusAlphaListener(resultTitle, 1));
                  Context context = resultView.getContext();
                  imageView.setScaleType(fitCenter);
                  // Non-live items load a poster URL built from the icon at size w342; live items
                  // load the icon value as is.
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(context).load(streamType != liveType ? PosterHelper.tmdbImageUrl(searchItem.icon, "w342") : searchItem.icon);
                  View resultsList = searchActivity.rvResults;
                  // Throws when the results list has not been initialised.
                  if (resultsList == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("rvResults");
                     throw null;
                  }
                  // Decode width is a quarter of the results list width, at least 1 px. E.g. 1000
                  // px gives 250 px, while a list not yet laid out (width 0) gives 1.
                  int columnWidth = resultsList.getWidth() / 4;
                  int targetWidth = columnWidth >= 1 ? columnWidth : 1;
                  // Decode height is 90 dp for live items and 170 dp for others.
                  int targetHeight = (int) (searchActivity.getResources().getDisplayMetrics().density * (streamType == liveType ? 90 : 170));
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> base = request.override(targetWidth, targetHeight);
                  base.getClass();
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> diskStrategy = base.dontAnimate();
                  com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.LOW;
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> priorityBase = diskStrategy.priority(priority);
                  boolean isPoster = streamType != liveType;
                  int errorDrawable = R.drawable.bg_channel_logo_placeholder;
                  // The placeholder and the error drawable both follow the stream type: poster art
                  // for non-live items, the channel-logo drawable for live ones.
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbnailRequest = priorityBase.placeholder(isPoster ? R.drawable.bg_content_poster_placeholder : R.drawable.bg_channel_logo_placeholder);
                  boolean usePosterError = streamType != liveType;
                  if (usePosterError) {
                     errorDrawable = R.drawable.bg_content_poster_placeholder;
                  }
                  com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> fallbackRequest = thumbnailRequest.error(errorDrawable);
                  fallbackRequest.getClass();
                  if (streamType == liveType) {
                     fallbackRequest.fitCenter().into(imageView);
                  } else {
                     fallbackRequest.fitCenter().into(imageView);
                  }
                  ViewContext viewContext = context instanceof ViewContext ? (ViewContext) context : null;
                  if (viewContext != null) {
                     // Runs only when the view's context is a ViewContext; the flag passed is
                     // whether the type differs from VOD.
                     ImageViewTags.bindTags(viewContext, imageView, name, streamType != StreamType.VOD, null, searchItem.icon, true);
                  }
                  int itemId = searchItem.id;
                  String itemName = searchItem.name;
                  String itemIcon = searchItem.icon;
                  StreamType itemType = searchItem.type;
                  String itemExt = searchItem.container;
                  String itemCat = searchItem.categoryId;
                  // The search item's fields are copied into a HistoryItem because the poster
                  // gesture binding takes that type.
                  HistoryItem targetObj = new HistoryItem(itemId, itemName, itemIcon, itemType, 0L, itemExt, itemCat, 16);
                  PosterHelper.bindPosterGesture(resultView, targetObj, null, null, null, 28);
                  resultView.setOnClickListener(new ClickActionListener(searchItem, 22, context));
                  resultView.setOnKeyListener(new KeyEventHandler(resultHolder, 7, searchActivity));
               }
            }
            return;
         case 6:
            PosterCellHolder posterCell = (PosterCellHolder) holder;
            ImageView posterView = posterCell.posterView;
            View episodeView = posterCell.a_2;
            EpisodePickerView pickerHost = posterCell.host;
            IndexedValue2 indexedEpisode = (IndexedValue2) pickerHost.visibleEpisodes.get(position);
            Episode episode = (Episode) indexedEpisode.value;
            TextView episodeTitle = posterCell.titleView;
            // A play marker prefixes the episode whose id equals the picker's selected id.
            String marker = Intrinsics.areEqual(episode.getId(), pickerHost.selectedEpisodeId) ? "▶  " : "";
            String seasonPrefix = AppLocale.language.equals("en") ? "S" : "T";
            int seasonNumber = episode.getSeasonNumber();
            int episodeNumber = episode.getEpisodeNumber();
            String episodeName = episode.getTitle();
            if (episodeName == null) {
               episodeName = "";
            }
            // E.g. season 2, episode 5, titled Pilot gives "S2 · E5  Pilot" in English and "T2 ·
            // E5  Pilot" otherwise.
            episodeTitle.setText(marker + seasonPrefix + seasonNumber + " · E" + episodeNumber + "  " + episodeName);
            // Content description reuses the text just rendered, marker included.
            episodeView.setContentDescription(posterCell.titleView.getText());
            com.bumptech.glide.RequestManager imageLoader = com.bumptech.glide.Glide.with(posterView);
            String stillPath = episode.getStillPath();
            if (stillPath != null) {
               text = stillPath;
            }
            // When the check on the path holds, null is loaded instead, and Glide shows the
            // episode placeholder set below.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> episodeRequest = imageLoader.load(!az1.L0(text) ? text : null);
            episodeRequest.placeholder(R.drawable.episode_placeholder).error(R.drawable.episode_placeholder).into(posterView);
            // Listeners are rebound on every bind so they capture this episode and position.
            episodeView.setOnFocusChangeListener(new ItemFocusListener(pickerHost, 4, episode));
            episodeView.setOnClickListener(new ClickActionListener(pickerHost, 27, indexedEpisode));
            episodeView.setOnKeyListener(new KeyHandler(pickerHost, position, 2));
            return;
         default:
            EpgItemHolder epgHolder = (EpgItemHolder) holder;
            // Source must be an ArrayList of EpgItem on this path.
            EpgItem programme = (EpgItem) ((ArrayList) source).get(position);
            TextView timeView = epgHolder.timeView;
            TextView highlight = epgHolder.badgeView;
            TextView programTitle = epgHolder.titleView;
            TextView detailsView = epgHolder.descriptionView;
            programme.getClass();
            View programView = epgHolder.a_2;
            boolean now = programme.current;
            // Marks the row of the programme flagged as current.
            programView.setSelected(now);
            String start = programme.startTime;
            timeView.setText(az1.L0(start) ? "--:--" : start);
            programTitle.setText(programme.title);
            String desc = programme.description;
            if (az1.L0(desc)) {
               desc = AppLocale.language.equals("en") ? "No description available for this program." : "Sin descripcion disponible para este programa.";
            }
            detailsView.setText(desc);
            // Current wins over next. A programme with neither flag hides the badge, which a
            // reused holder would otherwise keep from its previous programme.
            if (now) {
               highlight.setVisibility(0);
               highlight.setText(AppLocale.language.equals("en") ? "NOW" : "AHORA");
               highlight.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E60012")));
               highlight.setTextColor(-1);
            } else if (programme.next) {
               highlight.setVisibility(0);
               highlight.setText(AppLocale.language.equals("en") ? "NEXT" : "SIGUIENTE");
               highlight.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3B5665")));
               highlight.setTextColor(-1);
            } else {
               highlight.setVisibility(8);
            }
            return;
      }
   }

   // Creates a holder for the current kind.
   @Override
   public final sl1 g(ViewGroup parent, int viewType) {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            ActorDetailsActivity activity = (ActorDetailsActivity) source;
            sl1 headerHolder;
            // Type 0 wraps the activity's single header layout instead of inflating one, and
            // throws if that header is not set up yet.
            if (viewType == 0) {
               LinearLayout header = activity.header;
               if (header == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("header");
                  throw null;
               }
               headerHolder = new ActorHeaderHolder(header);
            } else {
               headerHolder = new ActorRowViewHolder(activity);
            }
            return headerHolder;
         case 1:
            return new SeasonHolder((CinemaBrowseView) source);
         case 2:
            // Cards are taken from the grid's pool through acquire and marked busy; h calls unbind
            // on them when recycled.
            CinemaCardHolder card = (CinemaCardHolder) ((CinemaCategoryGridView) source).callback.acquire();
            card.isBusy = true;
            View view = card.a_2;
            ViewGroup.MarginLayoutParams layoutParams = new BaseLayoutParams(-1, -2);
            CinemaBrowseView parentView = card.parent;
            // Margins are 3, 3, 10 and 12 dp for left, top, right and bottom; the card's first
            // child is then made to wrap its height.
            layoutParams.setMargins(parentView.dp(3), parentView.dp(3), parentView.dp(10), parentView.dp(12));
            view.setLayoutParams(layoutParams);
            ((ViewGroup) view).getChildAt(0).getLayoutParams().height = -2;
            view.setFocusableInTouchMode(true);
            return card;
         case 3:
            CinemaRailView railView = (CinemaRailView) source;
            CategoryRowViewHolder rail = new CategoryRowViewHolder(railView);
            // Each new holder is also recorded in the rail view's activeHolders list.
            railView.activeHolders.add(rail);
            return rail;
         case 4:
            ContentListPanel panelObj = (ContentListPanel) source;
            Context context = panelObj.getContext();
            // Builds the band in code: a vertical container with no clipping, a 42 dp bold white
            // title, and a recycler below it.
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(1);
            root.setFocusable(false);
            root.setClipChildren(false);
            // These heights are only initial values; f resets both per band type on every bind.
            ViewGroup.MarginLayoutParams rootLayout = new BaseLayoutParams(-1, panelObj.dp(334));
            rootLayout.bottomMargin = panelObj.dp(14);
            root.setLayoutParams(rootLayout);
            Context ctx = panelObj.getContext();
            ctx.getClass();
            TextView label = new TextView(ctx);
            // -1 equals View.NO_ID.
            label.setId(-1);
            label.setText("");
            label.setTextSize(18.0f);
            label.setTextColor(-1);
            label.setTypeface(Typeface.create("sans-serif", 1));
            // 16 equals Gravity.CENTER_VERTICAL.
            label.setGravity(16);
            LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(-1, panelObj.dp(42));
            root.addView(label, titleLayout);
            BoundedTvRecyclerView recycler = new BoundedTvRecyclerView(Objects.requireNonNull(panelObj.getContext()), null, 0, 6, null);
            recycler.getContext().getClass();
            recycler.setLayoutManager(new TvRowLayoutManager(0));
            recycler.setItemAnimator(null);
            recycler.setClipToPadding(false);
            // Clipping is off here and on the container, so children may draw beyond their bounds.
            recycler.setClipChildren(false);
            recycler.setPadding(panelObj.dp(2), panelObj.dp(3), panelObj.dp(24), panelObj.dp(8));
            LinearLayout.LayoutParams recyclerLayout = new LinearLayout.LayoutParams(-1, panelObj.dp(292));
            root.addView(recycler, recyclerLayout);
            return new ActorRowHolder(root);
         case 5:
            SearchResultHolder holder;
            // Type 1 comes from c for heading rows: a non-focusable bold TextView, so focus moves
            // only among result cells.
            if (viewType == 1) {
               Context headingContext = parent.getContext();
               TextView heading = new TextView(headingContext);
               heading.setLayoutParams(new BaseLayoutParams(-1, -2));
               heading.setPadding(10, 24, 10, 16);
               heading.setTextColor(-1);
               heading.setTextSize(17.0f);
               heading.setTypeface(Typeface.DEFAULT_BOLD);
               heading.setFocusable(false);
               holder = new SearchResultHolder(heading);
            } else {
               // The parent is passed only for layout params; with attachToRoot false the recycler
               // attaches the view itself.
               View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
               holder = new SearchResultHolder(Objects.requireNonNull(cellView));
            }
            return holder;
         case 6:
            return new PosterCellHolder((EpisodePickerView) source);
         default:
            View guideView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_player_epg_guide, parent, false);
            return new EpgItemHolder(Objects.requireNonNull(guideView));
      }
   }

   // Releases adapters, jobs, gestures and image requests of a recycled holder.
   @Override
   public void h(sl1 holder) {
      int kind = this.kind;
      GestureHandler stickyGuard = null;
      switch (kind) {
         case 0:
            holder.getClass();
            ActorRowViewHolder rowHolder;
            // The header holder fails this test and needs no cleanup.
            if (holder instanceof ActorRowViewHolder) {
               rowHolder = (ActorRowViewHolder) holder;
            } else {
               rowHolder = null;
            }
            if (rowHolder != null) {
               tl1 recycler = rowHolder.rowView;
               if (recycler != null) {
                  // Drops the SeriesAdapter set in f.
                  recycler.setAdapter(null);
               }
            }
            return;
         case 1:
            sl1 recycledHolder = (SeasonHolder) holder;
            recycledHolder.getClass();
            View view = recycledHolder.a_2;
            view.getClass();
            // Any gesture handler stored under this tag key is cancelled when the row is recycled.
            Object keyedTag = view.getTag(R.id.poster_actions_gesture);
            if (keyedTag instanceof GestureHandler) {
               stickyGuard = (GestureHandler) keyedTag;
            }
            if (stickyGuard != null) {
               stickyGuard.cancel();
            }
            return;
         case 2:
            CinemaCardHolder cardObj = (CinemaCardHolder) holder;
            cardObj.getClass();
            cardObj.unbind();
            return;
         case 3:
            CategoryRowViewHolder railObj = (CategoryRowViewHolder) holder;
            railObj.getClass();
            // Cancels the category load started in f and removes the rail's card adapter.
            kotlinx.coroutines.Job job = railObj.loadJob;
            if (job != null) {
               job.cancel((java.util.concurrent.CancellationException) null);
            }
            railObj.cardRecycler.setAdapter(null);
            return;
         case 4:
            ActorRowHolder bandObj = (ActorRowHolder) holder;
            bandObj.getClass();
            bandObj.rowView.setAdapter(null);
            return;
         case 6:
            PosterCellHolder cellObj = (PosterCellHolder) holder;
            cellObj.getClass();
            ImageView posterView = cellObj.posterView;
            com.bumptech.glide.RequestManager imageLoader = com.bumptech.glide.Glide.with(posterView);
            imageLoader.getClass();
            // Cancels or clears the episode still image for this poster view.
            imageLoader.clear(new ImageTarget(posterView));
            return;
         default:
            // Kinds without a case here, such as search results and the programme list, need no
            // cleanup.
            return;
      }
   }

   /**
    * Used for kinds 0 to 6 with the matching host. A mismatch between kind and host type only
    * shows up as a ClassCastException on the first callback.
    */
   public RowPagerAdapter(KeyEvent.Callback callback, int kind) {
      super();
      this.kind = kind;
      this.source = callback;
   }
}
