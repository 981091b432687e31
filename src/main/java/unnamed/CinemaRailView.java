/*
 * Shows a vertical list of Rail rows, each bound by a CategoryRowViewHolder through a
 * RowPagerAdapter, and keeps the selection and per-row scroll offsets across data and sizing
 * changes. setRails resets all of that state, while updateRails carries offsets and the selected
 * rail into the new list by matching categoryKey values. selectRail, updateRails and setSizing set
 * pendingIndex and add a layout change listener, so focus can be put back once the rebuilt rows
 * are laid out. Before the rail list is swapped, releaseActiveHolders cancels the load jobs of the
 * bound holders.
 */
package unnamed;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.util.LruCache;

import com.lanrivik.yorch.BoundedTvRecyclerView;
import com.lanrivik.yorch.CinemaRailLayoutManager;
import com.lanrivik.yorch.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public final class CinemaRailView extends BoundedTvRecyclerView {

    public final ViewContext hostContext;
    public final CatalogCountFetch railDelegate;
    public final RowUpdater railBinder;
    public final RowUpdater railBinderSecondary;
    public final Callback2 railMeasurer;
    public final RailImageLoader railDecorator;
    public final CinemaRailLayoutManager railLayoutManager;

    /**
     * Always replaced as a whole by setRails or updateRails and never changed in place, so the
     * equality check in updateRails compares whole lists.
     */
    public List<Rail> rails;
    /**
     * Maps an adapter position to that row's scroll offset; updateRails moves each entry to the
     * rail's new position by key.
     */
    public final LinkedHashMap<Integer, Integer> scrollOffsets;
    /**
     * Holds at most 12 entries and is emptied on every setRails call.
     */
    public final LruCache holderCache;
    /**
     * Holders whose loadJob releaseActiveHolders cancels; cancelling does not remove them from
     * this set.
     */
    public final LinkedHashSet activeHolders;

    public Dimensions sizing;
    public int selectedIndex;
    /**
     * Non-null while a focus move to that position is waiting for layout; getNavigatingContent
     * counts it as navigating.
     */
    public Integer pendingIndex;
    /** The layout listener still waiting to restore a rail's focus. */
    public final ScrollRunnable2.Slot focusRunner = new ScrollRunnable2.Slot();

    public CinemaRailView(ViewContext hostContext, CatalogCountFetch railDelegate, RowUpdater railBinder, RowUpdater railBinderSecondary, Callback2 railMeasurer, RailImageLoader railDecorator) {
        super(hostContext, null, 0, 6, null);
        this.hostContext = hostContext;
        this.railDelegate = railDelegate;
        this.railBinder = railBinder;
        this.railBinderSecondary = railBinderSecondary;
        this.railMeasurer = railMeasurer;
        this.railDecorator = railDecorator;
        this.railLayoutManager = new CinemaRailLayoutManager(1);
        this.rails = EmptyList.INSTANCE;
        this.scrollOffsets = new LinkedHashMap<>();
        this.holderCache = new LruCache<>(12);
        this.activeHolders = new LinkedHashSet<>();
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        this.sizing = CinemaUtils.computeSizing(getResources().getConfiguration().fontScale, screenHeightDp, 70);
        setId(R.id.cinema_rails);
        setLayoutManager(this.railLayoutManager);
        setItemAnimator(null);
        setFocusable(false);
        setClipToPadding(false);
        // With clipToPadding off, rows can draw into the 34dp left and 10dp bottom padding while
        // scrolling.
        setPadding(dpToPx(34), 0, 0, dpToPx(10));
        setAdapter(new RowPagerAdapter(this, 3));
    }

    /**
     * True when focus is inside this view or a focus move is still pending; callers use it to
     * decide whether focus must be restored after a rebind.
     */
    public final boolean getNavigatingContent() {
        if (hasFocus()) {
            return true;
        }
        return this.pendingIndex != null;
    }

    public final int getRailCount() {
        return this.rails.size();
    }

    /** Drops a rail focus move still waiting for layout. */
    public final void cancelPendingFocus() {
        focusRunner.cancel();
    }

    public final int dpToPx(int dp) {
        float density;
        Context context = this.hostContext;
        density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: at density 1.5, 34dp gives 51px, and at 1.33 it gives 45 (from
        // 45.22).
        return (int) (density * dp);
    }

    public final boolean selectRail(int index) {
        // An empty list returns false without changing the selection. A non-empty list does not
        // check that index is in range.
        if (this.rails.isEmpty()) {
            return false;
        }

        CategoryRowViewHolder categoryHolder;
        boolean hasFocus = hasFocus();
        this.selectedIndex = index;
        this.pendingIndex = index;

        CinemaRailLayoutManager layoutManager = this.railLayoutManager;
        // When focused, the scroll is animated. Otherwise stopScroll ends any running scroll, so
        // the jump to index is not overridden.
        if (hasFocus) {
            RailSmoothScroller action = new RailSmoothScroller(this, this.hostContext);
            action.setTargetPosition(index);
            layoutManager.startSmoothScroll(action);
        } else {
            stopScroll();
            layoutManager.scrollToPositionWithOffset(index, 0);
        }

        // Finds a holder only if that row is already laid out; if it is not, only the layout
        // listener added below still acts for this index.
        ViewHolderBase holder = findViewHolderForAdapterPosition(index);
        if (holder instanceof CategoryRowViewHolder) {
            categoryHolder = (CategoryRowViewHolder) holder;
        } else {
            categoryHolder = null;
        }
        if (categoryHolder != null) {
            categoryHolder.restoreFocus();
        }

        addOnLayoutChangeListener(new ScrollRunnable2(this, index, 2));
        return true;
    }

    public final void setRails(List<Rail> rails) {
        // Throws NullPointerException on a null list before any state changes.
        rails.getClass();
        // Load jobs are cancelled before the list is swapped, so they end before their rows are
        // rebound to other rails.
        releaseActiveHolders();
        this.holderCache.evictAll();
        this.rails = rails;
        this.scrollOffsets.clear();
        this.selectedIndex = 0;
        this.pendingIndex = null;

        RecyclerAdapterBase adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.railLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    public final void releaseActiveHolders() {
        stopScroll();
        Iterator iterator = this.activeHolders.iterator();
        while (iterator.hasNext()) {
            Job job = ((CategoryRowViewHolder) iterator.next()).loadJob;
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    /**
     * Example: old rails A, B, C with offsets 0, 120, 40 and B selected; new rails C, A get
     * offsets 40, 0. B is gone, so selection falls back to position 0.
     */
    public final void updateRails(List rails) {
        rails.getClass();
        // An equal list returns here, so nothing is rebound and focus is not touched.
        if (CinemaUtils.areEqual(this.rails, rails)) {
            return;
        }

        // Read before pendingIndex is cleared below, because a pending focus move also counts as
        // navigating.
        boolean navigatingContent = getNavigatingContent();
        List currentRails = this.rails;
        // An out-of-range selectedIndex yields null, so currentKey stays null.
        Rail currentRail = (Rail) ListUtils.getOrNull(this.selectedIndex, currentRails);

        String currentKey = null;
        if (currentRail != null) {
            currentKey = categoryKey(currentRail);
        }

        // remember each rail's scroll offset by its key so it survives the list change
        Iterable currentOffsets = this.rails;
        ArrayList offsetKeyList = new ArrayList<>(ListUtils.collectionSizeOrDefault(currentOffsets));
        Iterator iterator = currentOffsets.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = index + 1;
            // Position counting wraps negative only after more than Integer.MAX_VALUE items, and
            // that case is rejected.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Rail rail = (Rail) item;
            String key = categoryKey(rail);
            Integer offset = (Integer) this.scrollOffsets.get(index);
            int offsetValue = 0;
            if (offset != null) {
                offsetValue = offset.intValue();
            }
            offsetKeyList.add(new kotlin.Pair(key, offsetValue));
            index = i;
        }
        Map offsetMap = ListUtils.toMap(offsetKeyList);

        releaseActiveHolders();
        this.rails = rails;
        this.pendingIndex = null;
        this.scrollOffsets.clear();

        iterator = rails.iterator();
        index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int i = index + 1;
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Rail rail = (Rail) item;
            String key = categoryKey(rail);
            Integer offset = (Integer) offsetMap.get(key);
            int offsetValue = 0;
            if (offset != null) {
                offsetValue = offset.intValue();
            }
            this.scrollOffsets.put(index, offsetValue);
            index = i;
        }

        iterator = rails.iterator();
        int newIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // Reaching the end without a match leaves -1, which then becomes target position
                // 0.
                newIndex = -1;
                break;
            }
            Object item = iterator.next();
            Rail rail = (Rail) item;
            String key = categoryKey(rail);
            if (CinemaUtils.areEqual(key, currentKey)) {
                break;
            }
            newIndex++;
        }
        Integer foundIndex = Integer.valueOf(newIndex);
        if (foundIndex.intValue() < 0) {
            foundIndex = null;
        }

        int targetIndex = 0;
        if (foundIndex != null) {
            targetIndex = foundIndex.intValue();
        }

        this.selectedIndex = targetIndex;
        Integer pendingIndex = null;
        if (navigatingContent) {
            pendingIndex = Integer.valueOf(targetIndex);
        }
        // Stays null unless the user was navigating, so a background data change does not pull
        // focus.
        this.pendingIndex = pendingIndex;

        RecyclerAdapterBase adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Puts the selected rail at the top of the viewport, because the rebind discards the old
        // layout.
        this.railLayoutManager.scrollToPositionWithOffset(this.selectedIndex, 0);

        if (navigatingContent) {
            addOnLayoutChangeListener(new LayoutOnceListener(this, 1));
        }
    }

    /**
     * Unlike setRails and updateRails, this keeps the rails, offsets and selection and only
     * rebinds the rows at the new sizing.
     */
    public final void setSizing(Dimensions sizing) {
        sizing.getClass();
        if (CinemaUtils.areEqual(this.sizing, sizing)) {
            return;
        }

        // Read before the rebind, because notifyDataSetChanged can drop focus from the rows.
        boolean navigatingContent = getNavigatingContent();
        this.sizing = sizing;
        if (navigatingContent) {
            this.pendingIndex = Integer.valueOf(this.selectedIndex);
        }

        RecyclerAdapterBase adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (navigatingContent) {
            addOnLayoutChangeListener(new LayoutOnceListener(this, 0));
        }
    }

    /**
     * A rail with a category gives "category:" plus its id, for example "category:42"; a rail
     * without one gives its label.
     */
    public static final String categoryKey(Rail rail) {
        Category category = rail.category;
        if (category != null) {
            return Strings.concat("category:", category.getCategoryId());
        }
        return rail.label;
    }
}
