/*
 * Holds one deferred UI step as a Runnable whose run() switches on kind and casts the untyped
 * primary, secondary and payload fields to the types that branch expects. Every branch except kind
 * 2 first checks that the activity in primary is still alive or usable and returns silently if
 * not, then changes views of the activity in secondary. Kind 2 runs primary as a Callable on the
 * calling thread and hands its result to the Consumer in secondary by posting to the Handler in
 * payload.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.SplashActivity;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.core.util.Consumer;

/**
 * Kinds 0 and 1 refresh the explore banner, kind 2 runs a callable and posts its result,
 * kind 12 shows or hides the login progress, and any other kind shows a splash message.
 */
public final class DeferredAction2 implements Runnable {
    /**
     * Fixed at construction; values other than 0, 1, 2 and 12 fall through the switch to the
     * splash message branch at the end of run().
     */
    public final int kind;
    /**
     * The meaning of these three slots depends on kind; a wrong type surfaces only as a
     * ClassCastException when run() executes, not at construction.
     */
    public Object primary;
    public Object secondary;
    public Object payload;

    public DeferredAction2(ViewContext activity, ViewContext task, Object items, int kind) {
        this.kind = kind;
        this.primary = activity;
        this.secondary = task;
        this.payload = items;
    }

    /**
     * Leaves primary, secondary and payload null, so they must be assigned before run(); a null
     * Callable fails with NullPointerException.
     */
    public DeferredAction2() {
        this.kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FeaturedItem item = (FeaturedItem) payload;
                MainActivity activity = (MainActivity) secondary;
                MainActivity activity1 = (MainActivity) primary;
                int flag = MainActivity.DEFAULT_FLAG;
                if (activity1.isAlive()) {
                    FeaturedItem exploreBanner = activity.exploreBanner;
                    String exploreBannerKey = exploreBanner != null ? exploreBanner.getMediaTypeKey() : null;
                    // Redraws the banner only if the loaded item has the same media type key as
                    // the banner on screen; with no banner shown the compared key is null.
                    if (ResultUtils.areEqual(exploreBannerKey, item.getMediaTypeKey())) {
                        activity.showBanner(item);
                    }
                    // Checked independently of the banner, so one item can refresh both; the modal
                    // is refreshed only while visible (0 is View.VISIBLE).
                    if (ResultUtils.areEqual(activity.modalMediaKey, item.getMediaTypeKey())) {
                        View modal = activity.modalDetails;
                        if (modal == null) {
                            // If throwUninitialized returned, throw null still aborts with
                            // NullPointerException, so a missing view is never dereferenced; the
                            // same pattern recurs below.
                            ResultUtils.throwUninitialized("modalDetails");
                            throw null;
                        }
                        if (modal.getVisibility() == 0) {
                            activity.showModalDetails(item);
                        }
                    }
                    return;
                }
                return;
            }

            case 1:
                List newList = (List) payload;
                MainActivity activity2 = (MainActivity) secondary;
                MainTicker ticker = activity2.bannerRotateRunnable;
                MainActivity activity3 = (MainActivity) primary;
                int flag1 = MainActivity.DEFAULT_FLAG;
                if (activity3.isAlive()) {
                    // Resets all banner state before touching views, so rotation restarts from
                    // index 0 of the new list with no banner marked as shown.
                    activity2.exploreBannerLoading = false;
                    activity2.exploreBannerItems = newList;
                    activity2.exploreBannerIndex = 0;
                    activity2.exploreBanner = null;
                    // Cancels any pending post of the ticker before the list is judged, so an
                    // earlier rotation cannot fire against the replaced list.
                    activity2.mainHandler.removeCallbacks(ticker);
                    if (newList.isEmpty()) {
                        TextView textView = activity2.exploreBannerTitle;
                        if (textView == null) {
                            ResultUtils.throwUninitialized("tvExploreBannerTitle");
                            throw null;
                        }
                        if (AppConfig.language.equals("en")) {
                            textView.setText("No updates available");
                            TextView textView2 = activity2.exploreBannerOverview;
                            if (textView2 == null) {
                                ResultUtils.throwUninitialized("tvExploreBannerOverview");
                                throw null;
                            }
                            textView2.setText("No featured covers are available at the moment.");
                        } else {

                            textView.setText("Sin novedades disponibles");
                            TextView textView3 = activity2.exploreBannerOverview;
                            if (textView3 == null) {
                                ResultUtils.throwUninitialized("tvExploreBannerOverview");
                                throw null;
                            }

                            textView3.setText("No se encontraron portadas destacadas en este momento.");
                        }
                        ImageView imageView = activity2.exploreBannerImage;
                        if (imageView == null) {
                            ResultUtils.throwUninitialized("ivExploreBanner");
                            throw null;
                        }
                        imageView.setImageDrawable(null);
                        return;
                    } else {
                        // With items, the ticker runs once right away on this thread instead of
                        // waiting for a posted run.
                        ticker.run();
                        return;
                    }
                }
                return;

            case 2:
                Object result = null;
                try {
                    // Any Exception from call() is swallowed, so the consumer cannot tell a
                    // failure from a genuine null result; Errors still propagate.
                    result = ((Callable) primary).call();
                } catch (Exception exception) {
                    // A failed call delivers a null result
                }
                // call() ran on whatever thread executes this Runnable, while accept runs later on
                // the Handler's thread.
                Consumer handler = (Consumer) secondary;
                final Object delivered = result;
                ((Handler) payload).post(() -> handler.accept(delivered));
                return;

            case 12: {
                // Login screen: payload says whether the connecting progress is shown; hidden, its
                // status line is cleared too. Skipped once the screen is finishing or destroyed.
                LoginActivity login = (LoginActivity) secondary;
                if (!((LoginActivity) primary).isActivityUsable() || login.loginProgress == null) {
                    return;
                }
                boolean loading = (Boolean) payload;
                login.loginProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (!loading && login.loadingInfoView != null) {
                    login.loadingInfoView.setText("");
                }
                return;
            }

        }
        // Fallback: primary is the SplashActivity checked for liveness, and payload, cast to
        // String, goes to the loading presentation of the activity in secondary.
        SplashActivity activity = (SplashActivity) primary;
        int flag = SplashActivity.DEFAULT_FLAG;
        if (activity.isActivityAlive()) {
            FadingView fadingView = ((SplashActivity) secondary).loadingPresentation;
            if (fadingView == null) {
                ResultUtils.throwUninitialized("loadingPresentation");
                throw null;
            }
            fadingView.showMessage((String) payload);
            return;
        }
        return;
    }

}
