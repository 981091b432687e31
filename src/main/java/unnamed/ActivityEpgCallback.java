/*
 * Each guide update is stored in the home screen channel adapter's label map and the list is
 * redrawn; updates arriving before that adapter exists are dropped.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

/** Now-playing title from the EPG for a home channel row. */
public final class ActivityEpgCallback implements GuideCallback {
    private final MainActivity activity;

    public ActivityEpgCallback(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onGuideUpdated(int channelId, String title) {
        ChannelAdapter adapter = activity.channelAdapter;
        if (adapter == null) return;
        // A later title for the same channel id replaces the earlier one.
        adapter.programLabels.put(channelId, title);
        adapter.notifyDataSetChanged();
    }
}
