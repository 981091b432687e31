/*
 * Holds at most one task, the latest one given to execute, and runs it from the decor view's draw
 * callback, so the work happens during a frame being drawn.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

// Executor que ejecuta la tarea pendiente en el siguiente dibujado de la ventana. Se retira como
// OnDrawListener cuando el progreso ya está listo o cuando vence el plazo de 10 segundos.
public final class DrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final ViewContext activity;
    public final long deadlineMillis;
    public boolean drawScheduled;
    public Runnable pendingTask;

    public DrawExecutor(ViewContext activity) {
        this.activity = activity;
        // The deadline is measured with uptimeMillis, which pauses in deep sleep, and falls 10000
        // ms after construction; onDraw checks it only while no task is pending.
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000;
        this.drawScheduled = false;
    }

    @Override
    public final void execute(Runnable task) {
        pendingTask = task;
        final View targetView = activity.getWindow().getDecorView();
        if (drawScheduled) {
            // invalidate may only be called on the UI thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                targetView.invalidate();
            } else {
                targetView.postInvalidate();
            }
        } else {
            targetView.postOnAnimation(new Action(8, this));
        }
    }

    @Override
    public final void onDraw() {
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
            ProgressTracker progressTracker = activity.progressTracker;
            boolean isAppReady;
            synchronized (progressTracker.lock) {
                isAppReady = progressTracker.ready;
            }
            if (isAppReady) {
                drawScheduled = false;
                // Removal is posted to run() rather than done here, because ViewTreeObserver
                // refuses to remove an OnDrawListener while it is dispatching onDraw.
                activity.getWindow().getDecorView().post(this);
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            drawScheduled = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
