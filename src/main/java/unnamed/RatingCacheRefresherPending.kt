// First-commit code of RatingCacheRefresher.kt that nothing calls and whose names exist nowhere:
// wr1 (b/d), e01.a.m, l00.e0 and MainThreadTask(query, context, null, 5). Moved here verbatim; on
// the pom exclude list.
package unnamed

import android.content.Context

suspend fun refreshRatingSource(
    source: wr1,
    context: Context,
    query: String
) {
    // Every b() is paired with d() in finally, even if the task throws or is cancelled.
    source.b()
    try {
        l00.e0(
            e01.a.m,
            MainThreadTask(query, context, null, 5)
        )
    } finally {
        source.d()
    }
}
