/*
 * Loads catch-up channels and their categories within 20 seconds and groups the channels under
 * their category names, with a localized extra group for channels whose category id matches no
 * category. It then builds a CatchupUiUpdater from the groups and login details, stores it in
 * categoryChipRenderHolder and runs it with 0. A timeout or other failure shows a localized
 * message on statusView instead.
 */
package unnamed

import android.widget.TextView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun CatchupChannelsLoader(
    categoryChipRenderHolder: ObjectHolder,
    statusView: TextView,
    host: String,
    usuario: String,
    contrasena: String,
    fullChannelsHolder: ObjectHolder,
    categoriaSpinner: TextView,
    catchupContadorCanales: TextView,
    catchupChannelAdapter: ViewContext,
    catchupChannelView: ChannelListView,
    scope: OptionsDialog
): Unit {
    try {
        // The block must yield a Pair of channel list and category list; any other result fails
        // the cast and ends in the generic error message.
        val fetchResult = withTimeout(20000L, MultiCaseCoroutine(host, usuario, contrasena, null, 4)) as Pair<*, *>
        val items = fetchResult.first as List<CatchupChannel>
        val categories = fetchResult.second as List<CatchupCategory>

        val groupedByCategoryMap = items.groupBy { it.categoryId }
        val categoryIds = categories.map { it.id }.toSet()
        // distinctBy keeps the first category for each id, so categories 1 "A", 2 "B" and 1 "C"
        // give at most groups "A" and "B", in category order; mapNotNull drops categories without
        // channels.
        val validCategories = categories.distinctBy { it.id }
        val rawGroups = validCategories.mapNotNull { cat ->
            groupedByCategoryMap[cat.id]?.let { ChannelGroup(cat.name, it) }
        }.toCollection(ArrayList())

        // Channels whose category id matches no known category
        val uncategorized = items.filter { it.categoryId !in categoryIds }
        if (uncategorized.isNotEmpty()) {
            val name = if (AppLocale.language == "en") "Uncategorized" else "Sin categoría"
            rawGroups.add(ChannelGroup(name, uncategorized))
        }

        val uiUpdate = CatchupUiUpdater(
            fullChannelsHolder,
            categoriaSpinner,
            catchupContadorCanales,
            statusView,
            items,
            rawGroups,
            catchupChannelAdapter,
            host,
            usuario,
            contrasena,
            catchupChannelView,
            scope
        )

        categoryChipRenderHolder.value = uiUpdate
        uiUpdate.invoke(0)

    } catch (e: GuideFetchException) {
        val timeoutMsg = if (AppLocale.language == "en") "The service timed out. Close and try again." else "El servicio tardó demasiado. Cierra e inténtalo de nuevo."
        statusView.setText(timeoutMsg)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val errorMsg = if (AppLocale.language == "en") "Could not load Catchup channels." else "No se pudieron cargar los canales con Catchup."
        statusView.setText(errorMsg)
    }
}

private typealias CatchupChannel = LiveStream
private typealias CatchupCategory = Category
private typealias GuideFetchException = TimeoutCancellationException
private val Category.id: String? get() = categoryId
private val Category.name: String? get() = categoryName
