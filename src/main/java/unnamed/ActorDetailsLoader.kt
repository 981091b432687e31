package unnamed

import com.lanrivik.yorch.ActorDetailsActivity
import kotlinx.coroutines.Dispatchers
import unnamed.PersonCredits as ActorDetails

suspend fun ActorDetailsLoader(
    activity: ActorDetailsActivity,
    scope: kotlinx.coroutines.CoroutineScope
): Unit {
    val creditsHolder = ObjectHolder(0)
    val errorHolder = ObjectHolder(0)
    val service = EmptyMapHolder.EMPTY

    val intent = activity.getIntent()
    val rawId = intent.getIntExtra("actor_id", 0)
    // Zero, which is the default when the extra is missing, and negative ids become null.
    val actorTmdbId: Int? = if (rawId > 0) rawId else null

    val actorName = intent.getStringExtra("actor_name").orEmpty()

    val rawSourceId = intent.getIntExtra("actor_source_id", 0)
    val sourceTmdbId: Int? = if (rawSourceId > 0) rawSourceId else null

    val sourceIsSeries = intent.getBooleanExtra("actor_source_series", false)
    val actorProfile = intent.getStringExtra("actor_photo")

    // Hands loaded details to the UI on the main dispatcher
    val onDetailsLoaded: suspend (ActorDetails) -> Unit = { details ->
        kotlinx.coroutines.withContext(
            Dispatchers.Main.immediate,
            ActorDetailsRender(activity, details, creditsHolder, errorHolder, scope, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        )
    }

    // The fetch runs on IO and also gets the main-thread render callback. Its final result comes
    // back nullable.
    val result = kotlinx.coroutines.withContext(
        Dispatchers.IO,
        ActorDetailsFetch(
            activity,
            actorName,
            sourceTmdbId,
            sourceIsSeries,
            actorProfile,
            actorTmdbId,
            service,
            onDetailsLoaded,
            null
        )
    ) as ActorDetails?
    ActorDetailsCoroutine.release(scope)

    // A null result shows the retry text and returns without rendering.
    if (result == null) {
        activity.needsFocus = false
        val biography = activity.biography
        biography.setText(
            if (AppLocale.language == "en") "Could not load this profile. Please try again."
            else "No se pudo cargar la información. Puedes volver a intentarlo."
        )
        val btn = activity.biographyButton
        btn.setText(if (AppLocale.language == "en") "Retry" else "Reintentar")
        ActorDetailsActivity.refreshFocusedIndex(activity)
        return
    }

    kotlinx.coroutines.withContext(
        Dispatchers.Main.immediate,
        ActorDetailsRender(activity, result, creditsHolder, errorHolder, scope, null, 0) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
    )
    // The render may leave a credits job in the holder. Waiting for it keeps this function
    // suspended until it completes.
    val job = creditsHolder.value as kotlinx.coroutines.Job?
    job?.join()
    return
}

/** The actor screen's render block (ActorDetailsCoroutine variant 0). */
typealias ActorDetailsRender = ActorDetailsCoroutine

/**
 * The actor screen's fetch block: TimedFetch (at most 12 s, then the last partial result) over
 * loadPersonCredits, each loaded profile handed to [onDetailsLoaded].
 */
class ActorDetailsFetch(
    private val activity: ActorDetailsActivity,
    private val actorName: String,
    private val sourceTmdbId: Int?,
    private val sourceIsSeries: Boolean,
    private val actorProfile: String?,
    private val actorTmdbId: Int?,
    private val service: ApiClient,
    private val onDetailsLoaded: suspend (ActorDetails) -> Unit,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> ActorDetails? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): ActorDetails? =
        TimedFetch(activity, actorName, sourceTmdbId, sourceIsSeries, actorProfile, actorTmdbId, service, Listener { onDetailsLoaded(it) }).run()
}

/** Told of each person profile loadPersonCredits has: the stored copy first, then the fresh one. */
fun interface Listener {
    suspend fun onCredits(credits: ActorDetails)
}

/**
 * The TMDB person lookups of the actor screen (EmptyMapHolder.EMPTY): the TMDB [service], the JSON
 * mapper of the stored profiles, and the person search.
 */
class ApiClient(@JvmField val service: ApiConfig) {
    @JvmField
    val json = TmdbMappers.json

    /**
     * The TMDB id of the person [name]: the cast member of that name in the source title's credits
     * ([sourceTmdbId], a series when [sourceIsSeries]), else the first person the name search finds.
     */
    fun findPersonId(name: String, language: String, sourceTmdbId: Int?, sourceIsSeries: Boolean, photo: String?): Int? {
        if (name.isBlank()) return null
        if (sourceTmdbId != null) {
            val cast = runCatching { service.getCredits(if (sourceIsSeries) "tv" else "movie", sourceTmdbId, TmdbRepository.API_KEY).execute().body()?.cast }.getOrNull()
            cast?.firstOrNull { it.name.equals(name, ignoreCase = true) }?.id?.let { return it }
        }
        val results = runCatching { service.searchPerson(TmdbRepository.API_KEY, name, language).execute().body()?.getAsJsonArray("results") }.getOrNull()
            ?: return null
        val first = results.firstOrNull { it.isJsonObject && it.asJsonObject.has("id") } ?: return null
        return first.asJsonObject.get("id").asInt
    }
}

/** The actor screen's load job: runs [ActorDetailsLoader] in the job's scope. */
class ActorDetailsLoader(private val activity: ActorDetailsActivity, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = ActorDetailsLoader(activity, scope)
}
