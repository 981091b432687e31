/*
 * Lifecycle observer that runs checkpointTask on the main thread five seconds after each resume,
 * using the two held Task sources. Pause and destroy cancel any pending run, so the task fires
 * only if the owner stays resumed for the full delay.
 */
package com.lanrivik.yorch;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.Task;
import unnamed.TaskRunnable;

public final class PlaybackProgressCheckpoint implements DefaultLifecycleObserver {
    public final Task primarySource;
    public final Task secondarySource;

    public final Handler handler;
    public final TaskRunnable checkpointTask;

    public PlaybackProgressCheckpoint(final Task primarySource, final Task secondarySource) {
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.handler = new Handler(Looper.getMainLooper());
        this.checkpointTask = new TaskRunnable(12, this);
    }

    @Override 
    public final void onPause(final LifecycleOwner owner) {
        handler.removeCallbacks(checkpointTask);
    }

    @Override 
    public final void onCreate(final LifecycleOwner owner) {
    }

    @Override 
    public final void onStop(final LifecycleOwner owner) {
    }

    @Override 
    public final void onDestroy(final LifecycleOwner owner) {
        handler.removeCallbacks(checkpointTask);
    }

    @Override 
    public final void onResume(final LifecycleOwner owner) {
        // Removing first keeps repeated resumes from queueing more than one pending run.
        handler.removeCallbacks(checkpointTask);
        handler.postDelayed(checkpointTask, 5000L);
    }

    @Override 
    public final void onStart(final LifecycleOwner owner) {
    }
}
