/*
 * Runnable that does one of two jobs for a RecyclerView, chosen by kind. Kind 0 checks the view's
 * layout state and then requests a layout, sets E, or calls k, depending on flags C, A and F. Any
 * other kind drains the DefaultItemAnimator's four pending lists in a fixed order. Removals start
 * at once, moves and changes wait out the removal duration when a removal ran, and additions wait
 * until every earlier group can have finished. Each pending list is copied into a batch and
 * cleared before its runnable is built, so new requests queue separately from the ones now
 * starting.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AnimationRunner implements Runnable {
    /**
     * 0 runs the layout check; every other value runs the animator drain.
     */
    public final int kind;
    public final RecyclerView target;

    public AnimationRunner(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RecyclerView recyclerView = this.target;
        switch (i) {
            case 0:
                // Nothing is done when C is clear or a layout request is already outstanding.
                if (recyclerView.C && !recyclerView.isLayoutRequested()) {
                    // With A clear a full layout is requested; with A and F both set only E is
                    // set; otherwise k runs directly.
                    if (!recyclerView.A) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.F) {
                        recyclerView.E = true;
                        return;
                    } else {
                        recyclerView.k();
                        return;
                    }
                }
                return;
            default:
                // A null animator skips straight to the reset at the end of this branch.
                yk1 itemAnimator = recyclerView.U;
                if (itemAnimator != null) {
                    // The animator must be a DefaultItemAnimator; any other type fails this cast
                    // with ClassCastException.
                    DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) itemAnimator;
                    boolean isEmpty = defaultItemAnimator.mPendingRemovals.isEmpty();
                    boolean isEmpty2 = defaultItemAnimator.mPendingMoves.isEmpty();
                    boolean isEmpty3 = defaultItemAnimator.mPendingChanges.isEmpty();
                    boolean isEmpty4 = defaultItemAnimator.mPendingAdditions.isEmpty();
                    // Work starts only when at least one of the four pending lists holds entries.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        // j is the removal duration: it sets each fade-out's length and how long
                        // moves and changes wait when removals exist.
                        long j = defaultItemAnimator.d;
                        ArrayList arrayList = defaultItemAnimator.mPendingRemovals;
                        int size = arrayList.size();
                        // Every pending removal fades to alpha 0 over j and is tracked in
                        // mRemoveAnimations while it runs, with a listener attached for its end.
                        for (int i2 = 0; i2 < size; i2++) {
                            ViewHolderBase viewHolderBase = (ViewHolderBase) arrayList.get(i2);
                            View view = viewHolderBase.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            defaultItemAnimator.mRemoveAnimations.add(viewHolderBase);
                            animate.setDuration(j).alpha(0.0f).setListener(new RemoveAnimationListener(defaultItemAnimator, viewHolderBase, animate, view)).start();
                        }
                        // Cleared only after the loop, because the loop reads the list by index.
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Moves are copied into their own batch, so clearing mPendingMoves
                            // does not touch the list the runnable will animate.
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.addAll(defaultItemAnimator.mPendingMoves);
                            defaultItemAnimator.m.add(arrayList2);
                            defaultItemAnimator.mPendingMoves.clear();
                            PendingAnimationsRunnable movesRunnable = new PendingAnimationsRunnable(defaultItemAnimator, arrayList2, 0);
                            // Without removals the moves start now; otherwise the runnable is
                            // posted on the first moved view to start j ms later, after the fades;
                            // the batch is never empty here.
                            if (isEmpty) {
                                movesRunnable.run();
                            } else {
                                View view2 = ((PendingMove) arrayList2.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = ViewCompat.a;
                                view2.postOnAnimationDelayed(movesRunnable, j);
                            }
                        }
                        if (!isEmpty3) {
                            // Changes follow the same pattern as moves: they are copied into a
                            // batch, then run at once or posted j ms later on the first changed
                            // view.
                            ArrayList arrayList3 = new ArrayList();
                            arrayList3.addAll(defaultItemAnimator.mPendingChanges);
                            defaultItemAnimator.n.add(arrayList3);
                            defaultItemAnimator.mPendingChanges.clear();
                            PendingAnimationsRunnable changesRunnable = new PendingAnimationsRunnable(defaultItemAnimator, arrayList3, 1);
                            if (isEmpty) {
                                changesRunnable.run();
                            } else {
                                View view3 = ((PendingChange) arrayList3.get(0)).holder.itemView;
                                WeakHashMap weakHashMap2 = ViewCompat.a;
                                view3.postOnAnimationDelayed(changesRunnable, j);
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList4 = new ArrayList();
                            arrayList4.addAll(defaultItemAnimator.mPendingAdditions);
                            defaultItemAnimator.l.add(arrayList4);
                            defaultItemAnimator.mPendingAdditions.clear();
                            PendingAnimationsRunnable additionsRunnable = new PendingAnimationsRunnable(defaultItemAnimator, arrayList4, 2);
                            // Additions wait only when some earlier group exists; with none
                            // pending they start immediately.
                            if (!isEmpty || !isEmpty2 || !isEmpty3) {
                                // Additions start after removals and the longer of moves and changes.
                                long max = Math.max(isEmpty2 ? 0L : defaultItemAnimator.e, isEmpty3 ? 0L : defaultItemAnimator.f) + (isEmpty ? 0L : j);
                                // Example: with removals (j = 120), moves (e = 250) and no
                                // changes, the delay is max(250, 0) + 120 = 370; with only changes
                                // pending it is just f.
                                View view4 = ((ViewHolderBase) arrayList4.get(0)).itemView;
                                WeakHashMap weakHashMap3 = ViewCompat.a;
                                view4.postOnAnimationDelayed(additionsRunnable, max);
                            } else {
                                additionsRunnable.run();
                            }
                        }
                    }
                }
                // Reset on every path through this branch, including when no animator is set or
                // nothing is pending.
                recyclerView.u0 = false;
                return;
        }
    }
}
