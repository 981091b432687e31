/*
 * Actor detail screen for a TV-style interface, with its whole view tree built in code. It shows a
 * full-screen list and a header with a name, a subtitle, a three-line biography, a read button and
 * a round photo loaded with Glide. The list's rows follow visibleItems, which holds the content
 * types other than LIVE; the constructor fills it and onResume recomputes it. A change resets
 * focus, the biography cache and the adapter. loadBiography runs from onCreate and again after
 * such a change, cancelling any earlier job before it launches a coroutine loader. focusedIndex
 * remembers which row holds focus, and scrollToRow and refreshFocusedIndex keep it in step with
 * the list.
 */
package com.lanrivik.yorch;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActorDetailsLoader;
import unnamed.ActorRowViewHolder;
import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.BaseLayoutParams;
import kotlinx.coroutines.Job;
import unnamed.CloseClickListener;
import unnamed.CoroutineUtils;
import kotlin.collections.EmptyList;
import kotlin.Result;
import unnamed.FixedBuffer;
import unnamed.FocusHandler;
import unnamed.FocusRunnable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import unnamed.KeyHandler;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import unnamed.LazyValue;
import kotlinx.coroutines.Job;
import unnamed.Localizer;
import unnamed.PersonCredits;
import unnamed.PositionScroller;
import unnamed.PosterHelper;
import unnamed.RecyclerAdapterBase;
import unnamed.RecyclerView;
import unnamed.ResultKt;
import unnamed.RowLayoutListener;
import unnamed.RowPagerAdapter;
import unnamed.SmoothScroller;
import unnamed.StreamType;
import unnamed.StringUtils;
import unnamed.TmdbClient;
import unnamed.ViewContext;
import unnamed.ViewHolderBase;

public final class ActorDetailsActivity extends ViewContext {
   public static final int COMPANION_ID = 0;
   public BoundedTvRecyclerView list;
   public LinearLayout header;
   public ImageView photo;
   public TextView nameView;
   public TextView subtitle;
   public TextView biography;
   public TextView biographyButton;
   public PersonCredits detailsLoader;
   public Job loadJob;
   public boolean needsFocus = true;
   // Set when the library lookup for this actor failed; the rows then offer a retry.
   public boolean loadFailed;
   public boolean biographyExpanded;
   /**
    * Adapter position of the row last seen with focus, or null when none is remembered; it is
    * cleared on a scroll to position 0 and when visibleItems changes.
    */
   public Integer focusedIndex;
   public static final int startIndex = 0;
   public List actors = EmptyList.INSTANCE;
   /**
    * Insertion-ordered map, emptied whenever onResume finds a different visibleItems list.
    */
   public final LinkedHashMap biographyCache = new LinkedHashMap();
   /**
    * Content types shown as rows, in the order getContentTypes returns them with LIVE removed; its
    * size sets how many row positions follow position 0.
    */
   public ArrayList visibleItems;

   /**
    * Created on the first getValue, which onCreate triggers when it attaches the manager to the
    * list; scrollToRow reuses the same instance, cast to ActorLayoutManager.
    */
   public final LazyValue layoutManager = new LazyValue(new FixedBuffer(0, this));

   /**
    * Filtering here means visibleItems is ready before onCreate builds the adapter, and the first
    * onResume has a list to compare against.
    */
   public ActorDetailsActivity() {
      ArrayList types = CoroutineUtils.getContentTypes();
      ArrayList filtered = new ArrayList();
      int size = types.size();
      int index = 0;
      while (index < size) {
         Object type = types.get(index);
         index++;
         if ((StreamType) type != StreamType.LIVE) {
            filtered.add(type);
         }
      }
      this.visibleItems = filtered;
   }

   /**
    * Scans adapter positions 1 through visibleItems.size() for a bound row whose item view has
    * focus and stores that position. Unbound rows, or no focused row, leave focusedIndex as it
    * was. It then rebinds that same range and leaves position 0 alone. Example: with three visible
    * types it checks 1, 2 and 3, then calls notifyItemRangeChanged(1, 3).
    */
   public static final void refreshFocusedIndex(ActorDetailsActivity activity) {
      int end = activity.visibleItems.size();
      // With no rows the scan is skipped, but the rebind below still runs with a count of zero.
      if (1 <= end) {
         int index = 1;
         while (true) {
            RecyclerView owner = activity.list;
            if (owner == null) {
               ResultKt.throwUninitializedProperty("list");
               throw null;
            }

            ViewHolderBase viewHolderBase = owner.findViewHolderForAdapterPosition(index);
            if (viewHolderBase != null) {
               View view = viewHolderBase.itemView;
               if (view != null && view.hasFocus()) {
                  activity.focusedIndex = index;
               }
            }

            if (index == end) {
               break;
            }

            index++;
         }
      }

      RecyclerView owner = activity.list;
      RecyclerAdapterBase adapter = null;
      if (owner != null) {
         adapter = owner.getAdapter();
      } else {
         ResultKt.throwUninitializedProperty("list");
         throw null;
      }

      if (adapter != null) {
         int size = activity.visibleItems.size();
         adapter.notifyItemRangeChanged(1, size);
      }
   }

   /**
    * Turns a yyyy-MM-dd date into day, short month and year, in English when AppConfig.language is
    * "en" and Spanish otherwise. Null or blank input gives null, and text that fails to parse or
    * format comes back unchanged. Example: "1975-03-08" with "en" gives "8 Mar 1975", while
    * "unknown" is returned as "unknown".
    */
   public static final String formatDate(String value) {
      if (value == null) {
         return null;
      } else {
         if (StringUtils.isBlank(value)) {
            return null;
         }

         Object result;
         try {
            // Parsing always uses Locale.US, so the input is read the same way whatever the device
            // locale.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
            if (date != null) {
               result = new SimpleDateFormat("d MMM yyyy", AppConfig.language.equals("en") ? Locale.US : new Locale("es")).format(date);
            } else {
               result = null;
            }
         } catch (Throwable error) {
            result = new Result.Failure(error);
         }

         if (result instanceof Result.Failure) {
            result = null;
         }

         String formatted = (String)result;
         return formatted != null ? formatted : value;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      // This call and the next turn off window and activity transition animations, so the screen
      // appears without a slide or fade.
      window.setWindowAnimations(0);
      overridePendingTransition(0, 0);
      FrameLayout frameLayout = new FrameLayout(this);
      GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-14348263, -16313058, -16313058});
      frameLayout.setBackground(background);
      // The mask 6 makes this constructor pass null attributes and a default style of 0.
      BoundedTvRecyclerView recycler = new BoundedTvRecyclerView(this, null, 0, 6, null);
      recycler.setId(R.id.actor_content);
      recycler.setLayoutManager((ActorLayoutManager)this.layoutManager.getValue());
      // With no item animator, notifyItemRangeChanged rebinds rows without change animations.
      recycler.setItemAnimator(null);
      // The list itself takes no focus; only its children do.
      recycler.setFocusable(false);
      recycler.setPadding(this.dp(42), this.dp(22), this.dp(32), this.dp(28));
      recycler.setClipToPadding(true);
      this.list = recycler;
      // -1 by -1 is MATCH_PARENT both ways, so the list fills the frame.
      frameLayout.addView(this.list, new FrameLayout.LayoutParams(-1, -1));
      this.setContentView(frameLayout);
      LinearLayout header = new LinearLayout(this);
      // 0 is horizontal, so the text column sits left of the photo, which is added after it.
      header.setOrientation(0);
      header.setGravity(Gravity.TOP);
      header.setLayoutParams(new BaseLayoutParams(-1, dp(230)));
      header.setPadding(dp(4), 0, dp(16), dp(20));
      this.header = header;
      LinearLayout content = new LinearLayout(this);
      content.setOrientation(1);
      TextView castLabel = PosterHelper.createTextViewDefault(this, AppConfig.language.equals("en") ? "CAST  /  Nova Stream" : "REPARTO  /  Nova Stream", 11, 16);
      castLabel.setLetterSpacing(0.14f);
      castLabel.setTextColor(-44446);
      content.addView(castLabel);
      // A missing actor_name extra shows as an empty name rather than failing.
      String actorName = this.getIntent().getStringExtra("actor_name");
      String nameText;
      if (actorName == null) {
         nameText = "";
      } else {
         nameText = actorName;
      }
      TextView nameLabel = PosterHelper.createTextView(this, nameText, 32, true, R.id.actor_name);
      nameLabel.setMaxLines(1);
      nameLabel.setEllipsize(TextUtils.TruncateAt.END);
      this.nameView = nameLabel;
      content.addView(this.nameView, new LinearLayout.LayoutParams(-1, dp(49)));
      TextView subtitleLabel = PosterHelper.createTextViewDefault(this, "", 12, 24);
      subtitleLabel.setTextColor(-4869186);
      subtitleLabel.setMaxLines(2);
      this.subtitle = subtitleLabel;
      content.addView(this.subtitle, new LinearLayout.LayoutParams(-1, dp(36)));
      String loadingText;
      if (AppConfig.language.equals("en")) {
         loadingText = "Loading actor information…";
      } else {
         loadingText = "Cargando información del actor…";
      }
      // Starts with a loading message in the current language, capped at three lines with an
      // ellipsis.
      TextView biographyLabel = PosterHelper.createTextView(this, loadingText, 14, false, R.id.actor_biography);
      biographyLabel.setMaxLines(3);
      biographyLabel.setEllipsize(TextUtils.TruncateAt.END);
      biographyLabel.setTextColor(-2698274);
      biographyLabel.setLineSpacing((float)dp(2), 1.0F);
      this.biography = biographyLabel;
      // Height 0 with weight 1 gives the biography whatever height the column's other children
      // leave.
      content.addView(this.biography, new LinearLayout.LayoutParams(-1, 0, 1.0F));
      LinearLayout actionRow = new LinearLayout(this);
      actionRow.setGravity(Gravity.CENTER_VERTICAL);
      String readLabel;
      if (AppConfig.language.equals("en")) {
         readLabel = "Read biography";
      } else {
         readLabel = "Leer biografía";
      }
      TextView readButton = PosterHelper.createButtonDefault(this, readLabel, R.id.actor_read_biography, 8);
      readButton.setPadding(dp(14), 0, dp(14), 0);
      readButton.setBackground(PosterHelper.buttonBackground(8, this, false));
      readButton.setOnClickListener(new CloseClickListener(0, this));
      readButton.setOnKeyListener(new KeyHandler(0, this));
      readButton.setOnFocusChangeListener(new FocusHandler(this, 0));
      this.biographyButton = readButton;
      actionRow.addView(this.biographyButton, new LinearLayout.LayoutParams(-2, dp(34)));
      TextView sourceLabel = PosterHelper.createTextViewDefault(this, "TMDB", 11, 16);
      sourceLabel.setTextColor(-6579801);
      LinearLayout.LayoutParams sourceParams = new LinearLayout.LayoutParams(-2, -2);
      sourceParams.leftMargin = dp(14);
      actionRow.addView(sourceLabel, sourceParams);
      content.addView(actionRow, new LinearLayout.LayoutParams(-1, dp(42)));
      header = this.header;
      if (header == null) {
         ResultKt.throwUninitializedProperty("header");
         throw null;
      }
      // Width 0 with weight 1 gives the text column all the header width not taken by the 168dp
      // photo, the margins and the padding.
      LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
      contentParams.rightMargin = dp(38);
      header.addView(content, contentParams);
      ImageView photoView = new ImageView(this);
      photoView.setId(R.id.actor_photo);
      photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      photoView.setBackground(PosterHelper.roundedRect(this, -14475993, 100, -11456454));
      photoView.setPadding(dp(3), dp(3), dp(3), dp(3));
      this.photo = photoView;
      header = this.header;
      if (header == null) {
         ResultKt.throwUninitializedProperty("header");
         throw null;
      }
      LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(dp(168), dp(168));
      photoParams.topMargin = dp(13);
      header.addView(photoView, photoParams);
      RequestManager requestManager = Glide.with(this);
      ApiConfig apiConfig = TmdbClient.api;
      // The actor_photo extra is turned into an image URL at size w342; the profile placeholder
      // shows until the image arrives.
      RequestBuilder<android.graphics.drawable.Drawable> request = requestManager.load(TmdbClient.buildImageUrl(this.getIntent().getStringExtra("actor_photo"), "w342")).placeholder(R.drawable.ic_user_profile);
      RequestBuilder<android.graphics.drawable.Drawable> circle = request.circleCrop();
      ImageView target = this.photo;
      if (target == null) {
         ResultKt.throwUninitializedProperty("photo");
         throw null;
      }
      circle.into(target);
      RecyclerView owner = this.list;
      if (owner == null) {
         ResultKt.throwUninitializedProperty("list");
         throw null;
      }
      owner.setAdapter(new RowPagerAdapter(this, 0));
      View button = this.biographyButton;
      if (button == null) {
         ResultKt.throwUninitializedProperty("biographyButton");
         throw null;
      }
      // Posted rather than called directly, so it runs after onCreate returns and the views are
      // attached.
      button.post(new FocusRunnable(this, 0));
      this.loadBiography();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Recomputes the same LIVE-free list the constructor builds. equals compares contents in
      // order, so only a change in the types or their order triggers the reset below.
      ArrayList types = CoroutineUtils.getContentTypes();
      ArrayList filtered = new ArrayList();
      int size = types.size();
      int index = 0;
      while (index < size) {
         Object type = types.get(index);
         index++;
         if ((StreamType) type != StreamType.LIVE) {
            filtered.add(type);
         }
      }

      if (!filtered.equals(this.visibleItems)) {
         this.visibleItems = filtered;
         // Row positions may now stand for different types, so the remembered focus and cached
         // entries are dropped and every row is rebound.
         this.focusedIndex = null;
         this.biographyCache.clear();
         RecyclerView owner = this.list;
         if (owner == null) {
            ResultKt.throwUninitializedProperty("list");
            throw null;
         }

         RecyclerAdapterBase adapter = owner.getAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }

         View button = this.biographyButton;
         if (button == null) {
            ResultKt.throwUninitializedProperty("biographyButton");
            throw null;
         }

         // Focus returns to the read button before the new load starts.
         button.requestFocus();
         this.loadBiography();
      }
   }

   /**
    * Converts dp to pixels by multiplying by screen density and truncating: at density 1.5, dp(13)
    * is 19.5, kept as 19; at 2.0, dp(42) is 84.
    */
   public final int dp(int value) {
      return (int)(this.getResources().getDisplayMetrics().density * value);
   }

   public final void scrollToRow(int position) {
      // Accepts positions 0 through visibleItems.size(); any other value does nothing.
      if (position >= 0 && position <= this.visibleItems.size()) {
         LazyValue manager = this.layoutManager;
         // Position 0 scrolls back to the top.
         if (position == 0) {
            this.focusedIndex = null;
            ((ActorLayoutManager)manager.getValue()).scrollToPositionWithOffset(0, 0);
            View view = this.list;
            if (view == null) {
               ResultKt.throwUninitializedProperty("list");
               throw null;
            }

            view.post(new FocusRunnable(this, 1));
            return;
         }

         // Any other row is remembered first, then reached by a smooth scroll aimed at that
         // position.
         this.focusedIndex = position;
         LayoutManager value = (ActorLayoutManager)manager.getValue();
         SmoothScroller scroller = new PositionScroller(this, position);
         scroller.setTargetPosition(position);
         value.startSmoothScroll(scroller);
         RecyclerView owner = this.list;
         if (owner == null) {
            ResultKt.throwUninitializedProperty("list");
            throw null;
         }

         // A holder exists only if the row is already bound, and only then is its focus requested
         // at once; the layout listener below is added either way.
         ViewHolderBase holder = owner.findViewHolderForAdapterPosition(position);
         ActorRowViewHolder row;
         if (holder instanceof ActorRowViewHolder) {
            row = (ActorRowViewHolder)holder;
         } else {
            row = null;
         }

         if (row != null) {
            row.requestRowFocus();
         }

         View view = this.list;
         if (view == null) {
            ResultKt.throwUninitializedProperty("list");
            throw null;
         }

         view.addOnLayoutChangeListener(new RowLayoutListener(this, position, 0));
      }
   }

   /**
    * Cancels any running load before starting a new one, so only one load job is kept. It also
    * resets needsFocus, the expanded flag and the button's label before launching
    * ActorDetailsLoader in the activity's lifecycle scope.
    */
   public final void loadBiography() {
      Job job = this.loadJob;
      if (job != null) {
         job.cancel(null);
      }

      this.needsFocus = true;
      this.biographyExpanded = false;
      TextView button = this.biographyButton;
      if (button == null) {
         ResultKt.throwUninitializedProperty("biographyButton");
         throw null;
      }

      String label;
      if (AppConfig.language.equals("en")) {
         label = "Read biography";
      } else {
         label = "Leer biografía";
      }

      button.setText(label);
      this.loadJob = CoroutineUtils.launch(Localizer.lifecycleScope(this), null, new ActorDetailsLoader(this, null), 3);
   }
}
