/*
 * Runs a suspending block against the repository's database in one of two ways. The first hands
 * the block to withConnection inside a ConnectionTask. The second opens the repository and starts
 * a write transaction itself before running the block.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class ConnectionCoroutine(
    private val database: TmdbRepository,
    private val block: suspend () -> Any?,
    private val forceRefresh: Boolean,
    private val skipDelay: Boolean
) {
    suspend fun run(): Any? =
        database.withConnection(forceRefresh, ConnectionTask(block, database, skipDelay, forceRefresh))

    suspend fun runInTransaction(): Any? {
        database.open()
        database.open()
        val db = database.database().writable()
        if (!db.inTransaction()) {
            val tracker = database.tracker()
            Thread.interrupted()
            // runBlocking makes the tracker sync finish before the transaction starts.
            runBlocking(EmptyCoroutineContext) { tracker.sync() }
        }
        // With write-ahead logging enabled, a non-exclusive transaction lets readers continue.
        if (db.db.isWriteAheadLoggingEnabled) {
            db.beginTransactionNonExclusive()
        } else {
            db.beginTransaction()
        }
        try {
            val result = block()
            // This is reached only when the block returns normally, so an exception skips the
            // success mark.
            database.database().writable().setTransactionSuccessful()
            return result
        } finally {
            database.close()
        }
    }
}
