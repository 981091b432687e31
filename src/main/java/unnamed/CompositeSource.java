/*
 * A media source that owns child sources keyed by id. prepareChildSource registers one forwarding
 * listener on each child's event and DRM registries, then prepares the child with this source's
 * dispatcher and player id. Enable, disable and error checks fan out to every stored child, and
 * release unregisters each child and empties the map. Subclasses decide how period ids map and
 * what a child refresh does. Media time and window index pass through unchanged unless overridden.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CompositeSource extends SourceBase {
    /**
     * Each holder keeps the child source as first, its Subscriber as second and its
     * ForwardingListener as third.
     */
    public final HashMap<Object, TrioHolder> childSources = new HashMap<>();
    public Handler handler;
    public PlaybackSession eventDispatcher;

    @Override
    public final void disableInternal() {
        for (TrioHolder holder : this.childSources.values()) {
            holder.first.disable(holder.second);
        }
    }

    @Override
    public final void enableInternal() {
        for (TrioHolder holder : this.childSources.values()) {
            holder.first.enable(holder.second);
        }
    }

    @Override
    public void maybeThrowError() {
        for (TrioHolder holder : this.childSources.values()) {
            holder.first.maybeThrowError();
        }
    }

    @Override
    public void releaseSourceInternal() {
        HashMap<Object, TrioHolder> hashMap = this.childSources;
        for (TrioHolder holder : hashMap.values()) {
            SourceBase source = holder.first;
            ForwardingListener listener = holder.third;
            source.releaseSource(holder.second);
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);
        }
        // The map is cleared only after the loop, which avoids changing it during iteration;
        // afterwards the same ids may be prepared again.
        hashMap.clear();
    }

    /**
     * By default a child's time maps to itself, so 5000 stays 5000.
     */
    public long mapMediaTime(long l, Object object) {
        return l;
    }

    public int mapWindowIndex(int n, Object object) {
        return n;
    }

    public abstract void onChildSourceRefreshed(Object object, SourceBase source, MediaTimeline timeline);

    public abstract Item mapPeriodId(Object object, Item periodId);

    public final void prepareChildSource(Integer id, SourceBase source) {
        HashMap<Object, TrioHolder> hashMap = this.childSources;
        // A duplicate id fails the argument check before anything is registered or stored.
        AccountEditorBinder.checkArgument(!hashMap.containsKey(id));
        Subscriber subscriber = new Subscriber(this, id);
        ForwardingListener listener = new ForwardingListener(this, id);
        hashMap.put(id, new TrioHolder(source, subscriber, listener));
        // The handler and playerId must already be set when this is called; the null checks here
        // and below throw otherwise.
        Handler handler = this.handler;
        handler.getClass();
        source.getClass();
        ListenerRegistry eventRegistry = source.eventRegistry;
        eventRegistry.getClass();
        CopyOnWriteArrayList eventListeners = eventRegistry.listeners;
        // Event entries carry this source's handler with the listener, while the DRM entry below
        // stores only the listener.
        StreamError entry = new StreamError();
        entry.handler = handler;
        entry.listener = listener;
        eventListeners.add(entry);
        this.handler.getClass();
        ListenerRegistry drmEventRegistry = source.drmEventRegistry;
        drmEventRegistry.getClass();
        CopyOnWriteArrayList drmListeners = drmEventRegistry.listeners;
        ListenerHolder drmEntry = new ListenerHolder();
        drmEntry.listener = listener;
        drmListeners.add(drmEntry);
        PlaybackSession session = this.eventDispatcher;
        PlayerIdentity playerId = this.playerId;
        AccountEditorBinder.checkNotNull(playerId);
        // Preparation comes after both listeners are added, so events the child raises while
        // preparing can reach the listener.
        source.prepareSource(subscriber, session, playerId);
        // A new child starts disabled while no caller has enabled this source
        if (this.enabledCallers.isEmpty()) {
            source.disable(subscriber);
        }
    }
}
