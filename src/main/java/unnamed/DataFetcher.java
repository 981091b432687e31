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
 */
public final class DataFetcher implements Function1<Object, Unit> {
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
