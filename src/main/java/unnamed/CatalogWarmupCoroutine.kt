package unnamed

class CatalogWarmupCoroutine(
    private val repository: CatalogRepository,
    private val key: String
) {
    // Runs five write statements for the key, each inside its own transaction
    suspend fun warm() {
        val dao = repository.dao
        // Statements run one after another in this order: 5, 8, 6, 7, 10.
        DatabaseRunner.perform(CatalogStatement(5, key), dao.database, false, true)
        DatabaseRunner.perform(CatalogStatement(8, key), dao.database, false, true)
        DatabaseRunner.perform(CatalogStatement(6, key), dao.database, false, true)
        DatabaseRunner.perform(CatalogStatement(7, key), dao.database, false, true)
        DatabaseRunner.perform(CatalogStatement(10, key), dao.database, false, true)
    }
}
