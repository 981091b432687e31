/*
 * Adapts one object to many callback interfaces: the kind set by each constructor fixes what
 * target holds, and each method casts target to the one type it needs, so a method called on an
 * object of another kind throws ClassCastException. Audio and video callbacks forward events by
 * posting tasks onto the dispatcher's Handler, and drop them when no handler is set.
 * setElementLong and parseBlock feed integer and binary Matroska elements into a MatroskaParser,
 * and parseBlock keeps its place in blockState between calls. updateCounts raises per-index
 * counters in a CountState through a compare-and-retry loop guarded by an odd/even version. Other
 * methods complete a SettableFuture, log profile installer results or merge the track groups of
 * child periods.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import androidx.media3.common.ColorInfo;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.google.common.util.concurrent.SettableFuture;
import com.lanrivik.yorch.MovieCategoryActivity;
import com.lanrivik.yorch.R;
import com.lanrivik.yorch.SeriesCategoryActivity;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The library roles R8 merged into ContentHolder, moved out of it verbatim: the Matroska extractor's
 * element handlers (setElementLong, parseBlock), the MediaCodecAudioRenderer and
 * MediaCodecVideoRenderer sink/listener callbacks, MergingMediaPeriod's prepare callback, the kotlinx
 * StateFlow subscription counts, the appcompat PopupMenu callback, the OkHttp-to-future callback, the
 * profile installer's diagnostics and the InputContentInfoCompat/cache constructors. The served
 * libraries run their own copies of this code and no app call site constructs these kinds. This file
 * stays out of the build (pom.xml exclude list) because it reaches those libraries' private internals.
 */
public final class ContentHolderLibraryRoles implements CompletionListener, SessionFactory, FrameCallback, StreamCallback, MenuCallback, InstallDiagnostics {
    /**
     * Tag set by each constructor: 7, 17, 24 or any other value from the (int, byte) constructor,
     * and the fixed values 10, 4, 19 and 8 from the others; nothing in this class reads it back.
     */
    public final int kind;

    /**
     * The object every method works on; its runtime type depends on the constructor, and each
     * method casts it to the single type it expects.
     */
    public Object target;

    /**
     * Chooses target from kind: 7 gives a ContentHolder, 17 a BoundedCache of 500, 24 an
     * IdleState, and every other kind an LruMap(5, 1.0F, false).
     */
    public ContentHolderLibraryRoles(int kind, byte marker) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = new ContentHolder(17, (byte) 0);
                return;
            case 17:
                this.target = new BoundedCache(500L);
                return;
            case 24:
                this.target = new IdleState(1);
                return;
            default:
                this.target = new LruMap(5, 1.0F, false);
                return;
        }
    }
    /**
     * Kind 10 wraps the context in a ContextSource built with 4.
     */
    public ContentHolderLibraryRoles(Context context) {
        this.kind = 10;
        this.target = new ContextSource(context, 4);
    }
    /**
     * Kind 4 copies the header values into a new HashMap before wrapping it read-only, so later
     * changes to headers do not show through target.
     */
    public ContentHolderLibraryRoles(HeaderSet headers) {
        this.kind = 4;
        this.target = Collections.unmodifiableMap(new HashMap<>(headers.values));
    }
    /**
     * Kind 19 starts a CountState over size counters, all zero since Java fills new int arrays
     * with zeros; updateCounts later raises them.
     */
    public ContentHolderLibraryRoles(int size) {
        this.kind = 19;
        this.target = new CountState(new int[size]);
    }
    /**
     * Kind 8: on API 25 and up the two URIs and the description go into an InputContentWrapper;
     * below that a CacheBundle tagged 22 holds them instead.
     */
    public ContentHolderLibraryRoles(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentWrapper(uri, clipDescription, uri2);
            return;
        }
        CacheBundle bundle = new CacheBundle(uri, clipDescription, uri2, 22);
        this.target = bundle;
    }
    /**
     * Opens a HolderSession over the target ContentHolder.
     */
    @Override
    public Session createSession(FutureResult m) {
        return new HolderSession((ContentHolder) this.target);
    }
    public Delegate getDelegate() {
        return (Delegate) target;
    }
    /**
     * Wakes the audio renderer's wakeup hook when one is registered; with none set the call does
     * nothing.
     */
    @Override
    public void release() {
        RendererWakeup adCacher = ((AudioRenderer) this.target).wakeup;
        if (adCacher != null) {
            adCacher.wake();
        }
    }
    /**
     * Adds one to each counter whose index is in set by publishing a new array, so a reader
     * holding the old array never sees it change. The read, compute and publish steps retry when
     * another writer replaced the value in between, and the version field tells a publisher
     * whether another is already running the follow-up loop.
     */
    public void updateCounts(Set set) {
        Sentinel empty = Sentinels.NULL;
        // An empty set changes nothing, so it returns before reading state.
        if (set.isEmpty()) {
            return;
        }
        CountState state = (CountState) this.target;
        while (true) {
            // Reads the current array without the lock; the NULL sentinel stands for a null value
            // and is mapped back to null before use.
            Object current = CountState.VALUE_UPDATER.get(state);
            if (current == empty) {
                current = null;
            }
            int[] counts = (int[]) current;
            int length = counts.length;
            int[] updated = new int[length];
            for (int i2 = 0; i2 < length; i2++) {
                // Example: counts {0, 2, 5} with set {1} gives {0, 3, 5}; indexes in set at or
                // past the array length are ignored, as the loop only visits existing indexes.
                updated[i2] = set.contains(Integer.valueOf(i2)) ? counts[i2] + 1 : counts[i2];
            }
            // Maps null back to the sentinel so the comparison below matches what the updater
            // actually stores.
            if (current == null) {
                current = empty;
            }
            int version;
            // Compare-and-set under the state's lock: the new array is published only if the
            // stored value is still the one it was built from.
            synchronized (state) {
                AtomicReferenceFieldUpdater updater = CountState.VALUE_UPDATER;
                Object latest = updater.get(state);
                if (!Checks.areEqual(latest, current)) {
                    // another writer changed the value; start over
                    continue;
                }
                // Nothing to publish when the stored value already equals the new one.
                if (Checks.areEqual(latest, updated)) {
                    return;
                }
                updater.set(state, updated);
                version = state.version;
                // An odd version means another thread is between publishing and finishing; adding
                // 2 keeps it odd but changed, so that thread's loop sees the change, and this call
                // returns at once. Example: version 5 becomes 7.
                if ((version & 1) != 0) {
                    version += 2;
                    state.version = version;
                    return;
                }
                // Even version: this thread takes over by making it odd, e.g. 4 becomes 5.
                version++;
                state.version = version;
            }
            // Loops until no other publisher bumped the version since this thread last looked,
            // then makes it even again, e.g. 5 to 6; if another thread moved it from 5 to 7
            // meanwhile, this loop adopts 7 and its next pass sets 8.
            while (true) {
                synchronized (state) {
                    int latestVersion = state.version;
                    if (latestVersion == version) {
                        version++;
                        state.version = version;
                        return;
                    }
                    version = latestVersion;
                }
            }
        }
    }
    /**
     * Applies one integer Matroska element to the parser: most ids store the value on the parser
     * or, after requireTrack, on currentTrack, while a few ids only check that the value is one
     * the parser supports and throw ParseError otherwise. Ids with no case are ignored without
     * error.
     */
    public void setElementLong(int id, long value) throws ParseError {
        MatroskaParser matroskaExtractor = (MatroskaParser) this.target;
        // Ids 20529 and 20530 are settled by the outer if/else at the bottom: 20529 accepts only 0
        // (ContentEncodingOrder) and 20530 only 1 (ContentEncodingScope).
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.type = (int) value;
                        return;
                    case 136:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.flagDefault = value == 1L;
                        return;
                    case 155:
                        // Block durations, cluster timecodes and cue times are stored after
                        // scaleTimecode, not in raw element units.
                        matroskaExtractor.blockDuration = matroskaExtractor.scaleTimecode(value);
                        return;
                    case 159:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.width = (int) value;
                        return;
                    case 179:
                        matroskaExtractor.requireCues(id);
                        matroskaExtractor.cueTimes.add(matroskaExtractor.scaleTimecode(value));
                        return;
                    case 186:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.height = (int) value;
                        return;
                    case 215:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.number = (int) value;
                        return;
                    case 231:
                        matroskaExtractor.clusterTimecode = matroskaExtractor.scaleTimecode(value);
                        return;
                    case 238:
                        matroskaExtractor.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Only the first cue position while cuePositionSeen is false is recorded;
                        // a repeat breaks out and is ignored.
                        if (!matroskaExtractor.cuePositionSeen) {
                            matroskaExtractor.requireCues(id);
                            matroskaExtractor.cuePositions.add(value);
                            matroskaExtractor.cuePositionSeen = true;
                            return;
                        }
                        break;
                    case 251:
                        matroskaExtractor.referenceBlockSeen = true;
                        return;
                    case 16871:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.blockAddIdType = (int) value;
                        return;
                    case 16980:
                        // Ids 16980, 17029, 17143, 18401 and 18408 store nothing: they only accept
                        // the values named in their messages (3; 1 or 2; 1; 5; 1) and throw
                        // ParseError for any other.
                        if (value != 3L) {
                            throw ParseError.create(null, "ContentCompAlgo " + value + " not supported");
                        }
                        break;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParseError.create(null, "DocTypeReadVersion " + value + " not supported");
                        }
                        break;
                    case 17143:
                        if (value != 1L) {
                            throw ParseError.create(null, "EBMLReadVersion " + value + " not supported");
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            throw ParseError.create(null, "ContentEncAlgo " + value + " not supported");
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            throw ParseError.create(null, "AESSettingsCipherMode " + value + " not supported");
                        }
                        break;
                    case 21420:
                        // Seek positions are relative to the segment's content, so the segment
                        // content position is added to make them absolute; e.g. value 4096 with
                        // the content starting at 52 gives 4148.
                        matroskaExtractor.seekEntryPosition = value + matroskaExtractor.segmentContentPosition;
                        return;
                    case 21432: {
                        int mode = (int) value;
                        matroskaExtractor.requireTrack(id);
                        // Maps the element's stereo mode to the track's code: 0 stays 0, 1 becomes
                        // 2, 3 becomes 1, 15 becomes 3; any other value leaves the track
                        // unchanged.
                        if (mode == 0) {
                            matroskaExtractor.currentTrack.stereoMode = 0;
                            return;
                        } else if (mode == 1) {
                            matroskaExtractor.currentTrack.stereoMode = 2;
                            return;
                        } else if (mode == 3) {
                            matroskaExtractor.currentTrack.stereoMode = 1;
                            return;
                        } else if (mode == 15) {
                            matroskaExtractor.currentTrack.stereoMode = 3;
                            return;
                        }
                        break;
                    }
                    case 21680:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.flagForced = value == 1L;
                        return;
                    case 21938: {
                        matroskaExtractor.requireTrack(id);
                        MatroskaTrack track = matroskaExtractor.currentTrack;
                        // Bits per channel counts as colour information, so hasColorInfo is set
                        // along with it.
                        track.hasColorInfo = true;
                        track.bitsPerChannel = (int) value;
                        return;
                    }
                    case 21998:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.codecDelay = value;
                        return;
                    case 22203:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.seekPreRoll = value;
                        return;
                    case 25188:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        matroskaExtractor.discardPadding = value;
                        return;
                    case 30321: {
                        matroskaExtractor.requireTrack(id);
                        int projection = (int) value;
                        // Projection types 0 to 3 are copied as they are; other values leave the
                        // track's projection unchanged.
                        if (projection == 0) {
                            matroskaExtractor.currentTrack.projectionType = 0;
                            return;
                        } else if (projection == 1) {
                            matroskaExtractor.currentTrack.projectionType = 1;
                            return;
                        } else if (projection == 2) {
                            matroskaExtractor.currentTrack.projectionType = 2;
                            return;
                        } else if (projection == 3) {
                            matroskaExtractor.currentTrack.projectionType = 3;
                            return;
                        }
                        break;
                    }
                    case 2352003:
                        matroskaExtractor.requireTrack(id);
                        matroskaExtractor.currentTrack.defaultSampleDuration = (int) value;
                        return;
                    case 2807729:
                        matroskaExtractor.timecodeScale = value;
                        return;
                    default:
                        // Ids 21945 to 21949 are matched in this nested switch; any id not matched
                        // here falls out of both switches and is ignored.
                        switch (id) {
                            case 21945: {
                                matroskaExtractor.requireTrack(id);
                                int range = (int) value;
                                // Range 1 is stored as 2 and 2 as 1; other values leave colorRange
                                // unchanged.
                                if (range == 1) {
                                    matroskaExtractor.currentTrack.colorRange = 2;
                                    return;
                                } else if (range == 2) {
                                    matroskaExtractor.currentTrack.colorRange = 1;
                                    return;
                                }
                                break;
                            }
                            case 21946: {
                                matroskaExtractor.requireTrack(id);
                                // ColorInfo's helper returns -1 for a transfer characteristic it
                                // does not map, and colorTransfer then keeps its earlier value.
                                int transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer((int) value);
                                if (transfer != -1) {
                                    matroskaExtractor.currentTrack.colorTransfer = transfer;
                                    return;
                                }
                                break;
                            }
                            case 21947: {
                                matroskaExtractor.requireTrack(id);
                                // hasColorInfo is set even when the primaries value has no colour
                                // space mapping.
                                matroskaExtractor.currentTrack.hasColorInfo = true;
                                int colorSpace = ColorInfo.isoColorPrimariesToColorSpace((int) value);
                                if (colorSpace != -1) {
                                    matroskaExtractor.currentTrack.colorSpace = colorSpace;
                                    return;
                                }
                                break;
                            }
                            case 21948:
                                matroskaExtractor.requireTrack(id);
                                matroskaExtractor.currentTrack.maxContentLuminance = (int) value;
                                return;
                            case 21949:
                                matroskaExtractor.requireTrack(id);
                                matroskaExtractor.currentTrack.maxFrameAverageLuminance = (int) value;
                                return;
                            default:
                                break;
                        }
                        break;
                }
            } else if (value != 1L) {
                throw ParseError.create(null, "ContentEncodingScope " + value + " not supported");
            }
        } else if (value != 0L) {
            throw ParseError.create(null, "ContentEncodingOrder " + value + " not supported");
        }
    }
    /**
     * Posts the three decoder event values to the audio event dispatcher's Handler as an
     * UnderrunTask; with no handler the event is dropped.
     */
    @Override
    public void reportDecoderEvent(int i, long j, long j2) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new UnderrunTask(dispatcher, i, j, j2, 0));
        }
    }
    /**
     * When the engine has a session, clears its started and paused flags, then on the first
     * non-null registry entry reports that a codec is still in use and stops scanning; an empty or
     * all-null registry reports nothing.
     */
    public void releaseDecoder() {
        PlaybackEngine engine = ((EngineHolder) this.target).engine;
        if (engine.session != null) {
            engine.started = false;
            engine.paused = false;
            // getClass here only throws NullPointerException if clock is null; its result is
            // discarded.
            engine.clock.getClass();
            for (Object item : engine.registry.items()) {
                if (item == null) {
                    continue;
                }
                CodecSlot.reportStillInUse();
                return;
            }
        }
    }
    /**
     * Called once per child period as it finishes preparing; only the call that brings
     * pendingCount down to zero goes on to build the merged track groups and notify the callback.
     */
    public void buildTrackGroups() {
        PeriodGroup group = (PeriodGroup) this.target;
        int pending = group.pendingCount - 1;
        group.pendingCount = pending;
        if (pending > 0) {
            return;
        }
        ChildPeriod[] children = group.children;
        int total = 0;
        for (ChildPeriod child : children) {
            // ensurePrepared runs before every read of a child's tracks, in both the counting and
            // the copying pass.
            child.ensurePrepared();
            total += child.tracks.length;
        }
        // Concatenates the children's tracks in child order: children with 2 and 3 tracks give 5
        // entries, 0 and 1 from the first child and 2 to 4 from the second.
        TrackSet[] trackSets = new TrackSet[total];
        ChildPeriod[] children2 = group.children;
        int position = 0;
        for (ChildPeriod child : children2) {
            child.ensurePrepared();
            int count = child.tracks.length;
            int index = 0;
            while (index < count) {
                child.ensurePrepared();
                trackSets[position] = child.tracks.get(index);
                index++;
                position++;
            }
        }
        // The merged groups are stored before onPrepared so the callback can read them.
        group.trackSets = new TrackSetArray(trackSets);
        group.callback.onPrepared(group);
    }
    public void onLoadStarted(LoadEvent event) {
    }
    /**
     * Posts the boolean to the audio dispatcher as a FlagEventTask; dropped when there is no
     * handler.
     */
    @Override
    public void onLoadingChanged(boolean z) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new FlagEventTask(dispatcher, z, 0));
        }
    }
    /**
     * Any finished loadable asks the group's callback to continue loading the group; the loadable
     * itself is not inspected.
     */
    @Override
    public void onComplete(Loadable loadable) {
        PeriodGroup group = (PeriodGroup) this.target;
        group.callback.onContinueLoading(group);
    }
    /**
     * Posts the position to the audio dispatcher's handler as a PositionTask, if a handler is set.
     */
    @Override
    public void onAudioPositionAdvancing(long j) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new PositionTask(dispatcher, j));
        }
    }
    /**
     * Reports the first rendered frame only while a display surface is set; the timestamp is taken
     * here, at the callback, not when the posted task runs, and firstFrameRendered is set even
     * when no handler exists to post to.
     */
    @Override
    public void onRenderedFirstFrame() {
        VideoRenderer renderer = (VideoRenderer) this.target;
        Surface surface = renderer.displaySurface;
        if (surface != null) {
            VideoEventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = (Handler) dispatcher.handler;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new FirstFrameTask(dispatcher, surface, elapsedRealtime));
            }
            renderer.firstFrameRendered = true;
        }
    }
    /**
     * Reads the callback under the renderer's lock and invokes it after releasing the lock, so the
     * callback does not run while the lock is held.
     */
    @Override
    public void stop() {
        BaseRenderer renderer = (AudioRenderer) this.target;
        RendererCallback callback;
        synchronized (renderer.lock) {
            callback = renderer.callback;
        }
        if (callback != null) {
            callback.invoke();
        }
    }
    /**
     * With a display surface set, updates the renderer's frame counters with 0 and 1.
     */
    @Override
    public void onRendererDisabled() {
        VideoRenderer renderer = (VideoRenderer) this.target;
        if (renderer.displaySurface != null) {
            renderer.updateFrameCounters(0, 1);
        }
    }
    /**
     * Logs the compressed-profile diagnostic under the ProfileInstaller tag.
     */
    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    /**
     * Marks the audio renderer's input as ended.
     */
    @Override
    public void markEndOfInput() {
        ((AudioRenderer) this.target).endOfInput = true;
    }
    /**
     * Logs the sink error, then forwards it to the audio dispatcher as an ErrorTask when a handler
     * is set.
     */
    @Override
    public void onAudioSinkError(Exception e) {
        AppLocale.warn("MediaCodecAudioRenderer", "Audio sink error", e);
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new ErrorTask(dispatcher, e, 1));
        }
    }
    /**
     * Fails the target future with the load error.
     */
    @Override
    public void onLoadError(IOException iOException) {
        SettableFuture settableFuture = (SettableFuture) this.target;
        // Only the first result or error completes the future; later calls do nothing.
        settableFuture.setException(iOException);
    }
    /**
     * Flags the audio renderer as prepared.
     */
    @Override
    public void markPrepared() {
        ((AudioRenderer) this.target).prepared = true;
    }
    /**
     * Completes the target future with the OkHttp response as its value, not as an error.
     */
    @Override
    public void setError(okhttp3.Response result) {
        SettableFuture settableFuture = (SettableFuture) this.target;
        settableFuture.set(result);
    }
    /**
     * Posts the sink info as an AudioEventTask of type 0; onAudioInputFormatChanged posts the same
     * task with type 1.
     */
    @Override
    public void onAudioDecoderInitialized(SinkInfo info) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, info, 0));
        }
    }
    /**
     * Sets wakeupRequested on the renderer behind the wakeup hook, when there is one.
     */
    @Override
    public void onSkipped() {
        RendererWakeup adCacher = ((AudioRenderer) this.target).wakeup;
        if (adCacher != null) {
            adCacher.renderer.wakeupRequested = true;
        }
    }
    @Override
    public void onAudioInputFormatChanged(SinkInfo info) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = (Handler) dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, info, 1));
        }
    }
    /**
     * Names the profile installer result code for the log: 6, 7 and 8 are logged as errors with
     * obj as the Throwable, the rest as debug lines, and 9 or any unlisted code logs an empty
     * message. The code is then handed to the receiver as its result code, whatever it was.
     */
    @Override
    public void onInstallResult(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (i != 6 && i != 7) {
            if (i != 8) {
                Log.d("ProfileInstaller", str);
            } else {
                Log.e("ProfileInstaller", str, (Throwable) obj);
            }
        } else {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }
    public void onDownstreamFormatChanged(LoadEvent event) {

    }
    /**
     * true adds the index to the idle state; false changes nothing and only throws if state is
     * null.
     */
    public void setActive(int i, boolean z) {
        IdleState state = (IdleState) this.target;
        if (z) {
            state.add(i);
        } else {
            state.getClass();
        }
    }
    @Override
    public void onMenuCreated(MenuHost menuHost) {
    }
    /**
     * Always returns null.
     */
    public CacheEntry getSource() {
        return null;
    }
    /**
     * Reads a binary Matroska element of size bytes. Ids 161 and 163 are blocks, parsed step by
     * step with blockState (0 before the track number, 1 before the header, 2 once sample sizes
     * are known), so a repeated call skips the steps already done; other ids copy or skip their
     * payload, and an unknown id throws ParseError.
     */
    public void parseBlock(int id, int size, SourceInput input) throws ParseError {
        MatroskaParser matroskaExtractor = (MatroskaParser) this.target;
        VarintReader varintReader = matroskaExtractor.varintReader;
        SparseArray tracks = matroskaExtractor.tracks;
        ParsableBytes seekEntryIdBytes = matroskaExtractor.seekEntryIdBytes;
        ParsableBytes scratch = matroskaExtractor.scratch;
        if (id == 161 || id == 163) {
            if (matroskaExtractor.blockState == 0) {
                // Reads the track number as an unsigned varint of at most 8 bytes and records its
                // length, which the later size sums subtract.
                matroskaExtractor.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                matroskaExtractor.blockTrackNumberLength = varintReader.lastLength;
                // Clears the duration left by an earlier block.
                matroskaExtractor.blockDuration = -9223372036854775807L;
                matroskaExtractor.blockState = 1;
                // scratch restarts empty; readScratch is then called with running byte totals, so
                // each header byte sits at its own index in scratch.data.
                scratch.reset(0);
            }
            MatroskaTrack track = (MatroskaTrack) tracks.get(matroskaExtractor.blockTrackNumber);
            // Blocks for unknown track numbers are skipped: only the bytes after the track number
            // remain, e.g. size 100 with a 1-byte number skips 99.
            if (track == null) {
                input.skipFully(size - matroskaExtractor.blockTrackNumberLength);
                matroskaExtractor.blockState = 0;
                return;
            }
            // getClass acts only as a null check on the track's output.
            track.output.getClass();
            if (matroskaExtractor.blockState == 1) {
                matroskaExtractor.readScratch(input, 3);
                // Bits 1 and 2 of the flags byte give the lacing mode; e.g. flags 0x06 gives 3,
                // flags 0x02 gives 1.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    matroskaExtractor.blockSampleCount = 1;
                    int[] sizes = matroskaExtractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    matroskaExtractor.blockSampleSizes = sizes;
                    // Without lacing the one sample is the block less the track number and the 3
                    // header bytes (2 timecode bytes, 1 flags byte).
                    sizes[0] = size - matroskaExtractor.blockTrackNumberLength - 3;
                } else {
                    matroskaExtractor.readScratch(input, 4);
                    // Byte 3 holds the sample count minus one, so 0 means 1 sample and 255 means
                    // 256.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    matroskaExtractor.blockSampleCount = sampleCount;
                    int[] sizes = matroskaExtractor.blockSampleSizes;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // The size array grows to at least twice its length, so later blocks reuse
                        // it instead of reallocating each time.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    matroskaExtractor.blockSampleSizes = sizes;
                    if (lacing == 2) {
                        // fixed-size lacing: all samples share the remaining bytes equally
                        int lacedSize = size - matroskaExtractor.blockTrackNumberLength - 4;
                        // Example: size 1003 with a 1-byte track number leaves 998 bytes; 2
                        // samples get 499 each, and any remainder of the division is dropped.
                        int count = matroskaExtractor.blockSampleCount;
                        Arrays.fill(sizes, 0, count, lacedSize / count);
                    } else if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                        int index = 0;
                        // headerSize counts header bytes read so far, starting after the 4 fixed
                        // bytes; every sample but the last gets its size from lacing bytes.
                        int totalSize = 0;
                        int headerSize = 4;
                        int last;
                        int[] lacedSizes;
                        while (true) {
                            last = matroskaExtractor.blockSampleCount - 1;
                            lacedSizes = matroskaExtractor.blockSampleSizes;
                            if (index >= last) {
                                break;
                            }
                            lacedSizes[index] = 0;
                            while (true) {
                                int next = headerSize + 1;
                                matroskaExtractor.readScratch(input, next);
                                int lacingByte = scratch.data[headerSize] & 0xff;
                                int sampleSize = matroskaExtractor.blockSampleSizes[index] += lacingByte;
                                // A byte below 255 ends the size: bytes 255 then 10 give 265.
                                if (lacingByte != 255) {
                                    totalSize += sampleSize;
                                    index++;
                                    headerSize = next;
                                    break;
                                }
                                headerSize = next;
                            }
                        }
                        // The last sample takes whatever the block has left after the track
                        // number, header and other samples; e.g. size 600, number length 1, header
                        // 6, others 265 gives 328.
                        lacedSizes[last] = size - matroskaExtractor.blockTrackNumberLength - headerSize - totalSize;
                    } else if (lacing == 3) {
                        // EBML lacing: first size is a varint, later ones are signed differences
                        int index = 0;
                        // Same layout as Xiph lacing, but each size but the last is one varint.
                        int totalSize = 0;
                        int headerSize = 4;
                        int last;
                        int[] lacedSizes;
                        while (true) {
                            last = matroskaExtractor.blockSampleCount - 1;
                            lacedSizes = matroskaExtractor.blockSampleSizes;
                            if (index >= last) {
                                break;
                            }
                            lacedSizes[index] = 0;
                            int readPosition = headerSize + 1;
                            matroskaExtractor.readScratch(input, readPosition);
                            // A zero first byte has no length marker bit, so the varint cannot be
                            // decoded.
                            if (scratch.data[headerSize] == 0) {
                                throw ParseError.create(null, "No valid varint length mask found");
                            }
                            int lengthBits = 0;
                            int end;
                            long value;
                            while (true) {
                                if (lengthBits >= 8) {
                                    value = 0L;
                                    end = readPosition;
                                    break;
                                }
                                // The count of leading zero bits gives how many extra bytes
                                // follow; the marker bit is then masked off and those bytes
                                // appended big-endian.
                                int mask = 1 << 7 - lengthBits;
                                if ((scratch.data[headerSize] & mask) == 0) {
                                    lengthBits++;
                                    continue;
                                }
                                end = readPosition + lengthBits;
                                matroskaExtractor.readScratch(input, end);
                                value = scratch.data[headerSize] & 0xff & ~mask;
                                for (; readPosition < end; readPosition++) {
                                    value = value << 8 | scratch.data[readPosition] & 0xff;
                                }
                                if (index > 0) {
                                    // Later sizes are signed: subtracting 2^(7n+6) - 1 centres the
                                    // range, e.g. a one-byte 0x9F reads 31 and becomes 31 - 63 =
                                    // -32, which is added to the previous size.
                                    value -= (1L << lengthBits * 7 + 6) - 1L;
                                }
                                break;
                            }
                            // Values that do not fit an int are rejected before the cast.
                            if (value < -2147483648L || value > 2147483647L) {
                                throw ParseError.create(null, "EBML lacing sample size out of range.");
                            }
                            int sampleSize = (int) value;
                            int[] currentSizes = matroskaExtractor.blockSampleSizes;
                            if (index != 0) {
                                sampleSize += currentSizes[index - 1];
                            }
                            currentSizes[index] = sampleSize;
                            totalSize += sampleSize;
                            index++;
                            headerSize = end;
                        }
                        lacedSizes[last] = size - matroskaExtractor.blockTrackNumberLength - headerSize - totalSize;
                    } else {
                        throw ParseError.create(null, "Unexpected lacing value: " + lacing);
                    }
                }
                byte[] bArr = scratch.data;
                // The first two header bytes are a signed 16-bit offset from the cluster timecode
                // (byte 0 keeps its sign), e.g. 0xFF 0xFE gives -2, which is scaled and added to
                // clusterTimecode.
                int high = bArr[0] << 8;
                int timecode = bArr[1] & 0xff | high;
                long clusterTimecode = matroskaExtractor.clusterTimecode;
                matroskaExtractor.blockTime = matroskaExtractor.scaleTimecode(timecode) + clusterTimecode;
                // Flags are 1 for every block of a track of type 2, and for id 163 blocks whose
                // flags byte has its top bit set; otherwise 0.
                matroskaExtractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                matroskaExtractor.blockState = 2;
                matroskaExtractor.blockSampleIndex = 0;
            }
            // Id 163 writes and commits each sample in turn, each timestamped at blockTime plus
            // sampleIndex times defaultSampleDuration / 1000, e.g. index 2 with duration 20000
            // adds 40; the block then ends with state 0.
            if (id == 163) {
                while (true) {
                    int sampleIndex = matroskaExtractor.blockSampleIndex;
                    if (sampleIndex >= matroskaExtractor.blockSampleCount) {
                        break;
                    }
                    int written = matroskaExtractor.writeSampleData(input, track, matroskaExtractor.blockSampleSizes[sampleIndex], false);
                    long blockTime = matroskaExtractor.blockTime;
                    matroskaExtractor.commitSampleToOutput(track, matroskaExtractor.blockSampleIndex * track.defaultSampleDuration / 1000 + blockTime, matroskaExtractor.blockFlags, written, 0);
                    matroskaExtractor.blockSampleIndex++;
                }
                matroskaExtractor.blockState = 0;
                return;
            }
            // Id 161 only writes the samples, storing the written sizes back into blockSampleSizes
            // and leaving blockState at 2, which id 165 requires.
            while (true) {
                int sampleIndex = matroskaExtractor.blockSampleIndex;
                if (sampleIndex >= matroskaExtractor.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = matroskaExtractor.blockSampleSizes;
                sampleSizes[sampleIndex] = matroskaExtractor.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                matroskaExtractor.blockSampleIndex++;
            }
        } else if (id == 165) {
            // Block additions are read only while a block is open (state 2); the data is kept only
            // for addition id 4 on a V_VP9 track and skipped otherwise.
            if (matroskaExtractor.blockState == 2) {
                MatroskaTrack track2 = (MatroskaTrack) tracks.get(matroskaExtractor.blockTrackNumber);
                ParsableBytes peek = matroskaExtractor.blockAdditionalData;
                if (matroskaExtractor.blockAdditionalId != 4 || !"V_VP9".equals(track2.codecId)) {
                    input.skipFully(size);
                } else {
                    peek.reset(size);
                    input.readFully(peek.data, 0, size);
                }
            }
        } else if (id == 16877) {
            matroskaExtractor.requireTrack(id);
            MatroskaTrack track3 = matroskaExtractor.currentTrack;
            int addIdType = track3.blockAddIdType;
            // Only two add-id types keep the payload as the track's dolbyVisionConfig; any other
            // type is skipped.
            if (addIdType == 1685485123 || addIdType == 1685480259) {
                byte[] bArr2 = new byte[size];
                track3.dolbyVisionConfig = bArr2;
                input.readFully(bArr2, 0, size);
            } else {
                input.skipFully(size);
            }
        } else if (id == 16981) {
            matroskaExtractor.requireTrack(id);
            byte[] bArr3 = new byte[size];
            matroskaExtractor.currentTrack.compressionSettings = bArr3;
            input.readFully(bArr3, 0, size);
        } else if (id == 18402) {
            byte[] bArr4 = new byte[size];
            input.readFully(bArr4, 0, size);
            matroskaExtractor.requireTrack(id);
            // The key just read becomes the track's crypto data with mode 1 and zero encrypted and
            // clear block counts.
            matroskaExtractor.currentTrack.cryptoData = new androidx.media3.extractor.TrackOutput.CryptoData(1, bArr4, 0, 0);
        } else if (id == 21419) {
            // The id is right-aligned in 4 zero-filled bytes, so a 2-byte id lands at offset 2 and
            // reads back as an unsigned int with two leading zero bytes.
            Arrays.fill(seekEntryIdBytes.data, (byte) 0);
            input.readFully(seekEntryIdBytes.data, 4 - size, size);
            seekEntryIdBytes.setPosition(0);
            matroskaExtractor.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
        } else if (id == 25506) {
            matroskaExtractor.requireTrack(id);
            byte[] bArr5 = new byte[size];
            matroskaExtractor.currentTrack.codecPrivate = bArr5;
            input.readFully(bArr5, 0, size);
        } else if (id != 30322) {
            // Any binary id not listed here is a parse error rather than being skipped.
            throw ParseError.create(null, "Unexpected id: " + id);
        } else {
            matroskaExtractor.requireTrack(id);
            byte[] bArr6 = new byte[size];
            matroskaExtractor.currentTrack.projectionData = bArr6;
            input.readFully(bArr6, 0, size);
        }
    }
}
