/*
 * Bridges adapter change operations to a RecyclerView's layout manager, view holders and item
 * animator. dispatchUpdate forwards a queued op to the layout manager by its cmd code. The mark
 * and offset methods rewrite flags and positions on both the attached child holders, read through
 * childHelper, and the holders in recycler.cachedViews; they then set change flags on the
 * RecyclerView. The animate methods queue work on its DefaultItemAnimator and post the animation
 * runner. All of these methods dereference the one RecyclerView they were given, along with its
 * helpers.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public final class RecyclerUpdateDispatcher {

    public final RecyclerView recyclerView;

    public RecyclerUpdateDispatcher(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

    }

    /**
     * cmd 1, 2, 4 and 8 go to onItemsAdded, onItemsRemoved, onItemsUpdated and onItemsMoved
     * respectively, with positionStart and itemCount passed unchanged. Any other cmd is ignored.
     */
    public void dispatchUpdate(UpdateOp op) {
        int cmd = op.cmd;
        RecyclerView recyclerView = this.recyclerView;
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd == 4) {
                    recyclerView.layoutManager.onItemsUpdated(op.positionStart, op.itemCount);
                } else {
                    if (cmd != 8) {
                        return;
                    }

                    recyclerView.layoutManager.onItemsMoved(op.positionStart, op.itemCount);
                }
            } else {
                recyclerView.layoutManager.onItemsRemoved(op.positionStart, op.itemCount);
            }
        } else {
            recyclerView.layoutManager.onItemsAdded(op.positionStart, op.itemCount);
        }
    }

    /**
     * Scans attached children for a holder that is not removed and sits at the given position. A
     * match whose view is in childHelper.secondaryRef is remembered, but the scan continues, so a
     * later match outside that list wins. Example: matches ordered [listed, unlisted] return the
     * unlisted one, while a single listed match returns null.
     */
    public ViewHolderBase findViewHolderForPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.childHelper.getChildCount();
        ViewHolderBase found = null;

        for (int i = 0; i < childCount; ++i) {
            ViewHolderBase holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                CacheBundle childHelper = recyclerView.childHelper;
                View itemView = holder.itemView;
                if (!((ArrayList) childHelper.secondaryRef).contains(itemView)) {
                    found = holder;
                    break;
                }

                found = holder;
            }
        }

        if (found != null) {
            CacheBundle childHelper = recyclerView.childHelper;
            View itemView = found.itemView;
            // views hidden by the child helper are not reported
            if (!((ArrayList) childHelper.secondaryRef).contains(itemView)) {
                return found;
            }
        }

        return null;
    }

    /**
     * Every attached, non-ignored holder in the half-open range [positionStart, positionStart +
     * itemCount) gets flag 2. For example, start 3 with count 2 touches positions 3 and 4 only. A
     * null payload adds flag 1024. A non-null payload is appended only while 1024 is unset, so
     * after a null-payload change, later payloads for that holder are not kept.
     */
    public void markItemsChanged(int positionStart, int itemCount, Object payload) {

        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.childHelper.getChildCount();
        int positionEnd = itemCount + positionStart;

        for (int i = 0; i < childCount; ++i) {
            View child = recyclerView.childHelper.getChildAt(i);
            ViewHolderBase holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.shouldIgnore()) {
                int holderPosition = holder.position;
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2);
                    if (payload == null) {
                        holder.addFlags(1024);
                    } else if ((holder.flags & 1024) == 0) {
                        if (holder.payloads == null) {
                            // The payload list is created on first use; unmodifiedPayloads is a
                            // read-only view of that same list, so it reflects every later add.
                            holder.unmodifiedPayloads = Collections.unmodifiableList(
                                    holder.payloads = new ArrayList<>()
                            );
                        }

                        holder.payloads.add(payload);
                    }

                    ((BaseLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }

        ViewRecycler recycler = recyclerView.recycler;
        ArrayList cachedViews = recycler.cachedViews;
        // Cached holders in range are flagged and handed to recycleCachedViewAt. The loop runs
        // from the last index down, so if that call removes the entry, the indices still to be
        // visited stay valid.
        for (int i = cachedViews.size() - 1; i >= 0; --i) {
            ViewHolderBase holder = (ViewHolderBase) cachedViews.get(i);
            if (holder != null) {
                int holderPosition = holder.position;
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(i);
                }
            }
        }

        // Only this flag is set; unlike the offset methods, this one does not request a layout.
        recyclerView.itemsChanged = true;
    }

    /**
     * Shifts every holder at or after positionStart up by itemCount, both attached and cached,
     * then requests a layout. Example: inserting 2 items at position 4 moves holders at 4 and 7 to
     * 6 and 9, while a holder at 3 stays. Ignored attached holders are skipped, but cached holders
     * are shifted without that check.
     */
    public void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.childHelper.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            ViewHolderBase holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getChildAt(i));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);

                // Set for each shifted attached holder, so the flag stays false when no attached
                // holder was in range.
                recyclerView.state.structureChanged = true;
            }
        }

        ArrayList cachedViews = recyclerView.recycler.cachedViews;
        int cachedCount = cachedViews.size();

        for (int i = 0; i < cachedCount; ++i) {
            ViewHolderBase holder = (ViewHolderBase) cachedViews.get(i);
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
            }
        }

        recyclerView.requestLayout();
        recyclerView.itemsAddedOrRemoved = true;
    }

    /**
     * Only positions in the inclusive range between fromPosition and toPosition change. The moved
     * holder jumps by toPosition - fromPosition, and the others step one place toward the gap it
     * left. Example: moving from 2 to 5 gives start 2, end 5 and offset -1, so 2 becomes 5 and 3,
     * 4, 5 become 2, 3, 4. Moving from 5 to 2 gives offset +1, so 2, 3, 4 become 3, 4, 5 and 5
     * becomes 2. Equal positions shift nothing.
     */
    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.childHelper.getChildCount();

        int inBetweenOffset, end, start;

        boolean movingDown = fromPosition < toPosition;
        inBetweenOffset = !movingDown ? 1 : -1;
        end = !movingDown ? fromPosition : toPosition;
        start = !movingDown ? toPosition : fromPosition;

        for (int i = 0; i < childCount; ++i) {
            ViewHolderBase holder = RecyclerView.getChildViewHolderInt(recyclerView.childHelper.getChildAt(i));
            if (holder != null) {
                int holderPosition = holder.position;
                if (holderPosition >= start && holderPosition <= end) {
                    if (holderPosition == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }

                    recyclerView.state.structureChanged = true;
                }
            }
        }

        ArrayList cachedViews = recyclerView.recycler.cachedViews;
        int cachedCount = cachedViews.size();

        for (int i = 0; i < cachedCount; ++i) {
            ViewHolderBase holder = (ViewHolderBase) cachedViews.get(i);
            if (holder != null) {
                int holderPosition = holder.position;
                if (holderPosition >= start && holderPosition <= end) {
                    if (holderPosition == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                }
            }
        }

        recyclerView.requestLayout();
        recyclerView.itemsAddedOrRemoved = true;
    }

    /**
     * The holder stays unrecyclable while it animates. When preInfo is given, postInfo must be
     * too. If the left or top coordinate differs, a move is attempted, and the runner is posted
     * only if animateMoveImpl reports it was scheduled. With no preInfo, or with an unchanged
     * spot, the view is reset, made fully transparent and queued as a pending addition, and the
     * runner is always posted.
     */
    public void animateAppearance(ViewHolderBase viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        viewHolder.setIsRecyclable(false);
        RecyclerView recyclerView = this.recyclerView;
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.itemAnimator;
        boolean scheduled;
        if (preInfo != null) {
            int fromLeft = preInfo.left;
            int toLeft = postInfo.left;
            if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                scheduled = animator.animateMoveImpl(viewHolder, fromLeft, preInfo.top, toLeft, postInfo.top);
                if (scheduled) {
                    recyclerView.postAnimationRunner();
                }

                return;
            }
        }

        animator.resetAnimation(viewHolder);
        viewHolder.itemView.setAlpha(0.0F);
        animator.mPendingAdditions.add(viewHolder);
        scheduled = true;

        if (scheduled) {
            recyclerView.postAnimationRunner();
        }

    }

    /**
     * Takes the holder out of the recycler's scrap, registers it as animating and blocks recycling
     * before any animation is queued. preInfo must not be null. A null postInfo falls back to the
     * view's current left and top.
     */
    public void animatePersistence(ViewHolderBase viewHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.recycler.unscrapView(viewHolder);
        recyclerView.addAnimatingView(viewHolder);
        viewHolder.setIsRecyclable(false);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.itemAnimator;

        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View itemView = viewHolder.itemView;
        int toLeft;
        if (postInfo == null) {
            toLeft = itemView.getLeft();
        } else {
            toLeft = postInfo.left;
        }

        int toTop;
        if (postInfo == null) {
           toTop = itemView.getTop();
        } else {
            toTop = postInfo.top;
        }

       boolean scheduled;
         if (viewHolder.isRemoved()) {
            animator.resetAnimation(viewHolder);
            animator.mPendingRemovals.add(viewHolder);
            scheduled = true;
        } else if (fromLeft == toLeft && fromTop == toTop) {
            animator.resetAnimation(viewHolder);
            animator.mPendingRemovals.add(viewHolder);
            scheduled = true;
        } else {
            // For a real move, the view is first laid out at its target position with its size
            // kept, then animated from the old coordinates. The runner is posted only if
            // animateMoveImpl reports it was scheduled.
            itemView.layout(toLeft, toTop, toLeft + itemView.getWidth(), toTop + itemView.getHeight());
            scheduled = animator.animateMoveImpl(viewHolder, fromLeft, fromTop, toLeft, toTop);
        }

        if (scheduled) {
            recyclerView.postAnimationRunner();
        }

    }

    /**
     * position is a child index. A child found there is told it is detached and loses any running
     * view animation before removal; removeViewAt is called even when no child was found.
     */
    public void detachChild(int position) {
        RecyclerView recyclerView = this.recyclerView;
        View child = recyclerView.getChildAt(position);
        if (child != null) {

            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }

        recyclerView.removeViewAt(position);
    }
}
