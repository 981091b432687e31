/*
 * Runnable that stores a kind and up to four untyped values and, when run, casts them to whatever
 * that kind expects. Kind 0 toggles a channel's favorite once, and kind 1 flushes and releases an
 * AudioTrack and then updates the shared release count. Kind 2 opens the splash screen from the
 * login screen, and kind 3 scrolls a channel list. Any other kind reloads settings and starts the
 * splash account check. A caller that pairs a kind with the wrong values gets a ClassCastException
 * at run time.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

import androidx.media3.exoplayer.audio.AudioSink;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.SplashActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredTask implements Runnable {
    /**
     * Picks the branch in run; 4 and above, and negative values, reach the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always builds kind 3; the list argument is stored as third and the stream as fourth, the
     * reverse of the parameter order.
     */
    public DeferredTask(ObjectHolder first, RecyclerView second, LiveStream fourth, ArrayList third) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    public DeferredTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SelectionControl selectionControl = (SelectionControl) this.first;
                View view = (View) this.second;
                ChannelAdapter channelAdapter = (ChannelAdapter) this.third;
                LiveStream liveStream = (LiveStream) this.fourth;
                // Acts only while the control is ready, the view still has focus and no toggle is
                // pending; pending is set before toggling, so repeated runs do nothing while it
                // stays set.
                if (selectionControl.ready && view.hasFocus() && !selectionControl.pending) {
                    selectionControl.pending = true;
                    channelAdapter.toggleFavorite(selectionControl, liveStream);
                    return;
                }
                return;
            case 1:
                AudioTrack audioTrack = (AudioTrack) this.first;
                AudioSink.Listener favoritesCallback = (AudioSink.Listener) this.second;
                Handler handler = (Handler) this.third;
                AudioSink.AudioTrackConfig audioConfig = (AudioSink.AudioTrackConfig) this.fourth;
                // The finally block runs even if flush or release throws, so the listener and the
                // release count are updated either way.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is notified only when one is set and its handler's thread is
                    // still alive; the notification is posted to that thread.
                    if (favoritesCallback != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchTask(favoritesCallback, 3, audioConfig));
                    }
                    // The shared release executor is shut down once no release is pending.
                    synchronized (PlaybackAudioSink.releaseLock) {
                        // Example: with two releases pending the count is 2; the first run leaves
                        // 1, and the second reaches 0, shuts the executor down and clears the
                        // reference.
                        int i = PlaybackAudioSink.pendingReleaseCount - 1;
                        PlaybackAudioSink.pendingReleaseCount = i;
                        if (i == 0) {
                            PlaybackAudioSink.releaseExecutor.shutdown();
                            PlaybackAudioSink.releaseExecutor = null;
                        }
                    }
                }
            case 2:
                LoginActivity.openSplashForContentDefaults((LoginActivity) this.first, (String) this.second, (String) this.third, (String) this.fourth, true, 48);
                return;
            case 3:
                ObjectHolder objectHolder = (ObjectHolder) this.first;
                RecyclerView recyclerView = (RecyclerView) this.second;
                LiveStream liveStream2 = (LiveStream) this.fourth;
                ArrayList arrayList = (ArrayList) this.third;
                Object obj = objectHolder.value;
                // An empty holder fails with Kotlin's uninitialized-property error naming
                // channelAdapter.
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                    throw null;
                }
                ChannelAdapter channelAdapter3 = (ChannelAdapter) obj;
                // Without a stream the first list entry is used instead; if that is null too, a
                // null id is passed on.
                if (liveStream2 == null) {
                    liveStream2 = (LiveStream) ListUtils.firstOrNull(arrayList);
                }
                channelAdapter3.scrollToChannel(recyclerView, liveStream2 != null ? liveStream2.getStreamId() : null);
                return;
            default:
                SplashActivity splashActivity = (SplashActivity) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                String str3 = (String) this.fourth;
                // The settings reload and favorites reset happen on every run; only posting the
                // account check is guarded.
                AppConfig.INSTANCE.load();
                FavoritesStore.reset();
                SplashAccountCheck splashAccountCheck = new SplashAccountCheck(splashActivity, str, str2, str3, 0);
                // loadingFlag lets the check be posted once; any later run finds it set and skips
                // posting.
                if (!splashActivity.loadingFlag) {
                    splashActivity.loadingFlag = true;
                    splashActivity.mainHandler.post(new DispatchTask(splashActivity, 25, splashAccountCheck));
                    return;
                }
                return;
        }
    }
}
