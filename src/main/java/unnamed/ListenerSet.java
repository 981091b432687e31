/*
 * Delivers events to a copy-on-write set of listener holders on one looper thread. enqueueEvent
 * stores a Runnable over a snapshot of the current listeners in pendingEvents. flushEvents moves
 * those Runnables into queuedEvents and runs them in order, and also sends message 1 to the
 * handler made by the factory. add works from any thread under lock and is ignored after release;
 * enqueue, flush and release must run on the handler's looper thread when checkThread is true.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final Object lock;
    public final HandlerFactory2 clock;
    public final CopyOnWriteArraySet listeners;
    public final ResultCallback2 callbackInvoker;
    public final ArrayDeque queuedEvents;
    public final ArrayDeque pendingEvents;
    public final HandlerWrapper handler;
    public final boolean checkThread;
    public boolean released;

    public ListenerSet(Looper looper, HandlerFactory2 clock, ResultCallback2 callbackInvoker) {
        this(new CopyOnWriteArraySet(), looper, clock, callbackInvoker, true);
    }

    public ListenerSet(CopyOnWriteArraySet listeners, Looper looper, HandlerFactory2 clock, ResultCallback2 callbackInvoker, boolean checkThread) {
        this.clock = clock;
        this.listeners = listeners;
        this.callbackInvoker = callbackInvoker;
        lock = new Object();
        queuedEvents = new ArrayDeque();
        pendingEvents = new ArrayDeque();
        handler = clock.createHandler(looper, new PendingUpdateHandler(this));
        this.checkThread = checkThread;
    }

    public final void add(Object listener) {
        // Throws NullPointerException on a null listener before the lock is taken.
        listener.getClass();
        synchronized (lock) {
            if (released) {
                return;
            }
            listeners.add(new ListenerHolder(listener));
        }
    }

    public final void flushEvents() {
        assertThread();
        ArrayDeque deque = pendingEvents;
        if (deque.isEmpty()) {
            return;
        }
        HandlerWrapper handlerWrapper = handler;
        Handler handler = handlerWrapper.handler;
        boolean hasMessages = handler.hasMessages(1);
        Handler handler2 = handlerWrapper.handler;
        // Message 1 is sent at the front of the queue only if none is already waiting, so repeated
        // flushes leave a single one queued.
        if (!hasMessages) {
            MessageHolder messageHolder = HandlerWrapper.obtainMessageHolder();
            Message obtainMessage = handler2.obtainMessage(1);
            messageHolder.message = obtainMessage;
            obtainMessage.getClass();
            handler2.sendMessageAtFrontOfQueue(obtainMessage);
            messageHolder.recycle();
        }
        ArrayDeque deque2 = queuedEvents;
        boolean isEmpty = deque2.isEmpty();
        deque2.addAll(deque);
        deque.clear();
        // Only the call that found queuedEvents empty drains it. A flush started from inside a
        // running event just appends, and the outer loop runs those events afterwards, which keeps
        // delivery in enqueue order.
        if (isEmpty) {
            while (!deque2.isEmpty()) {
                ((Runnable) deque2.peekFirst()).run();
                // Removing after run keeps the deque non-empty while the event runs, and that is
                // what tells nested flushes not to drain.
                deque2.removeFirst();
            }
        }
    }

    public final void enqueueEvent(int i, ListenerEvent event) {
        assertThread();
        // Because of the snapshot, listeners added after this call do not receive the event.
        CopyOnWriteArraySet snapshot = new CopyOnWriteArraySet(listeners);
        pendingEvents.add(new DeferredActionLibraryRoles(snapshot, i, event, 1));
    }

    public final void release() {
        assertThread();
        synchronized (lock) {
            released = true;
        }
        // Each holder is marked released, and any holder with a pending event has that event built
        // and passed to callbackInvoker before the set is cleared.
        for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) listeners) {
            ResultCallback2 invoker = callbackInvoker;
            holder.released = true;
            if (holder.pending) {
                holder.pending = false;
                invoker.onResult(holder.listener, holder.event.build());
            }
        }
        listeners.clear();
    }

    public final void enqueueAndFlush(int i, ListenerEvent event) {
        enqueueEvent(i, event);
        flushEvents();
    }

    public final void assertThread() {
        if (!checkThread) {
            return;
        }
        Checks.checkState(Thread.currentThread() == handler.handler.getLooper().getThread());
    }
}
