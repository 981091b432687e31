/*
 * Shows a category's catalog tiles in a scrolling grid, six columns by default or five when the
 * drawer is open. setCategory resets the pager, the scroll position and all loading state, shows a
 * localized loading message, then calls loadNextPage. loadNextPage starts a coroutine load only
 * when a category is set, needsLoad is true and no load job is active. restoreFocus puts focus
 * back on the remembered cell. If that cell is not bound yet, it scrolls there and leaves a layout
 * listener to finish the focus move.
 */
package unnamed;
import kotlinx.coroutines.Job;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanrivik.yorch.BoundedTvRecyclerView;

import java.util.ArrayList;

public final class CinemaCategoryGridView
  extends BoundedTvRecyclerView
{
  public final ViewContext context;
  public final FrameRefreshCoroutine repository;
  public final Callback2 callback;
  public final ImageLoader imageLoader;
  public final Callback2 errorCallback;
  public final DimensionResolver statusView;

  // State
  public Category category;
  /**
   * Remembered cell index. restoreFocus clamps it to the last item, and setCategory resets it to
   * 0.
   */
  public int focusedIndex;
  public final ArrayList<CatalogTile> items;
  /**
   * Gates loadNextPage. It is true after construction and after every setCategory.
   */
  public boolean needsLoad;
  public final GridLayoutManager layoutManager;
  /**
   * The running category load, if any. loadNextPage replaces it only when it is null or no longer
   * active, so repeated calls don't stack loads.
   */
  public Job loadJob;
  public final Pager pager;
  public int scrollOffset;
  /**
   * Set at the start of each restoreFocus call and cleared only when the target cell takes focus
   * straight away.
   */
  public boolean focusPending;
  /** The layout listener still waiting to focus a cell. */
  public final ScrollRunnable2.Slot focusRunner = new ScrollRunnable2.Slot();

  public static final int DEFAULT_FLAG = 0;

  public CinemaCategoryGridView(ViewContext context,
      FrameRefreshCoroutine repository,
      Callback2 callback,
      ImageLoader imageLoader,
      Callback2 errorCallback,
      DimensionResolver statusView)
  {
    super(context, null, 0, 6, null);

    this.context = context;
    this.repository = repository;
    this.callback = callback;
    this.imageLoader = imageLoader;
    this.errorCallback = errorCallback;
    this.statusView = statusView;

    this.needsLoad = true;
    this.items = new ArrayList();
    // Six columns to start with. setDrawerOpen later switches the span count between 5 and 6.
    this.layoutManager = new GridLayoutManager(getContext(), 6);
    this.pager = new Pager(this);

    // View setup
    setId(com.lanrivik.yorch.R.id.cinema_category_grid);
    setLayoutManager(layoutManager);

    setItemAnimator(null);
    setPadding(dpToPx(38), dpToPx(8), dpToPx(30), dpToPx(30));
    setClipToPadding(false);

    RowPagerAdapter adapter = new RowPagerAdapter(this, 2);
    setAdapter(adapter);

    ScrollDispatcher scrollListener = new ScrollDispatcher(0, this);
    addOnScrollListener(scrollListener);
  }

  /**
   * Truncates rather than rounds: 38 dp at density 2.625 gives 99.75, so the result is 99 px.
   */
  public final int dpToPx(int dp) {
    ViewContext ctx = context;
    // Fails fast with a NullPointerException if context is null.
    ctx.getClass();
    float density = ctx.getResources().getDisplayMetrics().density;
    return (int)(dp * density);
  }

  /**
   * Always returns true. With no items it returns at once and leaves focusPending set.
   */
  public final boolean restoreFocus()
  {
    this.focusPending = true;
    if (this.items.isEmpty()) {
      return true;
    }
    int targetIndex;
    int idx = this.focusedIndex;
    int lastIndex = CollectionUtils.lastIndex(this.items);
    // Clamps to the last item: focusedIndex 12 with 10 items gives target 9.
    targetIndex = idx > lastIndex ? lastIndex : idx;
    ViewHolderBase holder = this.D(targetIndex);
    if (holder != null) {
      View itemView = holder.itemView;
      if (itemView != null) {
        boolean requested = itemView.requestFocus();
        if (requested) {
          this.focusPending = false;
          return true;
        }
      }
    }
    // The cell is not bound or refused focus, so scroll it into range and let the layout listener
    // retry after the next layout.
    GridLayoutManager glm = this.layoutManager;
    glm.scrollToPosition(targetIndex);
    this.addOnLayoutChangeListener(new ScrollRunnable2(this, targetIndex, 1));
    return true;
  }

  public final void loadNextPage() {
    Category cat = this.category;
    if (cat != null) {
      boolean isLoading = this.needsLoad;
      if (isLoading) {
        Job lj = this.loadJob;
        // A null job or a finished job lets a new load start, and an active job makes this call do
        // nothing.
        if (lj == null || !lj.isActive()) {
          this.loadJob = CoroutineUtils.launch(Localizer.scope(this.context), null, new CategoryLoadJob(this, cat, null), 3);
        }
      }
    }
  }

  public final void setCategory(Category cat) {
    cat.getClass();
    Pager p = this.pager;
    // Pager, scroll position and old job are all reset first. loadJob is set to null so the
    // loadNextPage call at the end always launches for the new category.
    p.stop();
    p.page = 0;
    p.view.scrollToPosition(0);
    Job lj = this.loadJob;
    if (lj != null)
      lj.cancel(null);
    this.loadJob = null;

    this.category = cat;
    this.items.clear();
    this.needsLoad = true;
    this.focusedIndex = 0;
    this.scrollOffset = 0;

    RecyclerAdapterBase adapter = this.getAdapter();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

    b0(0);

    String catMsg;
    // The message is English only when AppConfig.language is exactly "en"; every other value gets
    // the Spanish text.
    if (AppConfig.language.equals("en"))
      catMsg = "Loading category\u2026";
    else
      catMsg = "Cargando categor\u00eda\u2026";
    statusView.show(catMsg);
    this.loadNextPage();
  }

  /**
   * Unlike setCategory, this keeps the category, items and needsLoad, so a later loadNextPage can
   * resume loading.
   */
  public final void cancelLoading() {
    pager.stop();
    Job lj = loadJob;
    if (lj != null)
      lj.cancel(null);
    loadJob = null;
  }

  /** Drops a focus move still waiting for layout. */
  public final void cancelPendingFocus() {
    focusRunner.cancel();
  }

  public final void setDrawerOpen(boolean open) {
    // Open drawer gives 5 columns, closed gives 6.
    int edge = open ? 5 : 6;
    GridLayoutManager glm = layoutManager;
    glm.setSpanCount(edge);
  }
}
