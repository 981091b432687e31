/*
 * Collects settings for a Client and fills in missing defaults when build runs. The Context
 * constructor keeps the application context and the given clock, while the other two use the
 * system clock and a pass-through logger. build hands the builder itself to Client, so every
 * setting must be made before the call.
 */
package unnamed;

import android.content.Context;

public final class ClientBuilder {
    public boolean built;
    public Object connectionPool;
    public Object dispatcher;
    public final Object scheduler;
    public Object logger;
    public final Object clock;
    public final Context appContext;

    public ClientBuilder(final Context context, final Clock clock) {
        this.appContext = context.getApplicationContext();
        this.clock = clock;
        EmptyItemList emptyItems = Collections2.EMPTY;
        this.scheduler = ItemList.EMPTY;
        this.dispatcher = DefaultDispatcher.INSTANCE;
    }

    public Client build() {
        // A second call to build passes false to checkState.
        AccountEditorBinder.checkState(!this.built);
        this.built = true;
        // A null pool becomes a CacheBundle with no entries. A null dispatcher becomes a CallTask
        // over appContext, which is null after the no-argument constructor.
        if ((CacheBundle) this.connectionPool == null) {
            final CacheEntry[] array = new CacheEntry[0];
            final CacheBundle mediaSourceList = new CacheBundle(array);
            this.connectionPool = mediaSourceList;
        }
        if ((CallTask) this.dispatcher == null) {
            final CallTask methodChannelMediaSession = new CallTask((ViewContext) this.appContext, 22);
            this.dispatcher = methodChannelMediaSession;
        }
        return new Client(this);
    }

    public ClientBuilder() {
        this.appContext = null;
        this.clock = Clocks.SYSTEM;
        this.logger = PosterHelper.passThroughConverter;
        this.scheduler = DefaultSchedulers.INSTANCE;
    }

    public ClientBuilder(final ViewContext viewContext) {
        this.appContext = viewContext;
        this.clock = Clocks.SYSTEM;
        this.logger = PosterHelper.passThroughConverter;
        this.scheduler = DefaultSchedulers.INSTANCE;
    }
}
