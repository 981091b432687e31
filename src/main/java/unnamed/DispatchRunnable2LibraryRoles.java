/*
 * Runs one deferred action chosen by taskType, reading its three untyped arguments with casts that
 * differ per case, so a caller must pass the argument types its case expects or run() throws
 * ClassCastException. Cases 0 and default both reach the video renderer's dispatcher through the
 * first argument's target, read its current position and dispatch a new event carrying that
 * position, the Format and the DecoderReuseEvaluation. Cases 2 and 3 hand a call result to a
 * callback, case 4 starts a font fetch on a supplied executor, and case 6 refreshes a stream
 * selector from a snapshot.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The library roles R8 merged into DispatchRunnable2, moved out of it verbatim: the media3 video
 * renderer's decoder-reuse events to the analytics collector (cases 0 and default), retrofit's
 * callback-executor delivery (cases 2 and 3), the emoji2 initializer's font loading (case 4) and the
 * ExoPlayer track-selection snapshot (case 6). The served libraries run their own copies of this code
 * and no app call site uses these kinds. This file stays out of the build (pom.xml exclude list)
 * because it reaches those libraries' private or protected internals.
 */
public final class DispatchRunnable2LibraryRoles implements Runnable {
    /**
     * Selects the case in run(); any value without its own case, such as 1 or 5, falls to the
     * default branch.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The kind comes last, after the three arguments whose meaning it decides.
     */
    public DispatchRunnable2LibraryRoles(Object firstArg, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                CallTask callTask = (CallTask) firstArg;
                Format position = (Format) secondArg;
                DecoderReuseEvaluation oldItem = (DecoderReuseEvaluation) thirdArg;

                SurfaceHost surfaceHost = (SurfaceHost) callTask.target;

                int sdkInt = Constants.SDK_INT;

                Dispatcher3 uiDispatcher = ((VideoSurfaceListener) surfaceHost).renderer.dispatcher;

                PlaybackPositionInfo playbackPositionInfoCurrentPosition = uiDispatcher.currentPosition();

                // The same position object goes into the event and into dispatch, so both carry
                // one reading of the player's position.
                Dispatcher2 dispatcher2 = new Dispatcher2(playbackPositionInfoCurrentPosition, position, oldItem);
                uiDispatcher.dispatch(playbackPositionInfoCurrentPosition, 1009, dispatcher2);
                return;

            case 2:
                CallTask requestTask = (CallTask) firstArg;
                LoadCallback2 responseCallback = (LoadCallback2) secondArg;
                ApiResponse response = (ApiResponse) thirdArg;

                retrofit2.Call request = (retrofit2.Call) requestTask.target;

                // A cancelled request is reported as a failure with an IOException, even though a
                // response exists.
                if (request.isCanceled()) {
                    responseCallback.onFailure(request, new IOException("Canceled"));
                    return;
                } else {
                    responseCallback.onSuccess(request, response);
                    return;
                }
            case 3:
                CallTask failedTask = (CallTask) firstArg;
                LoadCallback2 failureCallback = (LoadCallback2) secondArg;
                Throwable failure = (Throwable) thirdArg;
                failureCallback.onFailure((retrofit2.Call) failedTask.target, failure);
                return;
            case 4:

                final FontLoadRequest obj = (FontLoadRequest) this.firstArg;
                final FavoritesStore store = (FavoritesStore) this.secondArg;
                final ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    final FontResult fetchFonts = FavoritesStore.resolveProvider(obj.authority);

                    // A missing provider throws here so that the catch below takes the same error
                    // path as any other failure in this case.
                    if (fetchFonts == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final FontFetcher fontFetcher = (FontFetcher) fetchFonts.fetcher;
                    final FontLoader fontProviderHelper = (FontLoader) fontFetcher;
                    // The executor is assigned under the loader's own lock, which other users of
                    // that field can also hold.
                    synchronized (fontProviderHelper.lock) {
                        // The loader runs its work on this executor.
                        fontProviderHelper.executor = threadPoolExecutor;
                    }

                    fontFetcher.fetch(new ExecutorShutdownCallback(
                            store,
                            threadPoolExecutor));
                } catch (Throwable e) {
                    // On any failure the store is told and the executor is shut down, so no worker
                    // thread is left running.
                    store.reportError(e);
                    threadPoolExecutor.shutdown();
                }
                return;
            case 6:
                Presenter presenter = (Presenter) firstArg;
                Snapshot snapshot = (Snapshot) secondArg;
                Item first = (Item) thirdArg;

                Dispatcher3 dispatcher3 = presenter.dispatcher;

                ItemList allItems = snapshot.getItems();
                AppHelper streamSelector = dispatcher3.helper;

                Context2 player = dispatcher3.context;

                // The selector's list is replaced on every snapshot, including an empty one.
                streamSelector.current = FixedList.fromList(allItems);
                // With no items, cache and fallbackIds keep their earlier values; otherwise the
                // first item becomes the cached one.
                if (!allItems.isEmpty()) {
                    streamSelector.cache = (Item) allItems.get(0);
                    streamSelector.fallbackIds = first;
                }
                // A client is picked only when none exists yet, so later snapshots leave the
                // earlier choice in place.
                if (streamSelector.client == null) {
                    streamSelector.client = AppHelper.selectCurrentItem(player, streamSelector.current, streamSelector.cache, streamSelector.primary);
                }
                streamSelector.updateCandidates(((ExoPlayerImpl) player).getCandidates());
                return;
            default:
                // Mirrors case 0 but builds a Logger2 event and dispatches it under a different
                // event id.
                ContextTask contextTask = (ContextTask) this.firstArg;
                Format videoPosition = (Format) this.secondArg;
                DecoderReuseEvaluation videoListener = (DecoderReuseEvaluation) this.thirdArg;

                SurfaceOwner videoSink = (SurfaceOwner) contextTask.target;

                int sdkVersion = Constants.SDK_INT;

                Dispatcher3 videoDispatcher = ((VideoSurfaceListener) videoSink).renderer.dispatcher;

                PlaybackPositionInfo videoPositionInfo = videoDispatcher.currentPosition();

                Logger2 videoEvent = new Logger2(videoPositionInfo, videoPosition, videoListener);
                videoDispatcher.dispatch(videoPositionInfo, 1017, videoEvent);
                return;

        }
    }
}
