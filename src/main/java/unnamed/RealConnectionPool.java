/*
 * Pool that holds open connections for reuse across calls. callAcquirePooledConnection scans the
 * pool and attaches the call to the first eligible connection. pruneAndGetAllocationCount drops a
 * connection's call references whose calls were garbage-collected, logs each as a leak, and
 * returns the live count. The queue is concurrent, so scans need no pool-wide lock; each
 * connection is locked while it is examined.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class RealConnectionPool {
    public final ConcurrentLinkedQueue connections;
    public final PoolCleanupTask cleanupTask;
    public final TaskQueue cleanupQueue;
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;

    public RealConnectionPool(TaskRunner taskRunner, int i) {
        taskRunner.getClass();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        timeUnit.getClass();
        this.maxIdleConnections = i;
        // five minutes in nanoseconds
        this.keepAliveDurationNs = 300000000000L;
        this.cleanupQueue = taskRunner.newQueue();
        this.cleanupTask = new PoolCleanupTask(this, StringHelper.concat(new StringBuilder(), NetUtil.okHttpName, " ConnectionPool"));
        this.connections = new ConcurrentLinkedQueue();
    }

    public final boolean callAcquirePooledConnection(Address okHttp3Address, RealCall okHttp3Call, List list, boolean z) {
        Iterator it = this.connections.iterator();
        while (it.hasNext()) {
            RealConnection okHttp3Connection = (RealConnection) it.next();
            okHttp3Connection.getClass();
            synchronized (okHttp3Connection) {
                // When z is set, only connections with an http2Connection qualify.
                if (!z || okHttp3Connection.http2Connection != null) {
                    if (okHttp3Connection.isEligible(okHttp3Address, list)) {
                        // Acquiring inside the connection's lock keeps its state from changing
                        // between the eligibility check and the acquire.
                        okHttp3Call.acquireConnectionNoEvents(okHttp3Connection);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final int pruneAndGetAllocationCount(RealConnection connection, long j) {
        byte[] bArr = NetUtil.EMPTY_BYTES;
        List list = connection.calls;
        int i = 0;
        // i advances only past live references. After a removal, the next element shifts into slot
        // i. Example: [live, dead, live] leaves 2.
        while (i < list.size()) {
            Reference reference = (Reference) list.get(i);
            if (reference.get() != null) {
                i++;
            } else {
                CallReference callReference = (CallReference) reference;
                String message = "A connection to " + connection.route.address.url + " was leaked. Did you forget to close a response body?";
                LogUtils logger = LogUtils.instance;
                LogUtils.instance.logLeak(callReference.callStackTrace, message);
                list.remove(i);
                // Once any call leaks, the connection accepts no new exchanges.
                connection.noNewExchanges = true;
                if (list.isEmpty()) {
                    // Backdates idleAtNs by the keep-alive duration, so measured from j the
                    // connection has been idle for the full five minutes.
                    connection.idleAtNs = j - this.keepAliveDurationNs;
                    return 0;
                }
            }
        }
        return list.size();
    }
}
