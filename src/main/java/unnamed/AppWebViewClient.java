package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The events schedule page (kind 0: EventsActivity, kind 1: the login screen's events card):
 * web links stay in the page's WebView, other links (apps, phone, mail) go to the app that
 * handles them.
 */
public final class AppWebViewClient extends WebViewClient {
    public final int kind;

    public AppWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app for this link: it is ignored.
        }
        return true;
    }
}
