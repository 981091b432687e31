/*
 * Extensions on CatalogRepository2 that either load the catalog from cache or save it and then
 * apply the pending catalogs.
 */
package unnamed

import android.content.Context
import android.util.Log

internal suspend fun CatalogRepository2.cacheSaveRestore(
    dns: Context,
    user: String,
    pass: String,
    msg: String,
) =
    this.loadCatalogFromCache(dns, user, pass, msg)

internal suspend fun CatalogRepository2.cacheSaveRoom(
    dns: Context,
    user: String,
    pass: String,
    msg: String,
) {
    try {
        val (episodias, path) = this.saveCatalog(dns, user, pass, msg)
        // This gets both values destructured from saveCatalog, so it runs only after a save
        // returns; any exception from either step is logged and swallowed.
        this.applyPendingCatalogs(episodias, path)
    } catch (t: Exception) {
        Log.e(this.logTag, "Erro al guardar cache Room: ${t.message}")
    }
}
