package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrivik.yorch.R;

/** List view adapter for player settings list.
 *
 *  <p>Displays a title, a subtitle below it when one is set, and an icon when one is given.
 *  A missing subtitle or icon is hidden.
 */
public final class SettingsAdapter extends RecyclerAdapterBase {
    public final SettingsHost owner;
    public final String[] titles;
    public final String[] subtitles;
    public final Drawable[] icons;

    /**
     * Every subtitle starts null, so its row stays hidden until an entry is set. icons must have
     * at least titles.length entries, because binding reads it by position.
     */
    public SettingsAdapter(SettingsHost owner, String[] titles, Drawable[] icons) {
        this.owner = owner;
        this.titles = titles;
        this.subtitles = new String[titles.length];
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public long getItemId(int position) {
        // The row count is fixed by titles, so a position serves as a stable id.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase viewHolderBase, int position) {
        TrackViewHolder holder = (TrackViewHolder) viewHolderBase;

        // Options that are not available collapse to zero size.
        if (isOptionEnabled(position)) {
            holder.itemView.setLayoutParams(
                new BaseLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // Disabled rows stay in the list at zero size, so positions keep matching the arrays.
            holder.itemView.setLayoutParams(new BaseLayoutParams(0, 0));
        }

        holder.titleView.setText(titles[position]);
        if (subtitles[position] == null) {
            holder.subtitleView.setVisibility(View.GONE);
        } else {
            holder.subtitleView.setText(subtitles[position]);
        }
        if (icons[position] == null) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setImageDrawable(icons[position]);
        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(owner.getContext())
                        .inflate(R.layout.exo_styled_settings_list_item, parent, false);
        return new TrackViewHolder(owner, view);
    }

    public boolean isOptionEnabled(int index) {
        Context2 resumeRequired = owner.resumeRequired;
        // Without a player, every row counts as disabled and collapses.
        if (resumeRequired == null) return false;

        // Rows 0 and 1 depend on the commands the player makes available.
        if (index == 0) {
            return ((PlayerBase) resumeRequired).isCommandAvailable(13);
        } else if (index == 1) {
            // Row 1 needs both commands, 30 and 29.
            return ((PlayerBase) resumeRequired).isCommandAvailable(30)
                    && ((PlayerBase) owner.resumeRequired).isCommandAvailable(29);
        }
        // Rows after 1 are always shown once a player is set.
        return true;
    }
}
