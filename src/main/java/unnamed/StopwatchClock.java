/*
 * Tracks a playback position from SystemClock.elapsedRealtime, where baseMs is the position at the
 * last reset and startMs is the clock reading when running began or was last reset. While running,
 * getPosition adds the elapsed time to baseMs; when speed.a is 1.0 the elapsed time passes through
 * Constants.K, otherwise it is multiplied by speed.c. setTrack first folds the elapsed time into
 * baseMs, so a new speed applies only from that moment on.
 */
package unnamed;

import android.os.SystemClock;

public final class StopwatchClock implements TimedTrack {
    public final HandlerFactory2 clock;
    public long startMs;
    public long baseMs;
    public boolean running;
    public pe1 speed;

    public StopwatchClock(HandlerFactory2 handlerFactory2) {
        clock = handlerFactory2;
        speed = pe1.d;
    }

    @Override
    public final boolean isReady() {
        // Always false, whatever the running state.
        return false;
    }

    @Override
    public final long getPosition() {
        long position = baseMs;
        if (running) {
            HandlerFactory2 handlerFactory2 = clock;
            handlerFactory2.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long elapsed = elapsedRealtime - startMs;
            float speedValue = speed.a;
            // Compound assignment narrows a float result back to long implicitly.
            position += speedValue == 1.0f ? Constants.K(elapsed) : elapsed * speed.c;
        }

        return (long) position;
    }

    public final void start() {
        // Calling start again while running leaves startMs untouched, so elapsed time is not
        // restarted.
        if (!running) {
            clock.getClass();
            startMs = SystemClock.elapsedRealtime();
            running = true;
        }
    }

    @Override
    public final pe1 getTrack() {
        return speed;
    }

    public final void resetTo(long j) {
        baseMs = j;
        // When not running only baseMs changes, and the next start sets startMs.
        if (running) {
            clock.getClass();
            startMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void setTrack(pe1 pe1Var) {
        if (running) {
            // Without this step, time already elapsed would be rescaled by the new speed.
            resetTo(getPosition());
        }
        speed = pe1Var;
    }
}
