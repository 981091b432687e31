package unnamed

import android.content.Context
import android.util.Log

internal suspend fun CatalogRepository.cacheSaveRestore(
    dns: Context,
    user: String,
    pass: String,
    msg: String,
) =
    this.restoreFromRoomCache(dns, user, pass, msg)

internal suspend fun CatalogRepository.cacheSaveRoom(
    dns: Context,
    user: String,
    pass: String,
    msg: String,
) {
    // Exceptions from either step are logged, not rethrown.
    try {
        val (episodias, path) = this.saveToRoomCache(dns, user, pass, msg)
        // Reached only when the save returned without throwing.
        this.applyCacheFlags(episodias, path)
    } catch (t: Exception) {
        Log.e(this.tag, "Erro al guardar cache Room: ${t.message}")
    }
}
