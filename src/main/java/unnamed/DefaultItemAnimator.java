/*
 * Tracks animations for items in a recycled list in three groups of lists: pending records queued
 * by animateMoveImpl and animateChange, batches held as lists of lists, and running lists. To end
 * an item it resets the view to zero translation and full alpha, and reports it through
 * dispatchFinished. isRunning is true while any of the eleven lists is non-empty. Before a holder
 * gets a new offset, resetAnimation calls endAnimation so that holder's earlier records are
 * cleared first. Once everything is empty, dispatchFinishedWhenDone notifies the listeners.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class DefaultItemAnimator extends SimpleItemAnimator {
    /**
     * Shared across instances; resetAnimation fills it lazily from a fresh ValueAnimator's
     * interpolator and then reuses it for every holder.
     */
    public static TimeInterpolator sInterpolator;
    /**
     * Holders queued for removal. In runPendingAnimations they are finished without touching
     * alpha, while endAnimation also restores alpha to 1.
     */
    public ArrayList mPendingRemovals = new ArrayList();
    /**
     * Holders queued for addition; finishing one restores its alpha to 1.
     */
    public ArrayList mPendingAdditions = new ArrayList();
    /**
     * MoveInfo records from animateMoveImpl, holding the holder in a, the start in b and c, and
     * the end in d and e.
     */
    public ArrayList mPendingMoves = new ArrayList();
    /**
     * ChangeInfo records from animateChange; a record is dropped once both of its holder slots
     * have been nulled.
     */
    public ArrayList mPendingChanges = new ArrayList();
    /**
     * Lists of batches, where each inner list is one batch; an inner list is removed from its
     * outer list once it runs empty.
     */
    public ArrayList mAdditionsLists = new ArrayList();
    public ArrayList mMovesLists = new ArrayList();
    public ArrayList mChangesLists = new ArrayList();
    /**
     * Holders with running view animations; cancelAll cancels their animators, and endAnimation
     * removes the holder.
     */
    public ArrayList mAddAnimations = new ArrayList();
    public ArrayList mMoveAnimations = new ArrayList();
    public ArrayList mRemoveAnimations = new ArrayList();
    public ArrayList mChangeAnimations = new ArrayList();
    public boolean mRunPending = false;

    /**
     * Queues a move from (fromX, fromY) to (toX, toY) and returns true. If there is no distance to
     * cover, it finishes the holder at once and returns false.
     */
    public final boolean animateMoveImpl(ViewHolderBase viewHolder, int fromX, int fromY, int toX, int toY) {
        View view = viewHolder.itemView;
        // The current translation is added to the start so a view caught mid-animation starts from
        // where it is drawn; for example, fromX 100 with translationX -20 gives 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) viewHolder.itemView.getTranslationY();
        // resetAnimation can reset the view's translation through endAnimation, which is why the
        // translation is read before this call.
        this.resetAnimation(viewHolder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Nothing is queued only when both deltas are zero.
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchFinished(viewHolder);
            return false;
        } else {
            if (deltaX != 0) {
                // The view is shifted back by the delta so it still appears at its old spot; for
                // example, fromX 80 and toX 200 give deltaX 120 and translationX -120.
                view.setTranslationX(-deltaX);
            }

            if (deltaY != 0) {
                view.setTranslationY(-deltaY);
            }

            MoveInfo moveInfo = new MoveInfo();
            moveInfo.a = viewHolder;
            moveInfo.b = fromX;
            moveInfo.c = fromY;
            moveInfo.d = toX;
            moveInfo.e = toY;
            // The stored start is the adjusted one, so the move covers the full visible distance.
            this.mPendingMoves.add(moveInfo);
            return true;
        }
    }

    /**
     * If the old and new holders are the same, the change becomes a plain move. Otherwise both
     * views are prepared, a ChangeInfo is queued, and the method returns true.
     */
    @Override
    public final boolean animateChange(ViewHolderBase oldHolder, ViewHolderBase newHolder,
                                       ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        // For a removed new holder the target equals the old layout position.
        if (newHolder.isRemoved()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }

        if (oldHolder == newHolder) {
            return this.animateMoveImpl(oldHolder, fromLeft, fromTop, toLeft, toTop);
        } else {
            View oldView = oldHolder.itemView;
            // The old view's translation and alpha are saved because resetAnimation may clear
            // them, then written back so the old view keeps its current look.
            float prevX = oldView.getTranslationX();
            float prevY = oldView.getTranslationY();
            float prevAlpha = oldView.getAlpha();
            this.resetAnimation(oldHolder);
            // The old view's translation is subtracted from the delta; for example, a layout
            // moving from 50 to 150 with prevX 30 gives deltaX 70.
            int deltaX = (int) ((float) (toLeft - fromLeft) - prevX);
            int deltaY = (int) ((float) (toTop - fromTop) - prevY);
            oldView.setTranslationX(prevX);
            oldView.setTranslationY(prevY);
            oldView.setAlpha(prevAlpha);
            View newView = newHolder.itemView;
            this.resetAnimation(newHolder);
            // The new view starts transparent and drawn at 150 - 70 = 80, the same spot where the
            // old view is drawn (50 + 30).
            newView.setTranslationX((float) (-deltaX));
            newView.setTranslationY((float) (-deltaY));
            newView.setAlpha(0.0F);
            ArrayList pendingChanges = this.mPendingChanges;
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.oldHolder = oldHolder;
            changeInfo.newHolder = newHolder;
            changeInfo.fromX = fromLeft;
            changeInfo.fromY = fromTop;
            changeInfo.toX = toLeft;
            changeInfo.toY = toTop;
            // The record stores layout positions, not the translation-adjusted ones.
            pendingChanges.add(changeInfo);
            return true;
        }
    }

    /**
     * Finishes all queued work at once, in this order: pending moves, removals, additions, then
     * changes. Each list is walked from the end so that removing by index does not skip entries.
     */
    @Override
    public final void runPendingAnimations() {
        ArrayList changes = this.mPendingChanges;
        ArrayList changesLists = this.mChangesLists;
        ArrayList additionsLists = this.mAdditionsLists;
        ArrayList movesLists = this.mMovesLists;
        ArrayList additions = this.mPendingAdditions;
        ArrayList removals = this.mPendingRemovals;
        ArrayList moves = this.mPendingMoves;

        // finish pending moves
        int i;
        for (i = moves.size() - 1; i >= 0; --i) {
            MoveInfo moveInfo = (MoveInfo) moves.get(i);
            View viewToMove = moveInfo.a.itemView;
            // Zero translation puts the view at its final layout position.
            viewToMove.setTranslationY(0.0F);
            viewToMove.setTranslationX(0.0F);
            this.dispatchFinished(moveInfo.a);
            moves.remove(i);
        }

        // finish pending removals
        for (i = removals.size() - 1; i >= 0; --i) {
            dispatchFinished((ViewHolderBase) removals.get(i));
            removals.remove(i);
        }

        // finish pending additions
        for (i = additions.size() - 1; i >= 0; --i) {
            ViewHolderBase viewHolder = (ViewHolderBase) additions.get(i);
            viewHolder.itemView.setAlpha(1.0F);
            this.dispatchFinished(viewHolder);
            additions.remove(i);
        }

        // finish pending changes
        for (i = changes.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(i);
            if (changeInfo.oldHolder != null) {
                // Each holder that is ended is nulled in its record and its view is reset; the
                // whole list is then cleared in one step.
                this.endChangeAnimationIfNecessary(changeInfo, changeInfo.oldHolder);
            }

            if (changeInfo.newHolder != null) {
                this.endChangeAnimationIfNecessary(changeInfo, changeInfo.newHolder);
            }
        }
        changes.clear();

        // If anything is still tracked, the batches and running animations are ended too. If
        // nothing is tracked, the method stops here without notifying listeners.
        if (this.isRunning()) {
            for (i = movesLists.size() - 1; i >= 0; --i) {
                ArrayList pendingAnimations = (ArrayList) movesLists.get(i);
                int movesCount = pendingAnimations.size();
                for (int moveIdx = movesCount - 1; moveIdx >= 0; --moveIdx) {
                    MoveInfo pendingAnimation = (MoveInfo) pendingAnimations.get(moveIdx);
                    View animationView = pendingAnimation.a.itemView;
                    animationView.setTranslationY(0.0F);
                    animationView.setTranslationX(0.0F);
                    this.dispatchFinished(pendingAnimation.a);
                    pendingAnimations.remove(moveIdx);
                    if (pendingAnimations.isEmpty()) {
                        // Once a batch runs empty it is taken out of movesLists.
                        movesLists.remove(pendingAnimations);
                    }
                }
            }

            for (i = additionsLists.size() - 1; i >= 0; --i) {
                ArrayList viewHolders = (ArrayList) additionsLists.get(i);
                int holderCount = viewHolders.size();
                for (int holderIdx = holderCount - 1; holderIdx >= 0; --holderIdx) {
                    ViewHolderBase viewHolder = (ViewHolderBase) viewHolders.get(holderIdx);
                    View animationView = viewHolder.itemView;
                    animationView.setAlpha(1.0F);
                    this.dispatchFinished(viewHolder);
                    viewHolders.remove(holderIdx);
                    if (viewHolders.isEmpty()) {
                        additionsLists.remove(viewHolders);
                    }
                }
            }

            for (i = changesLists.size() - 1; i >= 0; --i) {
                ArrayList pendingAnimations = (ArrayList) changesLists.get(i);
                int animCount = pendingAnimations.size();
                for (int animIdx = animCount - 1; animIdx >= 0; --animIdx) {
                    ChangeInfo pendingAnimition = (ChangeInfo) pendingAnimations.get(animIdx);
                    if (pendingAnimition.oldHolder != null) {
                        this.endChangeAnimationIfNecessary(pendingAnimition, pendingAnimition.oldHolder);
                    }

                    if (pendingAnimition.newHolder != null) {
                        this.endChangeAnimationIfNecessary(pendingAnimition, pendingAnimition.newHolder);
                    }

                    if (pendingAnimations.isEmpty()) {
                        changesLists.remove(pendingAnimations);
                    }
                }
            }

            // cancelAll only cancels each view's animator; the holders stay in these lists.
            cancelAll(this.mRemoveAnimations);
            cancelAll(this.mMoveAnimations);
            cancelAll(this.mAddAnimations);
            cancelAll(this.mChangeAnimations);

            ArrayList listeners = this.listeners;
            if (listeners.size() <= 0) {
                listeners.clear();
            } else {
                Dispatcher2.dispatch();
            }

            return;
        }
    }

    /**
     * Ends everything tracked for one holder. It cancels the holder's animator, searches every
     * list that can hold the holder, resets the view and calls dispatchFinished for each record
     * found, and finally notifies listeners if nothing is left running.
     */
    @Override
    public final void endAnimation(ViewHolderBase viewHolder) {
        ArrayList additionsLists = this.mAdditionsLists;
        ArrayList movesLists = this.mMovesLists;
        ArrayList changesLists = this.mChangesLists;
        View view = viewHolder.itemView;
        view.animate().cancel();

        ArrayList pendingMoves = this.mPendingMoves;
        // The list is walked backwards so that every queued move for this holder is removed, not
        // just the first.
        for (int i = pendingMoves.size() - 1; i >= 0; --i) {
            MoveInfo moveInfo = (MoveInfo) pendingMoves.get(i);
            if (moveInfo.a == viewHolder) {
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                this.dispatchFinished(viewHolder);
                pendingMoves.remove(i);
            }
        }

        // A ChangeInfo is dropped only once both of its holders have been ended.
        this.endChangeAnimation(this.mPendingChanges, viewHolder);

        // ArrayList.remove returns true only if the holder was present, so dispatchFinished runs
        // once per removed entry.
        if (this.mPendingRemovals.remove(viewHolder)) {
            view.setAlpha(1.0F);
            this.dispatchFinished(viewHolder);
        }

        if (this.mPendingAdditions.remove(viewHolder)) {
            view.setAlpha(1.0F);
            this.dispatchFinished(viewHolder);
        }

        int i;
        for (i = changesLists.size() - 1; i >= 0; --i) {
            ArrayList changes = (ArrayList) changesLists.get(i);
            this.endChangeAnimation(changes, viewHolder);
            if (changes.isEmpty()) {
                // Batches are removed by index, which stays valid because the outer loop runs
                // backwards.
                changesLists.remove(i);
            }
        }

        for (i = movesLists.size() - 1; i >= 0; --i) {
            ArrayList moves = (ArrayList) movesLists.get(i);
            for (int i2 = moves.size() - 1; i2 >= 0; --i2) {
                MoveInfo moveInfo = (MoveInfo) moves.get(i2);
                if (moveInfo.a != viewHolder) {
                    continue;
                }

                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                this.dispatchFinished(viewHolder);
                moves.remove(i2);
                if (moves.isEmpty()) {
                    movesLists.remove(i);
                }
                // Only the first matching move in each batch is ended before the loop moves on to
                // the next batch.
                break;
            }
        }

        for (i = additionsLists.size() - 1; i >= 0; --i) {
            ArrayList holders = (ArrayList) additionsLists.get(i);
            if (holders.remove(viewHolder)) {
                view.setAlpha(1.0F);
                this.dispatchFinished(viewHolder);
                if (holders.isEmpty()) {
                    additionsLists.remove(i);
                }
            }
        }

        // Entries in the running lists are dropped without dispatchFinished; their animator was
        // already cancelled at the top.
        this.mRemoveAnimations.remove(viewHolder);
        this.mAddAnimations.remove(viewHolder);
        this.mChangeAnimations.remove(viewHolder);
        this.mMoveAnimations.remove(viewHolder);
        // Listeners are notified only if this call left every list empty.
        this.dispatchFinishedWhenDone();
    }

    /**
     * Cancels the animator of each holder in the list without changing the list.
     */
    public static void cancelAll(ArrayList viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; --i) {
            ((ViewHolderBase) viewHolders.get(i)).itemView.animate().cancel();
        }
    }

    /**
     * Pending lists count too, so this is already true before runPendingAnimations has run.
     */
    @Override
    public final boolean isRunning() {
        return !this.mPendingAdditions.isEmpty()
                || !this.mPendingChanges.isEmpty()
                || !this.mPendingMoves.isEmpty()
                || !this.mPendingRemovals.isEmpty()
                || !this.mMoveAnimations.isEmpty()
                || !this.mRemoveAnimations.isEmpty()
                || !this.mAddAnimations.isEmpty()
                || !this.mChangeAnimations.isEmpty()
                || !this.mMovesLists.isEmpty()
                || !this.mAdditionsLists.isEmpty()
                || !this.mChangesLists.isEmpty();
    }

    /**
     * Ends the item's role in each ChangeInfo of the list and removes a record once neither holder
     * is left. The list is walked backwards so removal keeps lower indices valid.
     */
    public final void endChangeAnimation(ArrayList changes, ViewHolderBase item) {
        for (int i = changes.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = (ChangeInfo) changes.get(i);
            if (this.endChangeAnimationIfNecessary(changeInfo, item)
                    && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }
    }

    /**
     * If item is the record's new holder, only that slot is cleared, even when item is also the
     * old holder. Otherwise the old slot is checked, and the method returns false without changing
     * anything when item is in neither slot.
     */
    public final boolean endChangeAnimationIfNecessary(ChangeInfo changeInfo, ViewHolderBase item) {
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != item) {
                return false;
            }

            changeInfo.oldHolder = null;
        }

        // The view is put back at rest, with full alpha and zero translation.
        View view = item.itemView;
        view.setAlpha(1.0F);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        this.dispatchFinished(item);
        return true;
    }

    /**
     * Applies the shared interpolator to the holder's animator, then ends all tracked work for
     * that holder so a new animation starts from a clean record.
     */
    public final void resetAnimation(ViewHolderBase holder) {
        if (sInterpolator == null) {
            sInterpolator = new ValueAnimator().getInterpolator();
        }

        holder.itemView.animate().setInterpolator(sInterpolator);
        this.endAnimation(holder);
    }

    /**
     * Acts only when isRunning is false; with no listeners it clears the list, otherwise it calls
     * Dispatcher2.dispatch.
     */
    public final void dispatchFinishedWhenDone() {
        if (!this.isRunning()) {
            ArrayList listeners = this.listeners;
            if (listeners.size() <= 0) {
                listeners.clear();
            } else {
                Dispatcher2.dispatch();
            }
        }
    }
}
