package unnamed;

import com.lanrivik.yorch.MovieDetailsActivity;

/**
 * Focus moves posted on the movie details buttons once they are laid out: kind 0 focuses the play
 * button, any other kind the resume button.
 */
public final class PostRunnable implements Runnable {
    public final MovieDetailsActivity activity;
    public final int kind;

    public PostRunnable(MovieDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.btnFullScreen.requestFocus();
        } else {
            activity.btnContinueWatching.requestFocus();
        }
    }
}
