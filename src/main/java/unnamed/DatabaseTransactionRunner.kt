/*
 * Runs a suspend block inside a transaction on AppDatabase's wrapper, choosing how the transaction
 * begins from the DispatchMode ordinal. After the block returns normally the transaction is marked
 * successful, and it is ended in every case. withDatabase compiles one SQL statement per call and
 * closes it once its block finishes.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

internal class DatabaseTransactionRunner(private val database: AppDatabase) : FlagSource, Resettable {
    
    override suspend fun run(mode: DispatchMode, block: suspend (ItemRef) -> Any?): Any? {
        return runTransaction(mode, block)
    }

    override suspend fun withDatabase(s: String, block: (StatementBase) -> Any?): Any? {
        val v = database.compileStatement(s)
        // use closes the compiled statement even when the block throws.
        return v.use { block(it) }
    }

    override fun getOwner(): CoroutineContextHolder {
        return database
    }

    override suspend fun getDatabaseHandle(): Any? {
        return database.databaseWrapper.inTransaction()
    }

    public suspend fun runTransaction(mode: DispatchMode, block: suspend (ItemRef) -> Any?): Any? {
        val wrapper = database.databaseWrapper
        wrapper.inTransaction()
        
        // Ordinal 0 begins on the raw session through the reflected methods when both were found,
        // and otherwise falls back to beginTransaction. Ordinal 1 begins non-exclusively, ordinal
        // 2 begins normally, and any other ordinal goes to throwUnsupported.
        when (mode.ordinal) {
            0 -> {
                // Begins on the raw session found by reflection when both methods are available
                val integer = 0
                val db: SQLiteDatabase = wrapper.db
                if (DatabaseWrapper.beginTransactionMethod.value != null && DatabaseWrapper.getRawDbMethod.value != null) {
                    val m_begin: Method = DatabaseWrapper.beginTransactionMethod.value!!
                    val m_getRawDb: Method = DatabaseWrapper.getRawDbMethod.value!!
                    val rawDb = m_getRawDb.invoke(db)
                    if (rawDb != null) {
                        m_begin.invoke(rawDb, integer, null, integer, null)
                    } else {
                        // A null raw session stops the call with this error before any transaction
                        // has begun.
                        CoroutineError.fail("Required value was null.")
                    }
                } else {
                    wrapper.beginTransaction()
                }
            }
            1 -> wrapper.beginTransactionNonExclusive()
            2 -> wrapper.beginTransaction()
            else -> {
                ExhaustiveFallback.throwUnsupported()
                return null
            }
        }

        // setTransactionSuccessful is reached only if the block returns, so an exception from the
        // block skips it, while endTransaction in finally still runs.
        try {
            val result = block(ItemRef(1, this))
            wrapper.setTransactionSuccessful()
            return result
        } finally {
            wrapper.endTransaction()
            wrapper.inTransaction()
        }
    }
}
