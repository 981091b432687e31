/*
 * Holds the saved locals and resume state for a suspended CatalogRepository2.refreshIfStale call,
 * and re-enters that method when resumed.
 */
package unnamed;

import android.content.Context;

public final class SuspendContinuation7 extends pw {
    public Context context;
    public qg0 callback;
    public eh0 session;
    public Object result;
    public final CatalogRepository2 host;
    public int resumeState;
    public String panelUrl;
    public String username;
    public String password;
    public long startTime;
    public boolean forceRefresh;

    public SuspendContinuation7(CatalogRepository2 instance, pw completion) {
        super(completion);
        this.host = instance;
    }

    /**
     * Records the resumed value and sets the top bit of resumeState. It then calls refreshIfStale
     * again with null arguments and this object last.
     */
    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.refreshIfStale(null, null, null, null, null, this);
    }
}
