/*
 * Runs a fixed series of catalog queries for one key, one suspending Room call each, against the
 * database behind the repository's stream DAO.
 */
package unnamed

import androidx.room.util.performSuspending

class CatalogWarmupCoroutine(
    private val repository: CatalogRepository,
    private val key: String
) {
    // Runs five write statements for the key, each inside its own transaction
    suspend fun warm() {
        val dao = repository.streamDao
        // The calls run strictly in order: each one suspends until the previous one has finished.
        performSuspending(dao.database, false, true, CatalogQuery(5, key))
        performSuspending(dao.database, false, true, CatalogQuery(8, key))
        performSuspending(dao.database, false, true, CatalogQuery(6, key))
        performSuspending(dao.database, false, true, CatalogQuery(7, key))
        performSuspending(dao.database, false, true, CatalogQuery(10, key))
    }
}
