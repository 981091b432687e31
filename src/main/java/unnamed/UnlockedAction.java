package unnamed;

import android.view.View;

import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;

/**
 * A details screen once its category is open: the title is shown, the hidden screen appears and
 * the title loads. Kind 3 is the series screen (its episodes load); the movie screen's kind (0)
 * sets the movie's stream URL and loads its details.
 */
public final class UnlockedAction implements Task {
    private final View content;
    private final SeriesDetailsActivity activity;
    private final MovieDetailsActivity movie;
    private final String name;

    public UnlockedAction(View content, SeriesDetailsActivity activity, String name, int kind) {
        this.content = content;
        this.activity = activity;
        this.movie = null;
        this.name = name;
    }

    public UnlockedAction(View content, MovieDetailsActivity movie, String name, int kind) {
        this.content = content;
        this.activity = null;
        this.movie = movie;
        this.name = name;
    }

    @Override
    public Object invoke() {
        if (movie != null) {
            movie.tvTitle.setText(name);
            content.setVisibility(View.VISIBLE);
            movie.movieName = name;
            // The provider's movie stream: <dns>/movie/<user>/<pass>/<id>.<container>, the same
            // shape as the series screen's episode URLs.
            movie.videoUrl = movie.dns + "/movie/" + movie.username + "/" + movie.password + "/" + movie.streamId + "." + movie.containerExtension;
            movie.presenter().load(name, movie.streamId, null, null, null, movie.streamIcon, null);
            movie.updateContinueWatching();
            return Unit.INSTANCE;
        }
        activity.tvTitle.setText(name);
        content.setVisibility(View.VISIBLE);
        activity.loadSeriesInfo();
        return Unit.INSTANCE;
    }
}
