/*
 * Finds a healthy connection for a call by trying, in order, the call's current connection, a
 * pooled connection, and a new connection on the next route. Routes come from a lazily built
 * RouteSelector, which hands out RouteSelection batches, and nextRoute holds a single route to try
 * before them. The failure counters are reset whenever a new connection is sought and are raised
 * by trackFailure. The loop repeats until a connection passes the health check, the call is
 * canceled, or routes run out.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public final class ConnectionFinder {
    public final Address address;
    public final Call call;
    public final ConnectionPool connectionPool;
    public int connectionShutdownCount;
    public int otherFailureCount;
    public int refusedStreamCount;
    public RouteSelection routeSelection;
    public RouteSelector routeSelector;
    /**
     * Holds a route whose new connection lost to a pooled one; the next search tries it first, and
     * trackFailure clears it.
     */
    public Route nextRoute = null;

    public ConnectionFinder(ConnectionPool connectionPool, Address address, Call call) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
    }

    public final Connection findConnection(int connectTimeout, int readTimeout, int writeTimeout, boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) {
        // Checked on each pass, so a cancel stops the search between attempts.
        while (!this.call.canceled) {
            Connection connection = this.call.connection;
            boolean hasMoreRoutes = true;
            found:
            {
                if (connection != null) {
                    Socket toClose;
                    // Under the connection's lock, a connection marked noNewExchanges, or whose
                    // route's host or port differs from the target, is released from the call. The
                    // returned socket is closed only after the lock is left.
                    synchronized (connection) {
                        if (!connection.noNewExchanges) {
                            HttpUrl httpUrl = connection.route.address.url;
                            httpUrl.getClass();
                            HttpUrl targetUrl = this.address.url;
                            if (httpUrl.port == targetUrl.port && ResultKt.areEqual(httpUrl.host, targetUrl.host)) {
                                toClose = null;
                            } else {
                                toClose = this.call.releaseConnectionNoEvents();
                            }
                        } else {
                            toClose = this.call.releaseConnectionNoEvents();
                        }
                    }
                    // If the call still holds its connection, that connection was kept; a non-null
                    // socket at this point fails the check.
                    if (this.call.connection != null) {
                        if (toClose == null) {
                            // The call's current connection can be reused.
                            break found;
                        }
                        Logger2.fail("Check failed.");
                        return null;
                    }
                    if (toClose != null) {
                        NetUtil.closeQuietly(toClose);
                    }
                }
                // The counters start over each time a new connection has to be found.
                this.refusedStreamCount = 0;
                this.connectionShutdownCount = 0;
                this.otherFailureCount = 0;
                // The first pool lookup passes no route list.
                if (this.connectionPool.tryAcquire(this.address, this.call, null, false)) {
                    connection = this.call.connection;
                    connection.getClass();
                } else {
                    // Routes are taken in this order: the saved nextRoute, then the next route in
                    // the current selection, then a fresh selection from the selector.
                    Route route = this.nextRoute;
                    ArrayList list;
                    if (route != null) {
                        this.nextRoute = null;
                        list = null;
                    } else {
                        RouteSelection routeSelection2 = this.routeSelection;
                        if (routeSelection2 == null || !routeSelection2.hasNext()) {
                            RouteSelector routeSelector2 = this.routeSelector;
                            if (routeSelector2 == null) {
                                Call call2 = this.call;
                                routeSelector2 = new RouteSelector(this.address, call2.client.routeDatabase, call2);
                                this.routeSelector = routeSelector2;
                            }
                            RouteSelection next = routeSelector2.next();
                            this.routeSelection = next;
                            list = (ArrayList) next.routes;
                            if (this.call.canceled) {
                                Dispatcher2.log("Canceled");
                                return null;
                            }
                            // The pool is asked again, this time given the new selection's route
                            // list, before any connect is attempted.
                            if (this.connectionPool.tryAcquire(this.address, this.call, list, false)) {
                                connection = this.call.connection;
                                connection.getClass();
                                break found;
                            }
                            if (!next.hasNext()) {
                                ThrowHelper.throwNoSuchElement();
                                return null;
                            }
                            // Takes the route at nextIndex and advances the index. For example,
                            // with nextIndex 0 the first route is used and nextIndex becomes 1.
                            route = (Route) ((ArrayList) next.routes).get(next.nextIndex++);
                        } else {
                            RouteSelection current = this.routeSelection;
                            current.getClass();
                            if (!current.hasNext()) {
                                ThrowHelper.throwNoSuchElement();
                                return null;
                            }
                            route = (Route) ((ArrayList) current.routes).get(current.nextIndex++);
                            list = null;
                        }
                    }
                    connection = new Connection(this.connectionPool, route);
                    // Publishes the connection in progress only while connect runs; the finally
                    // clears it even when connect throws.
                    this.call.connectionInProgress = connection;
                    try {
                        connection.connect(connectTimeout, readTimeout, writeTimeout, connectionRetryEnabled, this.call);
                    } finally {
                        this.call.connectionInProgress = null;
                    }
                    this.call.client.routeDatabase.connected(route);
                    // A last pool lookup after the connect, passing true. If it finds a pooled
                    // connection, the new socket is closed and its route is saved in nextRoute for
                    // a later search.
                    if (this.connectionPool.tryAcquire(this.address, this.call, list, true)) {
                        Connection pooled = this.call.connection;
                        pooled.getClass();
                        this.nextRoute = route;
                        Socket socket = connection.socket;
                        socket.getClass();
                        NetUtil.closeQuietly(socket);
                        connection = pooled;
                    } else {
                        // Otherwise the new connection is added to the pool, the cleanup task is
                        // scheduled with no delay, and the call is attached to the connection, all
                        // under the connection's lock.
                        synchronized (connection) {
                            ConnectionPool pool = this.connectionPool;
                            byte[] emptyBytes = NetUtil.EMPTY_BYTE_ARRAY;
                            pool.connections.add(connection);
                            pool.cleanupQueue.schedule(pool.cleanupTask, 0L);
                            this.call.acquireConnectionNoEvents(connection);
                        }
                    }
                }
            }
            if (connection.isHealthy(doExtensiveHealthChecks)) {
                return connection;
            }
            // An unhealthy connection is barred from new exchanges before the search repeats.
            connection.noNewExchanges();
            if (this.nextRoute == null) {
                RouteSelection routeSelection = this.routeSelection;
                // The search stops only when nextRoute is empty, the current selection is used up,
                // and the selector reports no more selections. A missing selector counts as having
                // more.
                if (routeSelection != null ? !routeSelection.hasNext() : false) {
                    RouteSelector routeSelector = this.routeSelector;
                    if (routeSelector != null) {
                        hasMoreRoutes = routeSelector.hasNext();
                    }
                    if (hasMoreRoutes) {
                        continue;
                    }
                    Dispatcher2.log("exhausted all routes");
                    return null;
                }
            }
        }
        Dispatcher2.log("Canceled");
        return null;
    }

    /**
     * Records a failed attempt. It drops nextRoute so a retry picks a different route, then counts
     * the failure as a refused stream (a reset with code 8), a connection shutdown, or another
     * failure.
     */
    public final void trackFailure(IOException e) {
        e.getClass();
        this.nextRoute = null;
        if ((e instanceof StreamResetException) && ((StreamResetException) e).errorCode == 8) {
            this.refusedStreamCount++;
        } else if (e instanceof ConnectionException) {
            this.connectionShutdownCount++;
        } else {
            this.otherFailureCount++;
        }
    }
}
