package unnamed

import com.lanrivik.yorch.ActorDetailsActivity
import kotlinx.coroutines.Dispatchers
import unnamed.PersonCredits as ActorDetails

suspend fun ActorDetailsLoader(
    activity: ActorDetailsActivity,
    scope: Stateful
): Unit {
    val creditsHolder = ObjectHolder(0)
    val errorHolder = ObjectHolder(0)
    val service = Services.actorService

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
        ActorDetailsCoroutine.withContext(
            Dispatchers.Main.immediate,
            ActorDetailsRender(activity, details, creditsHolder, errorHolder, scope, null, 0)
        )
    }

    // The fetch runs on IO and also gets the main-thread render callback. Its final result comes
    // back nullable.
    val result = ActorDetailsCoroutine.withContext(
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

    ActorDetailsCoroutine.withContext(
        Dispatchers.Main.immediate,
        ActorDetailsRender(activity, result, creditsHolder, errorHolder, scope, null, 0)
    )
    // The render may leave a credits job in the holder. Waiting for it keeps this function
    // suspended until it completes.
    val job = creditsHolder.value as CoroutineJob?
    job?.awaitCompletion()
    return
}
