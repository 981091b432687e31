/*
 * Routes a clicked list item from the TV player screen to the activity, with the mode fixed at
 * construction choosing the action. Mode 0 opens a channel, mode 2 updates the "-1" category and
 * the favourite button, and mode 1 or any other mode selects a category; each returns Unit.
 */
package unnamed;

import com.lanrivik.yorch.TvPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventHandler implements qg0 {
    public final int mode;
    public final TvPlayerActivity activity;

    public PlayerEventHandler(TvPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object a(Object p) {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        TvPlayerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                LiveStream stream = (LiveStream) p;
                int i = TvPlayerActivity.STATE_FLAG;
                // Throws NullPointerException on a null stream before the activity is touched.
                stream.getClass();
                activity.onChannelClick(stream);
                return unit;
            }
            case 1:
            // Mode 1 and unknown modes: hide the keyboard, select the category by id, then rebuild
            // the channel list.
            default: {
                Category category = (Category) p;
                int i = TvPlayerActivity.STATE_FLAG;
                category.getClass();
                activity.hideKeyboard();
                activity.selectCategory(category.getCategoryId());
                activity.refreshChannelList();
                return unit;
            }
            case 2: {
                LiveStream stream = (LiveStream) p;
                int i = TvPlayerActivity.STATE_FLAG;
                stream.getClass();
                // Re-selects "-1" only when it is already the selected category; the favourite
                // button is updated only when the stream's id matches the current channel.
                if (Intrinsics.areEqual(activity.selectedCategory, "-1")) {
                    activity.selectCategory("-1");
                }
                LiveStream currentStream = FavoritesStore.currentChannel;
                if (currentStream != null && currentStream.getStreamId() == stream.getStreamId()) {
                    activity.updateFavoriteButton(stream);
                }
                return unit;
            }
        }
    }
}
