package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrivik.yorch.R;

/**
 * A channel row of ChannelAdapter. Holding the confirm key on a focused row toggles the favourite
 * (DeferredTask kind 0 after the hold): ready marks a hold in progress, pending that the toggle of
 * this hold has already run.
 */
public final class SelectionControl extends ViewHolderBase {
    public final TextView channelNumber;
    public final TextView channelName;
    public final ImageView logoImage;
    public final ImageView favoriteIcon;
    public boolean ready;
    public boolean pending;
    public Runnable holdTask;

    public SelectionControl(View itemView) {
        super(itemView);
        channelNumber = itemView.findViewById(R.id.tv_channel_number);
        channelName = itemView.findViewById(R.id.tv_channel_name);
        logoImage = itemView.findViewById(R.id.iv_channel_logo);
        favoriteIcon = itemView.findViewById(R.id.iv_channel_favorite);
    }

    public int getBindingPosition() {
        return getBindingAdapterPosition();
    }

    /** Ends a hold: nothing fires later for this row. */
    public void onFocusLost() {
        if (holdTask != null) itemView.removeCallbacks(holdTask);
        holdTask = null;
        ready = false;
        pending = false;
    }

    /** Recycled: the hold ends and the logo request is dropped. */
    public void release() {
        onFocusLost();
        Glide.with(itemView.getContext()).clear(logoImage);
    }
}
