/*
 * Builds and fills one card in a horizontal browse row. The constructor stacks an image frame, a
 * title and, when progress is shown, a progress bar and a resume line inside a vertical layout,
 * and sizes them from the parent's layoutMetrics. bind fills these views from a tile, loads
 * artwork through Glide and wires the click and gesture handlers. It may also start a series-info
 * request, whose Call it keeps in pendingCall. The next bind and unbind both cancel that call, and
 * unbind also releases the gesture handler and clears the image load, so bind and unbind alternate
 * as the holder is recycled.
 */
package unnamed;

import retrofit2.Call;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import java.util.concurrent.TimeUnit;

public final class CinemaCardHolder extends ViewHolderBase {
   /**
    * Request started by bind for series details. It is cancelled and nulled at the start of every
    * bind and in unbind, so only the request for the current tile is left running.
    */
   public Call<SeriesInfoResponse> pendingCall;
   public boolean isBusy;
   public final CinemaBrowseView parent;
   public final boolean showTitle;
   public final boolean showProgress;
   /**
    * True when either showTitle or showProgress is set. It selects the fixed 264 dp card width and
    * makes bind try the backdrop image before the poster.
    */
   public final boolean hasOverlay;
   public final ImageView poster;
   public final TextView titleView;
   public final TextView rankView;
   public final ProgressBar progressBar;
   public final TextView resumeView;

   public CinemaCardHolder(CinemaBrowseView parentView, boolean showTitle, boolean showProgress) {
      super(new LinearLayout(parentView.getContext()));
      LinearLayout root = (LinearLayout) this.itemView;
      this.parent = parentView;
      this.showTitle = showTitle;
      this.showProgress = showProgress;
      boolean hasOverlay = showTitle || showProgress;
      this.hasOverlay = hasOverlay;
      ImageView posterView = new ImageView(parentView.getContext());
      posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      this.poster = posterView;
      // Single centred line that is cut with an ellipsis at the end; gravity 17 is Gravity.CENTER.
      TextView title = PosterHelper.createTextViewDefault(parentView.getContext(), "", 12, 24);
      title.setGravity(17);
      title.setMaxLines(1);
      title.setEllipsize(TextUtils.TruncateAt.END);
      this.titleView = title;
      TextView rank = PosterHelper.createTextViewDefault(parentView.getContext(), "", 49, 16);
      rank.setShadowLayer(8.0F, 0.0F, 2.0F, -16777216);
      this.rankView = rank;
      // Stays null unless progress is shown, and bind checks for that null before writing the
      // resume text.
      TextView resume = null;
      ProgressBar bar;
      if (showProgress) {
         // A determinate horizontal bar with a maximum of 1000, so bind can set the watched
         // fraction in thousandths.
         bar = new ProgressBar(parentView.getContext(), null, android.R.attr.progressBarStyleHorizontal);
         bar.setId(R.id.cinema_card_progress);
         bar.setMax(1000);
         bar.setIndeterminate(false);
         bar.setProgressTintList(ColorStateList.valueOf(-1703918));
         bar.setProgressBackgroundTintList(ColorStateList.valueOf(-10000529));
      } else {
         bar = null;
      }

      this.progressBar = bar;
      if (showProgress) {
         resume = PosterHelper.createTextViewDefault(parentView.getContext(), "", 10, 24);
         resume.setId(R.id.cinema_card_resume_time);
         resume.setGravity(17);
         resume.setMaxLines(1);
         resume.setTextColor(-4863789);
      }

      this.resumeView = resume;
      root.setOrientation(1);
      // The width is 264 dp whenever an overlay is shown and the grid column width otherwise. The
      // height is -1 (MATCH_PARENT), so the card fills the row.
      ViewGroup.MarginLayoutParams rootLp = new BaseLayoutParams(parentView.dp(hasOverlay ? 264 : parentView.layoutMetrics.columnWidth), -1);
      rootLp.rightMargin = parentView.dp(16);
      root.setLayoutParams(rootLp);
      root.setFocusable(true);
      root.setClickable(true);
      root.setBackground(PosterHelper.focusBackground(root.getContext(), 10));
      root.setPadding(parentView.dp(3), parentView.dp(3), parentView.dp(3), parentView.dp(5));
      root.setClipToOutline(true);
      AspectFrameLayout frame = new AspectFrameLayout(this, root.getContext());
      frame.setBackground(PosterHelper.roundedRectDefault(frame.getContext(), -15198176, 8, 8));
      frame.setClipToOutline(true);
      frame.addView(this.poster, new FrameLayout.LayoutParams(-1, -1));
      if (showTitle) {
         View shade = new View(root.getContext());
         // Gradient laid between the image and the rank label; the label is added after it, so it
         // draws on top.
         int[] colors = {-2013265920, 0};
         shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
         frame.addView(shade, new FrameLayout.LayoutParams(-1, -1));
         // Gravity 19 combines vertical centring with left, so the rank sits at the middle of the
         // left edge, 14 dp in.
         FrameLayout.LayoutParams rankLp = new FrameLayout.LayoutParams(-2, -2, 19);
         rankLp.leftMargin = parentView.dp(14);
         frame.addView(this.rankView, rankLp);
      }

      if (showProgress) {
         View shade = new View(root.getContext());
         // A top-to-bottom shade 46 dp tall is anchored at the bottom (gravity 80). The bar is
         // added after it, so it draws over the shade, 12 dp from the bottom and the sides.
         int[] colors = {0, -654311424};
         shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
         int shadeHeight = parentView.dp(46);
         frame.addView(shade, new FrameLayout.LayoutParams(-1, shadeHeight, 80));
         int barHeight = parentView.dp(5);
         FrameLayout.LayoutParams progressLp = new FrameLayout.LayoutParams(-1, barHeight, 80);
         progressLp.leftMargin = parentView.dp(12);
         progressLp.rightMargin = parentView.dp(12);
         progressLp.bottomMargin = parentView.dp(12);
         frame.addView(this.progressBar, progressLp);
      }

      Dimensions metrics = parentView.layoutMetrics;
      // The image frame is at least 32 dp tall. Progress cards use tallHeight - 68, title cards
      // use wideHeight - 54, and plain cards use rowHeight with no floor. Example: a tallHeight of
      // 200 gives 132 dp, while a tallHeight of 90 gives 22, which is below 32, so the frame stays
      // at 32.
      int displayHeight = 32;
      int candidateHeight;
      if (showProgress) {
         candidateHeight = metrics.tallHeight - 68;
         if (candidateHeight >= 32) {
            displayHeight = candidateHeight;
         }
      } else if (!showTitle) {
         displayHeight = metrics.rowHeight;
      } else {
         candidateHeight = metrics.wideHeight - 54;
         if (candidateHeight >= 32) {
            displayHeight = candidateHeight;
         }
      }

      LinearLayout.LayoutParams displayLp = new LinearLayout.LayoutParams(-1, parentView.dp(displayHeight));
      root.addView(frame, displayLp);
      LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(-1, -2);
      titleLp.topMargin = parentView.dp(8);
      root.addView(this.titleView, titleLp);
      // The resume line is added under the title only on progress cards, with a 3 dp gap.
      if (this.resumeView != null) {
         LinearLayout.LayoutParams resumeLp = new LinearLayout.LayoutParams(-1, -2);
         resumeLp.topMargin = parentView.dp(3);
         root.addView(this.resumeView, resumeLp);
      }
   }

   // Loads the series artwork, preferring the given image and falling back to the poster or source name
   public static final void loadArtwork(CatalogTile tile, ContentEntry entry, CinemaBrowseView parent, CinemaCardHolder holder, String candidateImage) {
      ViewContext context = parent.hostContext;
      String fallback = tile.getPosterUrl();
      String preferred = null;
      // A blank poster URL counts as missing, so the entry's source name can be used in its place.
      // With no entry, the fallback stays null.
      if (fallback != null && StringUtils.isBlank(fallback)) {
         fallback = null;
      }

      if (fallback == null) {
         if (entry != null) {
            fallback = entry.source.getName();
         } else {
            fallback = null;
         }
      }

      // preferred is set only when the candidate is non-blank after trimming.
      if (candidateImage != null) {
         String trimmed = StringUtils.trim(candidateImage).toString();
         if (trimmed != null && !StringUtils.isBlank(trimmed)) {
            preferred = trimmed;
         }
      }

      // Example: with preferred "a" and fallback "b", the main load is "a" with "b" as its
      // thumbnail. When the two are equal, or preferred is null, a single request runs with no
      // thumbnail.
      com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = PosterHelper.glidePosterRequest(context, preferred == null ? fallback : preferred, true, false);
      if (preferred != null && !preferred.equals(fallback)) {
         request.thumbnail(PosterHelper.glidePosterRequest(context, fallback, true, false));
      }

      request.into(holder.poster);
   }

   public final void bind(CatalogTile tile) {
      CinemaBrowseView parent = this.parent;
      ViewContext context = parent.hostContext;
      // Cancelling first stops a request started for the previous tile from running on after this
      // holder is rebound.
      Call<SeriesInfoResponse> pending = this.pendingCall;
      if (pending != null) {
         pending.cancel();
      }

      this.pendingCall = null;
      this.titleView.setText(tile.getTitle());
      String rankText = "#" + tile.getRank();
      this.rankView.setText(rankText);
      // The Spanish rank phrase is the default, and the English one replaces it only when
      // AppLocale.language is exactly "en". Without a rank, the content description is just the
      // title.
      Number rank = tile.getRank();
      String rankDescription;
      if (rank != null) {
         int rankValue = rank.intValue();
         rankDescription = Strings.format(rankValue, "Puesto ", ". ");
         String englishRank = Strings.format(rankValue, "Rank ", ". ");
         if (AppLocale.language.equals("en")) {
            rankDescription = englishRank;
         }
      } else {
         rankDescription = "";
      }

      String contentDescription = rankDescription + tile.getTitle();
      View itemView = this.itemView;
      itemView.setContentDescription(contentDescription);
      ContentEntry entry = tile.getEntry();
      ProgressBar bar = this.progressBar;
      // Example: a position of 90000 ms in a duration of 3600000 ms gives 90000*1000/3600000 = 25,
      // or 2.5% of the bar. A position past the duration is capped first, so it reads 1000. A zero
      // or negative position or duration leaves the bar at 0.
      if (bar != null) {
         int progress = 0;
         if (entry != null) {
            long position = entry.positionMs;
            long duration = entry.durationMs;
            if (position > 0L && duration > 0L && duration != -9223372036854775807L) {
               if (position > duration) {
                  position = duration;
               }

               progress = Localizer.clamp((int) (position * 1000L / duration), 0, 1000);
            }
         }

         bar.setProgress(progress);
      }

      TextView resumeView = this.resumeView;
      if (resumeView != null) {
         String resumeText;
         // The line joins the entry's subtitle and a status with " · ". When the duration is not
         // positive, the " / total" part is left out.
         if (entry != null) {
            String positionText = FavoritesStore.formatTime(entry.positionMs);
            long duration = entry.durationMs;
            String totalText;
            if (duration > 0L) {
               totalText = " / ".concat(FavoritesStore.formatTime(duration));
            } else {
               totalText = "";
            }

            String subtitle = entry.getSubtitle();
            String status;
            // A finished entry shows a next-episode label instead of its resume time.
            if (entry.finished) {
               status = AppLocale.language.equals("en") ? "Next episode" : "Siguiente episodio";
            } else {
               String spanishResume = Strings.formatResume("Reanudar · ", positionText, totalText);
               String englishResume = Strings.formatResume("Resume · ", positionText, totalText);
               status = AppLocale.language.equals("en") ? englishResume : spanishResume;
            }

            resumeText = ListUtils.join(ArrayUtils.asList(new String[]{subtitle, status}), " · ", null, null, null, 62);
         } else {
            resumeText = null;
         }

         // With no entry, resumeText is null and the view is cleared to an empty string.
         resumeView.setText(resumeText == null ? "" : resumeText);
      }

      if (bar != null) {
         // The bar's accessibility text copies the resume line. Both are created only when
         // showProgress is set, so resumeView is present whenever the bar is.
         bar.setContentDescription(resumeView != null ? resumeView.getText() : null);
      }

      // Fetches series details only on progress cards whose entry has a stream and either has no
      // subtitle or is not resumable. entry is non-null inside this block because the stream check
      // passed.
      if (this.showProgress && (entry != null ? entry.stream : null) != null && (entry.getSubtitle() == null || !entry.resumable)) {
         SharedPreferences preferences = parent.getContext().getSharedPreferences("XTREAM_PREFS", 0);
         String dns = preferences.getString("DNS", "");
         if (dns == null) {
            dns = "";
         }

         Context viewContext = parent.getContext();
         String serverId = DeviceInfo.getProfileKey(viewContext);
         // A blank DNS preference means no request is made.
         if (!StringUtils.isBlank(dns)) {
            XtreamApi api = AppContainer.getInstance().getServices().createSecondaryApi(dns);
            String user = preferences.getString("USER", "");
            String username = user == null ? "" : user;
            String password = preferences.getString("PASS", "");
            Call<SeriesInfoResponse> call = api.getSeriesInfo(username, password != null ? password : "", "get_series_info", entry.source.getId());
            // The 8-second timeout covers the whole call. The call is stored before enqueue, so a
            // later bind or unbind can cancel it.
            call.timeout().timeout(8L, TimeUnit.SECONDS);
            this.pendingCall = call;
            // The callback is given this holder together with the tile and entry it was started
            // for.
            SeriesStillCallback callback = new SeriesStillCallback();
            callback.holder = this;
            callback.parent = parent;
            callback.serverId = serverId;
            callback.entry = entry;
            callback.tile = tile;
            call.enqueue(callback);
         }
      }

      ImageView poster = this.poster;
      boolean hasOverlay = this.hasOverlay;
      if (this.showProgress && tile.getSeries() != null) {
         loadArtwork(tile, entry, parent, this, entry != null ? entry.imageUrl : null);
      } else {
         String imageUrl;
         // Overlay cards use the backdrop and fall back to the poster when it is null; plain cards
         // always use the poster.
         if (!hasOverlay || (imageUrl = tile.getBackdropUrl()) == null) {
            imageUrl = tile.getPosterUrl();
         }

         boolean showTitle = this.showTitle;
         com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = PosterHelper.glidePosterRequest(context, imageUrl, hasOverlay, showTitle);
         if (showTitle) {
            String backdropUrl = tile.getBackdropUrl();
            // On title cards, a non-blank backdrop that CollectionUtils3.sameText does not match
            // to the poster gets the poster as a Glide thumbnail, shown until the main image
            // arrives.
            if (backdropUrl != null && !StringUtils.isBlank(backdropUrl) && !CollectionUtils3.sameText(tile.getPosterUrl(), tile.getBackdropUrl())) {
               request.thumbnail(PosterHelper.glidePosterRequest(context, tile.getPosterUrl(), true, true)).into(poster);
            } else {
               request.into(poster);
            }
         } else {
            request.into(poster);
         }
      }

      ImageViewTags.apply(parent.hostContext, poster, tile.getTitle(), tile.getSeries() != null, tile.isFavorite(), tile.getPosterUrl(), !hasOverlay);
      itemView.setOnClickListener(new ClickActionListener(tile, 2, parent));
      VodStream vod = tile.getVod();
      HistoryItem historyItem;
      // VOD is checked before series, so a tile that has both is recorded as VOD. A tile with
      // neither gets no poster gesture.
      if (vod != null) {
         historyItem = new HistoryItem(
            vod.getStreamId(),
            vod.getName(),
            vod.getStreamIcon(),
            StreamType.VOD,
            0L,
            vod.getContainerExtension(),
            vod.getCategoryId(),
            16
         );
      } else {
         SeriesInfo2 series = tile.getSeries();
         if (series != null) {
            historyItem = new HistoryItem(
               series.getSeriesId(),
               series.getName(),
               series.getCover(),
               StreamType.SERIES,
               0L,
               null,
               series.getCategoryId(),
               48
            );
         } else {
            historyItem = null;
         }
      }

      if (historyItem != null) {
         // An ActionTask for the entry is passed only when the tile has an entry.
         PosterHelper.bindPosterGesture(
            itemView,
            historyItem,
            null,
            entry == null ? null : new ActionTask(parent, 2, entry),
            null,
            20
         );
      }
   }

   public final void unbind() {
      ImageView poster = this.poster;
      ImageViewTags.clear(poster);
      View itemView = this.itemView;
      // Only a GestureHandler stored under poster_actions_gesture is released; any other tag value
      // is ignored.
      Object tagValue = itemView.getTag(R.id.poster_actions_gesture);
      GestureHandler prev;
      if (tagValue instanceof GestureHandler) {
         prev = (GestureHandler) tagValue;
      } else {
         prev = null;
      }

      if (prev != null) {
         prev.release();
      }

      Call<SeriesInfoResponse> pending = this.pendingCall;
      if (pending != null) {
         pending.cancel();
      }

      this.pendingCall = null;
      // Glide's clear cancels any load still in flight for the poster and frees the image it held.
      com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this.parent.hostContext);
      requestManager.clear(new ImageTarget(poster));
   }
}
