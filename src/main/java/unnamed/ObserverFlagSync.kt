package unnamed

import android.database.SQLException

class ObserverFlagSync(
    private val observerRepositoryImpl: ObserverRepository
) {
    // Collects the invalidated flags in an immediate transaction. Nothing is reported while
    // another transaction is open or when the query fails.
    suspend fun refresh(connection: TransactionConnection): Set<*> {
        // A connection already inside a transaction gets an empty set, so no nested immediate
        // transaction is ever started here.
        if (connection.isInTransaction()) {
            return emptySet<Any?>()
        }
        return try {
            connection.withTransaction(TransactionType.IMMEDIATE) {
                observerRepositoryImpl.collectInvalidated(this)
            }
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }

    // Turns the reference counts into per-flag changes and applies them, unless a
    // transaction is already open or nothing changed since the last sync.
    suspend fun syncFlags(connection: TransactionConnection) {
        if (connection.isInTransaction()) {
            return
        }
        val table = observerRepositoryImpl.flagTable
        val flags = table.flagReferenceCounts
        val lock = table.flagLock
        lock.lock()
        val changes: Array<FlagChange?>? = try {
            // A clean table skips all work. Dirty is cleared under the lock, so a change marked
            // after unlock causes another sync.
            if (!table.dirty) {
                null
            } else {
                table.dirty = false
                val n = flags.size
                val result = arrayOfNulls<FlagChange>(n)
                var hasChanges = false
                for (i in 0 until n) {
                    // A flag is on while its reference count is positive. A count of 2 is on and a
                    // count of 0 is off.
                    val isOn = flags[i] > 0L
                    val flagStates = table.flagStates
                    if (isOn != flagStates[i]) {
                        flagStates[i] = isOn
                        result[i] = if (isOn) FlagChange.ADD else FlagChange.REMOVE
                        hasChanges = true
                    } else {
                        result[i] = FlagChange.NO_OP
                    }
                }
                // Null when no flag flipped, so no transaction is opened.
                if (hasChanges) result else null
            }
        } finally {
            lock.unlock()
        }
        // The transaction runs after the lock is released.
        if (changes != null) {
            connection.withTransaction(
                TransactionType.IMMEDIATE,
                FlagTriggerSync(changes, observerRepositoryImpl, connection, null)
            )
        }
    }
}
