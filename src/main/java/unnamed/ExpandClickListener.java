package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SynopsisFullActivity;
import com.lanrivik.yorch.TvPlayerActivity;

/**
 * Small click actions by kind: 1 the star of a channel row (the channel joins or leaves the
 * favorites, the row is redrawn and the adapter's listener told), 2 "Read more" under a synopsis
 * (the full text opens in SynopsisFullActivity), 3 an aspect button of the live player (the
 * picture uses that scale mode and the dialog closes).
 */
public final class ExpandClickListener implements View.OnClickListener {
    private final Object host;
    private final Object first;
    private final Object second;
    private final int kind;

    public ExpandClickListener(Object host, Object first, Object second, int kind) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                ChannelAdapter adapter = (ChannelAdapter) host;
                ViewHolderBase holder = (ViewHolderBase) first;
                LiveStream stream = (LiveStream) second;
                FavoritesStore.toggle(view.getContext(), stream.getStreamId());
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    adapter.notifyItemChanged(position);
                }
                if (adapter.onFavoriteChanged != null) {
                    adapter.onFavoriteChanged.invoke(stream);
                }
                return;
            }
            case 2: {
                Context context = (Context) host;
                View details = (View) first;
                TextView title = details.findViewById(R.id.tv_title);
                TextView meta = details.findViewById(R.id.tv_subtitle);
                Intent intent = new Intent(context, SynopsisFullActivity.class);
                intent.putExtra("TITLE", title != null ? title.getText().toString() : "");
                intent.putExtra("META", meta != null ? meta.getText().toString() : "");
                intent.putExtra("SYNOPSIS", ((TextView) second).getText().toString());
                context.startActivity(intent);
                return;
            }
            default: {
                TvPlayerActivity activity = (TvPlayerActivity) host;
                ImageScaleMode mode = (ImageScaleMode) first;
                activity.resizeMode = mode;
                if (activity.playerView != null) {
                    activity.playerView.setResizeMode(mode.code);
                }
                ((Dialog) second).dismiss();
            }
        }
    }
}
