package unnamed

import android.content.Context
import com.lanrivik.yorch.ActorDetailsActivity
import com.lanrivik.yorch.UnitVApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Any exception other than cancellation sets loadFailed and leaves actors empty.
 */
internal suspend fun ActorDetailsActivity.loadBiography(castList: List<PersonInfoInfo?>) {
    val prefs = getSharedPreferences("XTREAM_PREFS", Context.MODE_PRIVATE)
    val api = UnitVApp.instance().cinemaTopHttpApi()
    val cacheKey = CatalogRepository.accountKey(
        prefs.getString("DNS", "") ?: "",
        prefs.getString("USER", "") ?: "",
        prefs.getString("PASS", "") ?: ""
    )
    val resolved = try {
        val client = PersonDetailsSource(api, cacheKey, 17, false)
        val onLoaded: suspend (PersonInfoInfo) -> Unit = { person -> onBiographyLoaded(person) }
        withContext(Dispatchers.IO) {
            client.loadBiographies(castList, onLoaded)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below cannot mark the load as failed.
        throw e
    } catch (e: Exception) {
        loadFailed = true
        emptyList()
    }
    actors = resolved
    // Runs after actors is assigned; if cancelled, focus state and button label stay unchanged.
    coroutineContext.ensureActive()
    needsFocus = false
    if (loadFailed) {
        // Only "en" gets English; every other language gets the Spanish label.
        biographyButton.text = if (AppLocale.language == "en") "Retry" else "Reintentar"
    }
    refreshFocusedIndex()
}
