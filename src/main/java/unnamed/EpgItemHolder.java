/*
 * The four views of one guide row are found once, when the holder is made, so binding a row reuses
 * them instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/** Holder of item_tv_player_epg_guide: time range, NOW/NEXT badge, title and description. */
public final class EpgItemHolder extends ViewHolderBase {
    public final TextView timeView;
    public final TextView badgeView;
    public final TextView titleView;
    public final TextView descriptionView;

    /**
     * findViewById gives null for an id the inflated layout lacks, and that field then stays null.
     */
    public EpgItemHolder(View view) {
        super(view);
        this.timeView = view.findViewById(R.id.epg_item_time);
        this.badgeView = view.findViewById(R.id.epg_item_badge);
        this.titleView = view.findViewById(R.id.epg_item_title);
        this.descriptionView = view.findViewById(R.id.epg_item_description);
    }
}
