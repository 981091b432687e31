package unnamed;

import android.view.View;

import com.lanrivik.yorch.PlayerActivity;

/**
 * Kind 1: the player's next-episode button plays the episode after index. Kind 4: a season tab of
 * the episode picker shows that season.
 */
public final class SeasonClickListener implements View.OnClickListener {
    private final int index;
    private final int kind;
    private final Object host;

    public SeasonClickListener(int index, int kind, Object host) {
        this.index = index;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((PlayerActivity) host).playEpisode(index + 1, false);
        } else {
            ((EpisodePickerView) host).selectSeason(index);
        }
    }
}
