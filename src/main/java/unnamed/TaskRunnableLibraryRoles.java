/*
 * Runs one of several unrelated steps on target, chosen by type each time run() is called; both
 * are fixed at construction, and target is cast to the class its case expects, so a mismatched
 * pair fails with a ClassCastException. Some cases schedule the same instance again: the scroll
 * case reposts itself for each animation frame while it keeps scrolling, and the task-draining
 * case hands itself back to an executor when a task throws. Case 1 loops forever, holding its
 * thread for good. The other cases make a single change of state and return.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * The library roles R8 merged into TaskRunnable, moved out of it verbatim: okhttp TaskRunner
 * (kind 17), glide ActiveResources (1) and RequestManager (13), material BottomSheetBehavior (3),
 * activity ComponentActivity (4), appcompat DrawableContainerCompat (5), DropDownListView (6) and
 * SearchAutoComplete (14), core AutoScrollHelper (2, its scroll animation runnable),
 * recyclerview FastScroller (7, its hide runnable) and StaggeredGridLayoutManager (16), and
 * kind 8 (library not identified). The served libraries run their own copies of this code and no
 * app call site uses these kinds. This file stays out of the build (pom.xml exclude list) because
 * it reaches their private and package-private internals.
 */
public final class TaskRunnableLibraryRoles implements Runnable {
    /**
     * Selects the case in run(); a value with no case makes run() do nothing.
     */
    public final int type;
    public final Object target;

    public TaskRunnableLibraryRoles(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Takes tasks one at a time until the call made under the lock on target returns null; the
     * lock is held only while a task is fetched, never while it runs.
     */
    private void drainTasks() {
        k12 task;
        while (true) {
            CallbackSource source = (CallbackSource) this.target;
            synchronized (source) {
                task = source.c();
            }
            if (task == null) {
                break;
            }
            n12 queue = task.c;
            queue.getClass();
            CallbackSource runner = (CallbackSource) this.target;
            // The level is checked once per task, so the start time and both log lines are
            // recorded only when FINE logging is on; otherwise startNanos stays -1 and is never
            // read.
            boolean loggable = CallbackSource.i.isLoggable(Level.FINE);
            long startNanos = -1L;
            if (loggable) {
                startNanos = System.nanoTime();
                AppState.a(task, queue, "starting");
            }
            try {
                CallbackSource.a(runner, task);
            } catch (Throwable e) {
                // When a task throws, this instance is first handed back to the executor so the
                // remaining tasks keep draining on another thread, and then the error is rethrown;
                // the finally block logs the failed run either way.
                try {
                    ((ThreadPoolExecutor) runner.a.i).execute(this);
                    throw e;
                } finally {
                    if (loggable) {
                        AppState.a(task, queue, "failed a run in " + AppState.q(System.nanoTime() - startNanos));
                    }
                }
            }
            if (loggable) {
                AppState.a(task, queue, "finished run in " + AppState.q(System.nanoTime() - startNanos));
            }
        }
    }

    public final void run() {
        switch (this.type) {
            case 1: {
                // ReferenceQueue.remove blocks until a reference is enqueued, and each one is
                // passed to s.r. An interrupt only restores the thread's interrupt flag and the
                // loop carries on, so this case never returns.
                while (true) {
                    try {
                        CacheBundle s = (CacheBundle) this.target;
                        CleanupReference reference = (CleanupReference) ((ReferenceQueue) s.k).remove();
                        s.r(reference);
                    } catch (InterruptedException e) {
                        Thread currentThread = Thread.currentThread();
                        currentThread.interrupt();
                    }
                }
            }
            case 2: {
                EdgeAutoScrollListener edgeAutoScrollListener = (EdgeAutoScrollListener) this.target;
                PopupListView view = edgeAutoScrollListener.view;
                ScrollState scrollState = edgeAutoScrollListener.scrollState;
                if (edgeAutoScrollListener.scrolling) {
                    // A pending stop restarts the timing. Start and last-step time become now,
                    // stop time is cleared to -1, and smoothed becomes 0.5.
                    if (edgeAutoScrollListener.stopRequested) {
                        edgeAutoScrollListener.stopRequested = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = currentAnimationTimeMillis;
                        scrollState.lastTime = -1L;
                        scrollState.totalTime = currentAnimationTimeMillis;
                        scrollState.smoothed = 0.5f;
                    }
                    // Scrolling continues while no stop time is set, or until elapsed ms have passed
                    // after it.
                    boolean c = false;
                    if (scrollState.lastTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scrollState.lastTime + scrollState.elapsed) {
                        c = true;
                    }
                    // When the time window has closed or canScroll returns false, scrolling is
                    // marked off and nothing is reposted, which ends the animation.
                    if (!c || !edgeAutoScrollListener.canScroll()) {
                        edgeAutoScrollListener.scrolling = false;
                        break;
                    } else {
                        // On the first step, a synthetic cancel event (action 3) is sent so the
                        // list stops treating the held finger as a press; touchDown is cleared, so
                        // this happens only once per scroll.
                        if (edgeAutoScrollListener.touchDown) {
                            edgeAutoScrollListener.touchDown = false;
                            long currentTimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtainCanceled = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtainCanceled);
                            obtainCanceled.recycle();
                        }
                        if (scrollState.totalTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long t = AnimationUtils.currentAnimationTimeMillis();
                        float m = scrollState.computeSmoothed(t);
                        // This is a parabola in m that is 0 at m 0 and at m 1 and peaks at 1 when
                        // m is 0.5; for example, m 0.25 gives 1 - 0.25 = 0.75.
                        float interpolation = m * 4.0f + -4.0f * m * m;
                        // Only the time since the previous step is scrolled, and totalTime moves
                        // to now so that the next frame measures from here.
                        long timePassed = t - scrollState.totalTime;
                        scrollState.totalTime = t;
                        // Pixels are elapsed ms × interpolation × deltaY, truncated toward zero: 16 ms
                        // × 0.75 × 2 gives 24.
                        float distanceF = (float) timePassed * interpolation * scrollState.deltaY;
                        int distance = (int) (distanceF);
                        edgeAutoScrollListener.listView.scrollListBy(distance);
                        // Reposting for the next frame keeps the loop going until the check above
                        // stops it.
                        view.postOnAnimation(this);
                    }
                }
                break;
            }
            case 3: {
                BottomSheetBehavior b = (BottomSheetBehavior) ((PoolConfig) this.target).j;
                int d = b.D;
                // b.D is reset to 0 only when it equals 2; any other value is left as it is.
                if (d == 2 && d != 0) {
                    b.D = 0;
                }
                break;
            }
            case 4: {
                // Two known exceptions, matched by their exact message text, are swallowed and the
                // step ends quietly; any other IllegalStateException or NullPointerException is
                // rethrown.
                try {
                    androidx.activity.a.e((androidx.activity.a) this.target);
                    break;
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    break;
                } catch (NullPointerException e1) {
                    if (!TextUtils.equals(e1.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e1;
                    }
                    break;
                }
            }
            case 5: {
                RefreshDrawable drawable = (RefreshDrawable) this.target;
                drawable.a(true);
                // The redraw request makes the change made by drawable.a show on screen.
                drawable.invalidateSelf();
                break;
            }
            case 6: {
                PopupListView listView = (PopupListView) this.target;
                listView.t = null;
                listView.drawableStateChanged();
                break;
            }
            case 7: {
                FastScroller fastScroller = (FastScroller) this.target;
                ValueAnimator animator = fastScroller.showHideAnimator;
                int state = fastScroller.animationState;
                // In state 1 the animator is cancelled first, state 2 skips that, and any other
                // state leaves the scroller untouched.
                if (state != 1) {
                    if (state != 2) {
                        break;
                    }
                } else {
                    animator.cancel();
                }
                fastScroller.animationState = 3;
                // The animation runs from wherever the value stands now down to 0 over 500 ms, so
                // a cancelled animation turns around without a jump; state 3 is set before it
                // starts.
                float animatedValue = (float) animator.getAnimatedValue();
                animator.setFloatValues(animatedValue, 0.0f);
                animator.setDuration(500L);
                animator.start();
                break;
            }
            case 8: {
                ((Expandable) this.target).e(true);
                break;
            }
            case 13: {
                PreloadCallback callback = (PreloadCallback) this.target;
                callback.k.e(callback);
                break;
            }
            case 14: {
                SearchView$SearchAutoComplete autoComplete = (SearchView$SearchAutoComplete) this.target;
                // The soft keyboard is requested only when autoComplete.n is true, and the flag is
                // cleared so later runs do nothing until it is set again.
                if (autoComplete.n) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                    autoComplete.n = false;
                }
                break;
            }
            case 16:
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.target;
                layoutManager.D0();
                break;
            case 17:
                drainTasks();
                break;
        }
    }
}
