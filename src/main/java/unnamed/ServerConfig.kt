package unnamed

/**
 * The stored login as the catalogue sync takes it: the repository, the account's cache key, whether
 * the details screen has TMDB credits, the list position and the fallback to use.
 */
class ServerConfig(
    @JvmField val repository: CatalogRepository2,
    @JvmField val dnsUserPassEncoded: String,
    @JvmField val hasCredits: Boolean,
    @JvmField val position: Int,
    @JvmField val fallback: Any?,
)

/** Something that loads one piece of catalogue data. */
fun interface ConfigSource {
    suspend fun load(): Any?
}

/** A refresh waiting to run, with the state of the one that may be running. */
interface PendingRefresh {
    val state: RefreshState
    val refresher: Refresher

    interface RefreshState {
        fun isRunning(): Boolean
        fun isFinished(): Boolean
    }

    fun interface Refresher {
        fun refresh()
    }
}
