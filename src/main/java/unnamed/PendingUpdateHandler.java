/*
 * Handler callback that delivers pending iteration-finished events. For each listener that is not
 * released and is flagged as needing an event, it snapshots the accumulated flags, resets the
 * builder to a fresh IdleState(1) and clears the flag. Only then does it pass the snapshot to the
 * listener through the host's callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class PendingUpdateHandler implements Handler.Callback {
    public final ListenerSet host;

    public PendingUpdateHandler(final ListenerSet host) {
        this.host = host;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        final ListenerSet host = this.host;
        for (final ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) host.listeners) {
            final ResultCallback2 callbackInvoker = host.iterationFinishedEvent;
            // Because the snapshot and reset happen before the callback runs, flags recorded
            // during the callback go into the new builder and wait for the next message.
            if (!listenerHolder.released && listenerHolder.needsIterationFinishedEvent) {
                final PlaybackSettings copy = listenerHolder.flagsBuilder.copy();
                listenerHolder.flagsBuilder = new IdleState(1);
                listenerHolder.needsIterationFinishedEvent = false;
                callbackInvoker.onResult(listenerHolder.listener, copy);
            }
            // Stop early when another iteration-finished message is already queued
            if (host.handler.handler.hasMessages(1)) {
                break;
            }
        }
        // The message is always reported as handled.
        return true;
    }
}
