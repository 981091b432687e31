package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The content-loading screen of the splash and of the home tabs: FadingView's progress rows,
 * plus the names the splash uses for its views and the compact (logo, pulse, message) mode.
 */
public final class CinemaLoadingScreen extends FadingView {
    public final View root;
    /** The loading panel; the compact mode hides it and shows logo, pulse and message instead. */
    public final View backdrop;
    public final TextView messageText;
    public final View posterView;
    public final View metaView;
    public final View progressView;
    public final View hintView;
    /** Set once the screen is collapsed to the compact layout. */
    public boolean compact;

    public CinemaLoadingScreen(View rootView, boolean backAllowed) {
        super(rootView, backAllowed);
        this.root = rootView;
        this.backdrop = loadingShell;
        this.messageText = messageView;
        this.posterView = mediaRow;
        this.metaView = spinnerView;
        this.progressView = progressBar;
        this.hintView = countView;
    }

    /** Shows the loading container (the back hint only when going back is allowed). */
    public void show() {
        showContainer();
    }

    /** Hides the progress bar and the percentage. */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
    }
}
