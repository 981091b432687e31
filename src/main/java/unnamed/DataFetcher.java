package unnamed;

import android.app.Activity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the login side, chosen by kind (the constructor argument order is the callers').
 * Kind 2: the reply channel of a phone activation; deliver() hands the reply to the pairing
 * server thread while it still waits. Kind 3 (LoginActivity) and 6 (MainActivity): the panel's
 * answer to a profile delete; the profile list is redrawn from storage. Kind 4: the panel config
 * arrived (PanelCallback already stored it); the follow-up task runs on the UI thread.
 * Kind 7 (owner SpeedTestActivity, next its SpeedTester): the readings of the speed test are shown
 * on the screen (DispatchRunnable2 kind 9); report and emit are the two names LatencyTester and the
 * progress callbacks use.
 */
public final class DataFetcher implements Function1<Object, Unit>, ReadingCollector {
    public final Object owner;
    public final int kind;
    public final Object next;

    public DataFetcher(Object owner, int kind, Object next) {
        this.owner = owner;
        this.kind = kind;
        this.next = next;
    }

    /** Kind 2: the reply for the phone; dropped once the pairing server stopped waiting. */
    @SuppressWarnings("unchecked")
    public void deliver(Reply reply) {
        if (kind == 2 && ((AtomicBoolean) owner).get()) {
            ((BlockingQueue<Object>) next).offer(reply);
        }
    }

    public void report(Reading reading) {
        ((Activity) owner).runOnUiThread(new DispatchRunnable2(owner, next, reading, 9));
    }

    @Override
    public void emit(Reading reading) {
        report(reading);
    }

    @Override
    public Unit invoke(Object result) {
        switch (kind) {
            case 3:
            case 6:
            case 4: {
                Activity activity = (Activity) owner;
                Runnable step = kind == 4
                        ? () -> ((Task) next).invoke()
                        : () -> ((Invokable) next).invoke();
                if (next != null) {
                    activity.runOnUiThread(() -> {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            step.run();
                        }
                    });
                }
                break;
            }
            default:
                deliver((Reply) result);
                break;
        }
        return Unit.INSTANCE;
    }
}
