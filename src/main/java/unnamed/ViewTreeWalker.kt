package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/** Yields the view itself, then every view below it. */
suspend fun SequenceScope<View>.walkViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        // Covers all nested views, not only direct children.
        yieldAll(view.descendants)
    }
}
