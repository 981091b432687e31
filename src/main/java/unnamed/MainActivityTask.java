/*
 * Task that switches MainActivity to category "0". When removeExisting is set, it also tunes the
 * first channel of that category, passing animate along. It returns the Unit value.
 */
package unnamed;

import com.lanrivik.yorch.MainActivity;

public final class MainActivityTask implements Task {
    public final MainActivity activity;
    public final boolean removeExisting;
    public final boolean animate;

    public MainActivityTask(MainActivity mainActivity, boolean removeExisting, boolean animate) {
        this.activity = mainActivity;
        this.removeExisting = removeExisting;
        this.animate = animate;
    }

    @Override
    public final Object invoke() {
        int DEFAULT_FLAG = MainActivity.DEFAULT_FLAG;

        MainActivity mainActivity = this.activity;
        mainActivity.selectCategory("0");

        if (this.removeExisting) {
            // When no channel comes back as null, nothing is tuned and the category switch alone
            // stands.
            LiveStream channel = (LiveStream) ListUtils.firstOrNull(mainActivity.filterChannelsByCategory("0"));
            if (channel != null) {
                mainActivity.tuneChannel(channel, this.animate);
            }
        }
        return UnitValue.INSTANCE;
    }
}
