package unnamed

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import retrofit2.awaitResponse

/**
 * Fetches a person's credits. Uses the given person id first, then a stored one, then a search;
 * keeps a 24h on-device cache. Falls back to the English biography when the localized one is blank.
 * Returns `null` when no person id is found.
 * [listener] receives the cached credits as soon as they are read, and the fresh ones once loaded.
 */
suspend fun loadPersonCredits(
    context: Context,
    personName: String,
    movieYear: Int?,
    adult: Boolean,
    aliasName: String?,
    cachedPersonId: Int?,
    api: ApiClient,
    metaLanguage: String,
    listener: Listener,
): PersonCredits? {
    val identityPrefs = context.getSharedPreferences("cinema_person_identity", Context.MODE_PRIVATE)
    // The lookup key hashes all four inputs. A null year or alias becomes the text "null", so it
    // gives a different key than a real value.
    val hash = MessageDigest.getInstance("SHA-256").digest(
        "$personName|$movieYear|$adult|$aliasName".toByteArray()
    ).joinToString("") { "%02x".format(it) }

    // An id of 0 or less counts as missing, and 0 is also the stored default. Only ids found by
    // search are saved.
    val personId = cachedPersonId?.takeIf { it > 0 }
        ?: identityPrefs.getInt(hash, 0).takeIf { it > 0 }
        ?: api.findPersonId(personName, metaLanguage, movieYear, adult, aliasName)
            ?.also { identityPrefs.edit().putInt(hash, it).apply() }
        ?: return null

    val creditsCacheFile = File(context.cacheDir, "person-$personId-$metaLanguage.json")

    // A missing or unreadable file, or credits for another id, leaves cached null.
    var cached =
        runCatching { api.json.fromJson(creditsCacheFile.readText(), PersonCredits::class.java) }
            .getOrNull()
            ?.takeIf { it.id == personId }

    if (cached != null) {
        listener.onCredits(cached)
    }

    // lastModified is 0 for a missing file, so no cache always counts as stale.
    val isStale = System.currentTimeMillis() - creditsCacheFile.lastModified() >= 24 * 60 * 60 * 1000L
    if (cached != null && !isStale) {
        return cached
    }

    var networkCredits: PersonCredits? = try {
        api.service.getPerson(
            personId,
            "YOUR_API_KEY",
            metaLanguage,
            "combined_credits",
        ).await()
    } catch (e: IOException) {
        null
    }
    
    // A null response or a network failure gets one retry with the same request.
    if (networkCredits == null) {
        networkCredits = try {
            api.service.getPerson(
                personId,
                "YOUR_API_KEY",
                metaLanguage,
                "combined_credits",
            ).await()
        } catch (e: IOException) {
            null
        }
    }
    
    // If both requests fail or return another id, the cached credits are returned even when stale,
    // or null when there are none.
    networkCredits = networkCredits?.takeIf { it.id == personId } ?: return cached
    cached = networkCredits
    listener.onCredits(networkCredits)

    val hasBio = networkCredits.biography?.isNotBlank() == true
    if (!hasBio && metaLanguage != "en-US") {
        // Fetch English details to get the biography if localized one is missing
        val englishCredits: PersonCredits? = api.service.getPerson(
            personId,
            "YOUR_API_KEY",
            "en-US",
            "",
        ).await()

        val englishBio = englishCredits?.takeIf { it.id == personId }?.biography
        if (englishBio != null && englishBio.isNotBlank()) {
            networkCredits = PersonCredits.withBiography(networkCredits, englishBio)
        }
    }

    // The saved file includes any English biography. A failed write is ignored.
    runCatching { creditsCacheFile.writeText(api.json.toJson(networkCredits)) }
    return networkCredits
}

/** loadPersonCredits as TimedFetch runs it: each profile told to [listener] is also kept in [last]. */
class PersonCreditsLoader(
    private val context: Context,
    private val personName: String,
    private val movieYear: Int?,
    private val adult: Boolean,
    private val aliasName: String?,
    private val cachedPersonId: Int?,
    private val api: ApiClient,
    private val metaLanguage: String,
    private val last: ProfileState,
    private val listener: Listener,
) {
    suspend fun invoke(): PersonCredits? =
        loadPersonCredits(context, personName, movieYear, adult, aliasName, cachedPersonId, api, metaLanguage) {
            last.value = it
            listener.onCredits(it)
        }
}

/** The response's profile; null on an error status or an empty body. */
private suspend fun retrofit2.Call<PersonCredits>.await(): PersonCredits? = awaitResponse().body()
