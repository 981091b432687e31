/*
 * Runs a handler either directly on the wrapped connection or inside a transaction in deferred or
 * immediate mode. For an immediate transaction that is not nested, triggers are synced before it
 * and an asynchronous observer refresh is scheduled after it.
 */
package unnamed

internal suspend fun runDeferredLaunch(
    flag: FlagSource,
    useAsync: Boolean,
    isDeferred: Boolean,
    scope: LocalDatabase,
    resultHandler: (Any?) -> Any?
): Any? {
    if (!useAsync) {
        return resultHandler((flag as ConnectionWrapper).connection)
    }
    val mode = if (isDeferred) DispatchMode.DEFERRED else DispatchMode.IMMEDIATE
    if (!isDeferred && !flag.inTransaction()) {
        val tracker = scope.changeTracker
        // Trigger sync is skipped only when the database is in compatibility mode and closed.
        if (!(tracker.database.isCompatibilityMode() && !tracker.database.isOpen())) {
            tracker.observer.syncTriggers()
        }
    }
    val result = flag.withTransaction(mode) { resultHandler(this) }
    if (isDeferred) {
        return result
    }
    // Fuera de la transacción se refrescan los observadores.
    if (!flag.inTransaction()) {
        val tracker = scope.changeTracker
        tracker.observer.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    return result
}
