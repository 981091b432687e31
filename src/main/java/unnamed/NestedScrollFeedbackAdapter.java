/*
 * Adapts a NestedScrollView to the ScrollFeedbackListener interface. It hands scroll-limit and
 * scroll-progress events, with their device, source and axis values unchanged, to a platform
 * ScrollFeedbackProvider created for that view.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFeedbackAdapter
implements ScrollFeedbackListener {
    public final ScrollFeedbackProvider feedbackProvider;

    public NestedScrollFeedbackAdapter(NestedScrollView nestedScrollView) {
        // The provider is bound to this one view for the adapter's lifetime.
        this.feedbackProvider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override
    public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        this.feedbackProvider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        this.feedbackProvider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}
