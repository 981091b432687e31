/*
 * Binds one track row: it keeps the owning TrackAdapter and the row's title, subtitle and icon
 * views, and sends clicks to CloseClickListener with code 6 and this holder. Below SDK 26 the row
 * is made focusable explicitly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;

public final class TrackViewHolder extends BaseViewHolder {
    public final TrackAdapter adapter;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TrackViewHolder(TrackAdapter trackAdapter, View view) {
        super(view);
        this.adapter = trackAdapter;
        if (Util.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.titleView = (TextView) view.findViewById(R.id.exo_main_text);
        this.subtitleView = (TextView) view.findViewById(R.id.exo_sub_text);
        this.iconView = (ImageView) view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new CloseClickListener(6, this));
    }
}
