/*
 * Periodic task tied to MainActivity that runs on the activity's mainHandler and reposts itself
 * with a delay that depends on mode. Mode 1 rotates the explore banner through exploreBannerItems,
 * and mode 3 writes the HH:mm clock into tv_clock. Any mode other than 0 to 3 shows receive speed
 * from TrafficStats. Modes 0 and 2 only check that a list is non-null and repost. State such as
 * exploreBannerIndex, startRxBytes and startTimeMillis is kept on the activity, so it carries over
 * from one run to the next.
 */
package unnamed;

import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.MainActivity;
import com.lanrivik.yorch.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MainTicker implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainTicker(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // getClass() throws NullPointerException when fallbackItems is null, which ends
                // the loop before the repost; otherwise the task runs again every 5 seconds.
                mainActivity.fallbackItems.getClass();
                mainActivity.mainHandler.postDelayed(this, 5000L);
                break;
            case 1:
                LinkedHashMap linkedHashMap = mainActivity.exploreBannerMap;
                if (!mainActivity.exploreBannerItems.isEmpty()) {
                    List list = mainActivity.exploreBannerItems;
                    // The modulo keeps the stored index in range if the list shrank since the last
                    // run: with 3 items and a stored index of 4, position 1 is shown.
                    int position = mainActivity.exploreBannerIndex % list.size();
                    FeaturedItem featuredItem = (FeaturedItem) list.get(position);
                    mainActivity.exploreBanner = featuredItem;
                    // A copy stored in exploreBannerMap under the item's media type key is shown
                    // in preference to the raw item.
                    FeaturedItem featuredItem2 = (FeaturedItem) linkedHashMap.get(featuredItem.getMediaTypeKey());
                    mainActivity.showBanner(featuredItem2 == null ? featuredItem : featuredItem2);
                    // Details are fetched only when the map has no entry for the key yet, so a key
                    // that is already present is not requested again.
                    if (!linkedHashMap.containsKey(featuredItem.getMediaTypeKey())) {
                        mainActivity.fetchLocalizedDetails(featuredItem);
                    }
                    // Advance and wrap: with 3 items, index 2 becomes 0.
                    mainActivity.exploreBannerIndex = (mainActivity.exploreBannerIndex + 1) % mainActivity.exploreBannerItems.size();
                    // The task reposts after 8 seconds only when there is more than one item and
                    // the explore layout is visible (visibility 0 is View.VISIBLE); otherwise this
                    // run does not reschedule itself.
                    if (mainActivity.exploreBannerItems.size() > 1) {
                        View exploreLayout = mainActivity.exploreLayout;
                        if (exploreLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("exploreLayout");
                            throw null;
                        }
                        if (exploreLayout.getVisibility() == 0) {
                            mainActivity.mainHandler.postDelayed(this, 8000L);
                            break;
                        }
                    }
                }
                break;
            case 2:
                mainActivity.emptyItems.getClass();
                mainActivity.mainHandler.postDelayed(this, 5000L);
                break;
            case 3:
                // The view is looked up on each run; if it is missing, the text update is skipped
                // but the 10-second repost still happens.
                TextView textView = (TextView) mainActivity.findViewById(R.id.tv_clock);
                if (textView != null) {
                    textView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                }
                mainActivity.mainHandler.postDelayed(this, 10000L);
                break;
            default:
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long jCurrentTimeMillis = System.currentTimeMillis();

                // Bytes received and milliseconds elapsed since the previous sample stored on the
                // activity.
                long j = totalRxBytes - mainActivity.startRxBytes;
                long j2 = jCurrentTimeMillis - mainActivity.startTimeMillis;
                // No text is shown when no time has passed, which avoids dividing by zero.
                if (j2 > 0) {
                    // Bytes per millisecond scaled to KB per second.
                    double d = (j * 1000.0d) / (j2 * 1024.0d);
                    // Speeds below 1024 KB/s show whole kilobytes; otherwise megabytes with one
                    // decimal. For example, 2,097,152 bytes over 1,000 ms gives 2048 KB/s, shown
                    // as 2.0 MB/S.
                    String strFormat = d < 1024.0d ? String.format(Locale.getDefault(), "%.0f KB/S", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)) : String.format(Locale.getDefault(), "%.1f MB/S", Arrays.copyOf(new Object[]{Double.valueOf(d / 1024.0d)}, 1));
                    TextView textView2 = mainActivity.loadingSpeedText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvLoadingSpeed");
                        throw null;
                    }
                    textView2.setText(strFormat);
                }
                // The sample is saved even when elapsed time was zero, so the next run measures
                // from this point.
                mainActivity.startRxBytes = totalRxBytes;
                mainActivity.startTimeMillis = jCurrentTimeMillis;
                mainActivity.mainHandler.postDelayed(this, 2000L);
                break;
        }
    }
}
