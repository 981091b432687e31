package com.lanrivik.yorch;

import android.os.Handler;
import android.os.Looper;

import unnamed.LifecycleHost;
import unnamed.LifecycleListener;
import unnamed.Task;
import unnamed.TaskRunnable;

public final class PlaybackProgressCheckpoint implements LifecycleListener {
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
    public final void onPause(final LifecycleHost owner) {
        handler.removeCallbacks(checkpointTask);
    }

    @Override 
    public final void onCreate(final LifecycleHost owner) {
    }

    @Override 
    public final void onStop(final LifecycleHost owner) {
    }

    @Override 
    public final void onDestroy(final LifecycleHost owner) {
        handler.removeCallbacks(checkpointTask);
    }

    @Override 
    public final void onResume(final LifecycleHost owner) {
        handler.removeCallbacks(checkpointTask);
        handler.postDelayed(checkpointTask, 5000L);
    }

    @Override 
    public final void onStart(final LifecycleHost owner) {
    }
}
