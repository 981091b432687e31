/*
 * Receives Media3 playback analytics callbacks and turns each one into a single line of diagnostic
 * text. Every overridden callback switches on the kind given at construction. For kind 0, it
 * builds a line from the label and the event data and passes it, with a category tag such as
 * STATE, HTTP or VIDEO, to PlaybackDiagnostics.INSTANCE.log. For any other kind it returns with no
 * output, except the audio and video decoder-initialized callbacks, which write an info line
 * through android.util.Log. Values come from the callback arguments and from EventTime fields such
 * as the current playback position and the total buffered duration, while PlaybackDiagnostics
 * helpers format throwables, loads, formats and track types. The object holds no state beyond its
 * two final fields, so the callbacks do not depend on each other's order.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;
import java.util.List;

/**
 * A listener whose single integer field decides between detailed logging and near silence. Each
 * override reads only its own arguments and the two fields, so one instance can serve any number
 * of events without bookkeeping.
 */
public final class PlayerEventLogger implements AnalyticsListener {
    /**
     * Mode switch read by every override. A value of 0 enables the PlaybackDiagnostics lines. Any
     * other value turns every callback into a no-op, except audio and video decoder
     * initialization, which then log through Log.i under the tag StreamPlayerFactory.
     */
    public final int kind;
    /**
     * Instance name written into the lines as label=… for kind 0, passed to describeLoad for the
     * load lines, and put in square brackets for the Log.i decoder lines, so output from several
     * instances can be told apart.
     */
    public final String label;

    /**
     * Stores both values unchanged and checks neither. A null label appears as the text null in
     * the lines built with +, for example label=null in the STATE lines.
     */
    public PlayerEventLogger(int i, String str) {
        this.kind = i;
        this.label = str;
    }

    private final void handleAudioCodecError(EventTime playbackPositionInfo, Exception exc) {
    }

    private final void handlePlayerRelease(EventTime playbackPositionInfo) {
    }

    private final void handleAudioSinkError(EventTime playbackPositionInfo, Exception exc) {
    }

    private final void handleAudioTrackInitialized(EventTime playbackPositionInfo, AudioSink.AudioTrackConfig audioConfig) {
    }

    private final void handleAudioTrackReleased(EventTime playbackPositionInfo, AudioSink.AudioTrackConfig audioConfig) {
    }

    private final void handleAudioUnderrun(EventTime playbackPositionInfo, int bufferSize, long j, long j2) {
    }

    private final void handleDroppedFrames(int droppedFrames, long j, EventTime playbackPositionInfo) {
    }

    private final void handleVideoFrameDrop(int droppedFrames, long j, EventTime playbackPositionInfo) {
    }

    private final void handleDownstreamFormatChanged(EventTime playbackPositionInfo, MediaLoadData mediaLoadData) {
    }

    private final void handleVideoDroppedFrames(int droppedFrames, long j, EventTime playbackPositionInfo) {
    }

    private final void handleMediaPeriodCreated(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    private final void handleMediaPeriodReleased(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    private final void handleLoadingChanged(EventTime playbackPositionInfo, boolean z) {
    }

    private final void handleLoadCanceled(EventTime playbackPositionInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    private final void handleLoadCompleted(EventTime playbackPositionInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    private final void handleLoadError(EventTime playbackPositionInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    private final void handleLoadStarted(EventTime playbackPositionInfo, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    private final void handleMediaItemTransition(EventTime playbackPositionInfo, MediaItem mediaItemInfo, int reason) {
    }

    private final void handlePlayWhenReadyChanged(EventTime playbackPositionInfo, boolean z, int reason) {
    }

    private final void handlePlaybackSuppressionChanged(EventTime playbackPositionInfo, int reason) {
    }

    private final void handlePlayerErrorDetail(EventTime playbackPositionInfo, PlaybackException playbackError) {
    }

    private final void handleSeekProcessed(EventTime playbackPositionInfo) {
    }

    private final void handlePositionDiscontinuity(int reason, EventTime playbackPositionInfo, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
    }

    private final void handleRenderedFirstFrame(EventTime playbackPositionInfo, Object obj, long j) {
    }

    private final void handleTracksChanged(EventTime playbackPositionInfo, Tracks trackGroups) {
    }

    private final void handleVideoCodecError(EventTime playbackPositionInfo, Exception exc) {
    }

    private final void handleVideoDecoderCounters(EventTime playbackPositionInfo, DecoderCounters videoCounters) {
    }

    private final void handleVideoSizeChanged(EventTime playbackPositionInfo, VideoSize valueTriple) {
    }

    /**
     * For kind 0, resolves error.errorCode to a constant name and logs it with the current
     * position and the throwable description; other kinds produce nothing. The lookup first runs
     * an if chain for seven single codes, then a series of nested switches, one per numeric block,
     * where each block's default falls into the next block.
     */
    @Override
    public final void onPlayerError(EventTime eventTime, PlaybackException error) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // errorCode is read once into code, and both the name lookup and the logged code=
                // value use this same int.
                int code = error.errorCode;
                String name;
                // The if chain catches -100, -6, -4, -3, -2, 7000 and 7001 first; each inequality
                // that holds moves one level deeper, and only a code matching none of them reaches
                // the switch. Example: code -3 passes the first three tests, fails code != -3, and
                // takes the else that sets ERROR_CODE_BAD_VALUE.
                if (code != -100) {
                    if (code != -6) {
                        if (code != -4) {
                            if (code != -3) {
                                if (code != -2) {
                                    if (code != 7000) {
                                        if (code != 7001) {
                                            // Codes -110 through -102 are matched here. -101 and
                                            // every other unlisted value fall to the default,
                                            // which tries the 1000 block, then the 2000, 3000,
                                            // 4000, 5000 and 6000 blocks in turn.
                                            switch (code) {
                                                case -110:
                                                    name = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                                                    break;
                                                case -109:
                                                    name = "ERROR_CODE_END_OF_PLAYLIST";
                                                    break;
                                                case -108:
                                                    name = "ERROR_CODE_SETUP_REQUIRED";
                                                    break;
                                                case -107:
                                                    name = "ERROR_CODE_SKIP_LIMIT_REACHED";
                                                    break;
                                                case -106:
                                                    name = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                                                    break;
                                                case -105:
                                                    name = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                                                    break;
                                                case -104:
                                                    name = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                                                    break;
                                                case -103:
                                                    name = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                                                    break;
                                                case -102:
                                                    name = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                                                    break;
                                                default:
                                                    // This block covers 1000 to 1004 only. For example,
                                                    // 1005 misses every case here and continues into the
                                                    // 2000 block.
                                                    switch (code) {
                                                        case 1000:
                                                            name = "ERROR_CODE_UNSPECIFIED";
                                                            break;
                                                        case 1001:
                                                            name = "ERROR_CODE_REMOTE_ERROR";
                                                            break;
                                                        case 1002:
                                                            name = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                                                            break;
                                                        case 1003:
                                                            name = "ERROR_CODE_TIMEOUT";
                                                            break;
                                                        case 1004:
                                                            name = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                                                            break;
                                                        default:
                                                            // Codes 2000 through 2008 are named here. The next
                                                            // block starts at 3001, so 3000 itself matches no
                                                            // case anywhere and ends as an invalid error code.
                                                            switch (code) {
                                                                case 2000:
                                                                    name = "ERROR_CODE_IO_UNSPECIFIED";
                                                                    break;
                                                                case 2001:
                                                                    name = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                                                    break;
                                                                case 2002:
                                                                    name = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                                                    break;
                                                                case 2003:
                                                                    name = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                                                    break;
                                                                case 2004:
                                                                    name = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                                                    break;
                                                                case 2005:
                                                                    name = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                                                    break;
                                                                case 2006:
                                                                    name = "ERROR_CODE_IO_NO_PERMISSION";
                                                                    break;
                                                                case 2007:
                                                                    name = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                                                    break;
                                                                case 2008:
                                                                    name = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                                                    break;
                                                                default:
                                                                    // Parsing codes 3001 to 3004. A code such as 3005
                                                                    // passes on to the decoder block.
                                                                    switch (code) {
                                                                        case 3001:
                                                                            name = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                                                            break;
                                                                        case 3002:
                                                                            name = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                                                            break;
                                                                        case 3003:
                                                                            name = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                                                            break;
                                                                        case 3004:
                                                                            name = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                                                            break;
                                                                        default:
                                                                            // Decoder codes 4001 to 4006. 4000 has no case, so
                                                                            // it continues through the later blocks to the final
                                                                            // default.
                                                                            switch (code) {
                                                                                case 4001:
                                                                                    name = "ERROR_CODE_DECODER_INIT_FAILED";
                                                                                    break;
                                                                                case 4002:
                                                                                    name = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                                                    break;
                                                                                case 4003:
                                                                                    name = "ERROR_CODE_DECODING_FAILED";
                                                                                    break;
                                                                                case 4004:
                                                                                    name = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                                                    break;
                                                                                case 4005:
                                                                                    name = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                                                    break;
                                                                                case 4006:
                                                                                    name = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                                                    break;
                                                                                default:
                                                                                    // Audio track codes 5001 to 5004. 5000 and 5005 both
                                                                                    // fall through to the DRM block.
                                                                                    switch (code) {
                                                                                        case 5001:
                                                                                            name = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                                                            break;
                                                                                        case 5002:
                                                                                            name = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                                                            break;
                                                                                        case 5003:
                                                                                            name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                                                            break;
                                                                                        case 5004:
                                                                                            name = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                                                            break;
                                                                                        default:
                                                                                            // 6000 through 6008 are the last named codes. This
                                                                                            // switch's default is the only place where a
                                                                                            // fallback name is chosen.
                                                                                            switch (code) {
                                                                                                case 6000:
                                                                                                    name = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                                                    break;
                                                                                                case 6001:
                                                                                                    name = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                                                    break;
                                                                                                case 6002:
                                                                                                    name = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                                                    break;
                                                                                                case 6003:
                                                                                                    name = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                                                    break;
                                                                                                case 6004:
                                                                                                    name = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                                                    break;
                                                                                                case 6005:
                                                                                                    name = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                                                    break;
                                                                                                case 6006:
                                                                                                    name = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                                                    break;
                                                                                                case 6007:
                                                                                                    name = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                                                    break;
                                                                                                case 6008:
                                                                                                    name = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                                                    break;
                                                                                                default:
                                                                                                    // Any code that no case or if test named ends here.
                                                                                                    // Values at or above 1000000 get custom error code;
                                                                                                    // everything below gets invalid error code,
                                                                                                    // including negative values such as -1 and gaps such
                                                                                                    // as 1500.
                                                                                                    name = code >= 1000000 ? "custom error code" : "invalid error code";
                                                                                                    break;
                                                                                            }
                                                                                            // Each outer break leaves its switch only after the
                                                                                            // inner switch has set name, so every path reaches
                                                                                            // the logging below with name assigned.
                                                                                            break;
                                                                                    }
                                                                                    break;
                                                                            }
                                                                            break;
                                                                    }
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                    break;
                                            }
                                        } else {
                                            name = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                                        }
                                    } else {
                                        name = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                                    }
                                } else {
                                    name = "ERROR_CODE_INVALID_STATE";
                                }
                            } else {
                                name = "ERROR_CODE_BAD_VALUE";
                            }
                        } else {
                            name = "ERROR_CODE_PERMISSION_DENIED";
                        }
                    } else {
                        name = "ERROR_CODE_NOT_SUPPORTED";
                    }
                } else {
                    name = "ERROR_CODE_DISCONNECTED";
                }
                // The position logged with the error is the event's current playback position, not a value
                // read from the error itself.
                long positionMs = eventTime.currentPlaybackPositionMs;
                // The whole PlaybackException goes to describeThrowable, so this line uses the
                // same text formatting as the codec, audio sink and load error lines.
                String description = PlaybackDiagnostics.describeThrowable(error);
                // The error line is written under tag "PLAYER_ERROR". It carries the label, the
                // numeric code, the name resolved above, the position and the text from
                // describeThrowable.
                PlaybackDiagnostics.INSTANCE.log("PLAYER_ERROR", Strings.builderOf(code, "label=", label, " code=", " name=").append(name).append(" posMs=").append(positionMs).append(" error=").append(description).toString());
                return;
            default:
                return;
        }
    }

    /**
     * For kind 0, logs a MEDIA line with the transition reason and the item's URI after passing
     * the URI through UriSanitizer.sanitize. No other field of the MediaItem is read.
     */
    @Override
    public final void onMediaItemTransition(EventTime eventTime, MediaItem mediaItemInfo, int reason) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                MediaItem.LocalConfiguration spec;
                Uri uri;
                String uriText;
                // Each link is null-checked in order: the item, then localConfiguration, then uri.
                // The assignments inside the condition run only while the earlier checks pass, and
                // any null leaves uriText null.
                if (mediaItemInfo != null && (spec = mediaItemInfo.localConfiguration) != null && (uri = spec.uri) != null) {
                    uriText = uri.toString();
                } else {
                    uriText = null;
                }
                // A missing URI is replaced by the empty string, so sanitize always receives a
                // non-null String.
                String uri2 = uriText == null ? "" : uriText;
                PlaybackDiagnostics playbackDiagnostics = PlaybackDiagnostics.INSTANCE;
                String sanitized = UriSanitizer.sanitize(uri2);
                // The reason int and the text pieces go to Strings.builderOf. The sanitized URI is
                // appended afterwards, so it is the last field of the line.
                StringBuilder builder = Strings.builderOf(reason, "transition label=", label, " reason=", " uri=");
                builder.append(sanitized);
                playbackDiagnostics.log("MEDIA", builder.toString());
                return;
            default:
                return;
        }
    }

    public final void logMediaPeriodEvent(EventTime eventTime, MediaLoadData mediaLoadData) {
        int kind = this.kind;
    }

    /**
     * Logs a STATE line with isPlaying and the event's current position. The STATE tag is shared
     * with the playback-state and playWhenReady lines, which differ only in their field names.
     */
    @Override
    public final void onIsPlayingChanged(EventTime eventTime, boolean isPlaying) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("STATE", "label=" + label + " isPlaying=" + isPlaying + " posMs=" + eventTime.currentPlaybackPositionMs);
                return;
            default:
                return;
        }
    }

    /**
     * Audio codec errors are tagged CODEC_ERROR with an audio= field. onVideoCodecError uses the
     * same tag with video=, so one tag filter shows both.
     */
    @Override
    public final void onAudioCodecError(EventTime eventTime, Exception error) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("CODEC_ERROR", "label=" + label + " audio=" + PlaybackDiagnostics.describeThrowable(error));
                return;
            default:
                return;
        }
    }

    /**
     * Unlike the codec error lines, the sink error text follows the label after a single space,
     * with no field name in front of it.
     */
    @Override
    public final void onAudioSinkError(EventTime eventTime, Exception error) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("AUDIO_SINK_ERROR", "label=" + label + " " + PlaybackDiagnostics.describeThrowable(error));
                return;
            default:
                return;
        }
    }

    /**
     * The playoutStartSystemTimeMs argument is not logged. The line always carries the fixed text
     * advancing=true and then the current playback position.
     */
    @Override
    public final void onAudioPositionAdvancing(EventTime eventTime, long playoutStartSystemTimeMs) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("AUDIO_CLOCK", "label=" + label + " advancing=true posMs=" + eventTime.currentPlaybackPositionMs);
                return;
            default:
                return;
        }
    }

    /**
     * Logs the first rendered frame: the render time argument as renderRealtimeMs, the current
     * position, and the simple class name of the output object.
     */
    @Override
    public final void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                long positionMs = eventTime.currentPlaybackPositionMs;
                // getSimpleName gives the class name without its package, which keeps the field
                // short.
                String outputName = output.getClass().getSimpleName();
                PlaybackDiagnostics.INSTANCE.log("FIRST_FRAME", "label=" + label + " renderRealtimeMs=" + renderTimeMs + " posMs=" + positionMs + " output=" + outputName);
                return;
            default:
                return;
        }
    }

    /**
     * Together with onVideoDecoderInitialized, this is the only callback that writes output for
     * every kind. Kind 0 goes to PlaybackDiagnostics under DECODER with an audio= field; any other
     * kind goes to Log.i.
     */
    @Override
    public final void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("DECODER", StringConcat.builderOf("label=", this.label, " audio=", decoderName, " initMs=").append(initializationDurationMs).toString());
                return;
            default:
                // Non-zero kinds write at info level under the tag StreamPlayerFactory, with the
                // label in square brackets, followed by audioDecoder= and the initialization time.
                Log.i("StreamPlayerFactory", StringConcat.builderOf("[", this.label, "] audioDecoder=", decoderName, " initMs=").append(initializationDurationMs).toString());
                return;
        }
    }

    /**
     * For kind 0, logs a failed load under HTTP_ERROR. describeLoad supplies the prefix for the
     * error stage, followed by the HTTP response code when there is one, the canceled flag and the
     * exception text.
     */
    @Override
    public final void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // A response code exists only when the IOException is an InvalidResponseCodeException. For
                // any other IOException, including a null error, responseCode stays null.
                HttpDataSource.InvalidResponseCodeException httpError = error instanceof HttpDataSource.InvalidResponseCodeException ? (HttpDataSource.InvalidResponseCodeException) error : null;
                Object responseCode = null;
                if (httpError != null) {
                    // The int code is boxed into an Object so that it and the n/a text can share
                    // one variable on the next lines.
                    responseCode = httpError.responseCode;
                }
                PlaybackDiagnostics playbackDiagnostics = PlaybackDiagnostics.INSTANCE;
                String prefix = PlaybackDiagnostics.describeLoad("error", label, loadEventInfo, mediaLoadData);
                // A missing code is written as n/a. A 404 response logs responseCode=404, and any
                // IOException that is not an InvalidResponseCodeException logs responseCode=n/a.
                Object obj = responseCode == null ? "n/a" : responseCode;
                String description = PlaybackDiagnostics.describeThrowable(error);
                playbackDiagnostics.log("HTTP_ERROR", prefix + " responseCode=" + obj + " canceled=" + wasCanceled + " error=" + description);
                return;
            default:
                return;
        }
    }

    /**
     * Maps the player state int to a name: 1 IDLE, 2 BUFFERING, 3 READY, 4 ENDED. Any other value
     * is logged as its decimal text, so 5 becomes 5.
     */
    @Override
    public final void onPlaybackStateChanged(EventTime eventTime, int state) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // The nested conditionals test 4, 3, 2 and 1 from the innermost outward.
                // String.valueOf is reached only when all four tests fail.
                String stateName = state != 1 ? state != 2 ? state != 3 ? state != 4 ? String.valueOf(state) : "ENDED" : "READY" : "BUFFERING" : "IDLE";
                long positionMs = eventTime.currentPlaybackPositionMs;
                PlaybackDiagnostics.INSTANCE.log("STATE", StringConcat.builderOf("label=", label, " state=", stateName, " posMs=").append(positionMs).toString());
                return;
            default:
                return;
        }
    }

    /**
     * Logs the configuration of a newly created audio track. Encoding, sample rate, channel mask,
     * offload, tunneling and buffer size in bytes are all read from audioTrackConfig.
     */
    @Override
    public final void onAudioTrackInitialized(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                StringBuilder builder = Strings.builderOf(audioTrackConfig.encoding, "label=", label, " action=initialized encoding=", " rate=");
                // Strings.appendPair adds the sample rate and the channel config with their
                // labels, ending with the offload label whose value is appended in the next
                // statement.
                Strings.appendPair(builder, audioTrackConfig.sampleRate, " channelMask=", audioTrackConfig.channelConfig, " offload=");
                PlaybackDiagnostics.INSTANCE.log("AUDIO_TRACK", builder.append(audioTrackConfig.offload).append(" tunneling=").append(audioTrackConfig.tunneling).append(" bufferBytes=").append(audioTrackConfig.bufferSize).toString());
                return;
            default:
                return;
        }
    }

    public final void logDroppedFrames(int droppedFrames, long elapsedMs, EventTime eventTime) {
        int kind = this.kind;
    }

    /**
     * Logs a batch of dropped video frames: the count, the elapsedMs window they were counted over
     * (written as windowMs), the buffered duration and the position.
     */
    @Override
    public final void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // bufferedMs is the event's total buffered duration, logged next to posMs.
                long bufferedMs = eventTime.totalBufferedDurationMs;
                long positionMs = eventTime.currentPlaybackPositionMs;
                PlaybackDiagnostics.INSTANCE.log("VIDEO", Strings.builderOf(droppedFrames, "label=", label, " dropped=", " windowMs=").append(elapsedMs).append(" bufferedMs=").append(bufferedMs).append(" posMs=").append(positionMs).toString());
                return;
            default:
                return;
        }
    }

    /**
     * A successful load, logged as stage complete under the HTTP tag. The start, complete and
     * canceled lines share that tag and differ only in the stage word passed to describeLoad;
     * errors go to HTTP_ERROR instead.
     */
    @Override
    public final void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("HTTP", PlaybackDiagnostics.describeLoad("complete", this.label, loadEventInfo, mediaLoadData));
                return;
            default:
                return;
        }
    }

    /**
     * Same shape as the complete line, with the stage word start, so the lines for one load can be
     * read in sequence under one tag.
     */
    @Override
    public final void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("HTTP", PlaybackDiagnostics.describeLoad("start", this.label, loadEventInfo, mediaLoadData));
                return;
            default:
                return;
        }
    }

    /**
     * Logs an audio underrun: the buffer size, the buffer duration in ms and the time since the
     * sink was last fed, each taken directly from the arguments.
     */
    @Override
    public final void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("AUDIO_UNDERRUN", Strings.builderOf(bufferSize, "label=", this.label, " buffer=", " bufferMs=").append(bufferSizeMs).append(" sinceFeedMs=").append(elapsedSinceLastFeedMs).toString());
                return;
            default:
                return;
        }
    }

    /**
     * Logs player release with the position reported by the event. Nothing else about the player
     * is read.
     */
    @Override
    public final void onPlayerReleased(EventTime eventTime) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("PLAYER", "released label=" + label + " posMs=" + eventTime.currentPlaybackPositionMs);
                return;
            default:
                return;
        }
    }

    /**
     * When video is disabled, logs the counters passed with the event: rendered output buffers,
     * dropped buffers and the longest run of consecutive drops.
     */
    @Override
    public final void onVideoDisabled(EventTime eventTime, DecoderCounters counters) {
        switch (this.kind) {
            case 0:
                // Takes the counters' lock so the latest values are visible before reading them.
                synchronized (counters) {
                }
                String label = this.label;
                // renderedOutputBufferCount becomes rendered=. droppedBufferCount and
                // maxConsecutiveDroppedBufferCount follow as dropped= and maxConsecutiveDropped=.
                int renderedFrames = counters.renderedOutputBufferCount;
                int droppedFrames = counters.droppedBufferCount;
                int maxConsecutiveDropped = counters.maxConsecutiveDroppedBufferCount;
                PlaybackDiagnostics.INSTANCE.log("VIDEO_TOTAL", Strings.builderOf(renderedFrames, "label=", label, " rendered=", " dropped=").append(droppedFrames).append(" maxConsecutiveDropped=").append(maxConsecutiveDropped).toString());
                return;
            default:
                return;
        }
    }

    /**
     * Logs a jump in playback position: the reason as a raw int, the old and new positions in ms,
     * and the buffered duration.
     */
    @Override
    public final void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                long fromMs = oldPosition.positionMs;
                long toMs = newPosition.positionMs;
                // As in the dropped-frames line, bufferedMs here is the event's buffered
                // duration. The from and to values are read from the old and new
                // PositionInfo objects, not from the event.
                long bufferedMs = eventTime.totalBufferedDurationMs;
                PlaybackDiagnostics.INSTANCE.log("POSITION", Strings.builderOf(reason, "label=", label, " reason=", " fromMs=").append(fromMs).append(" toMs=").append(toMs).append(" bufferedMs=").append(bufferedMs).toString());
                return;
            default:
                return;
        }
    }

    /**
     * Logs the format now delivered downstream, described by track type and format. Both
     * descriptions come from PlaybackDiagnostics, so they match the entries in the TRACKS lines.
     */
    @Override
    public final void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                String type = PlaybackDiagnostics.describeTrackType(mediaLoadData.trackType);
                String format = PlaybackDiagnostics.describeFormat(mediaLoadData.trackFormat);
                // The format text follows the type after a space, with no field name in front of
                // it.
                PlaybackDiagnostics.INSTANCE.log("FORMAT", StringConcat.builderOf("label=", label, " type=", type, " ").append(format).toString());
                return;
            default:
                return;
        }
    }

    /**
     * A canceled load, with the same HTTP tag and describeLoad shape, using the stage word
     * canceled. No error text is logged on this path.
     */
    @Override
    public final void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("HTTP", PlaybackDiagnostics.describeLoad("canceled", this.label, loadEventInfo, mediaLoadData));
                return;
            default:
                return;
        }
    }

    /**
     * On release, only the encoding and the current position are logged, not the full
     * configuration written at initialization.
     */
    @Override
    public final void onAudioTrackReleased(EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                int encoding = audioTrackConfig.encoding;
                long positionMs = eventTime.currentPlaybackPositionMs;
                PlaybackDiagnostics.INSTANCE.log("AUDIO_TRACK", Strings.builderOf(encoding, "label=", label, " action=released encoding=", " posMs=").append(positionMs).toString());
                return;
            default:
                return;
        }
    }

    /**
     * reason is logged as its raw int, unlike the playback state, which is mapped to a name.
     */
    @Override
    public final void onPlayWhenReadyChanged(EventTime eventTime, boolean playWhenReady, int reason) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("STATE", "label=" + label + " playWhenReady=" + playWhenReady + " reason=" + reason);
                return;
            default:
                return;
        }
    }

    /**
     * Video counterpart of onAudioCodecError, with a video= field under the same CODEC_ERROR tag.
     */
    @Override
    public final void onVideoCodecError(EventTime eventTime, Exception error) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                PlaybackDiagnostics.INSTANCE.log("CODEC_ERROR", "label=" + label + " video=" + PlaybackDiagnostics.describeThrowable(error));
                return;
            default:
                return;
        }
    }

    /**
     * Logs the new video size and pixel aspect ratio under the VIDEO tag, which it shares with the
     * dropped-frames line.
     */
    @Override
    public final void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // The video size's width and height are logged, giving
                // output like "size=1920x1080".
                int width = videoSize.width;
                int height = videoSize.height;
                // pixelWidthHeightRatio is a float, so a video with square pixels logs ratio=1.0.
                float ratio = videoSize.pixelWidthHeightRatio;
                // The ratio is the pixel width/height ratio. Rotation is the fixed text
                // "rotation=0" and is never read from videoSize.
                PlaybackDiagnostics.INSTANCE.log("VIDEO", Strings.builderOf(width, "label=", label, " size=", "x").append(height).append(" ratio=").append(ratio).append(" rotation=0").toString());
                return;
            default:
                return;
        }
    }

    /**
     * Logs every selected track across all groups as type{format,support=n} entries, joined into
     * one TRACKS line.
     */
    @Override
    public final void onTracksChanged(EventTime eventTime, Tracks trackGroups) {
        switch (this.kind) {
            case 0:
                String label = this.label;
                // Entries are collected in the list from CoroutineUtilsKt.newList and passed
                // through CoroutineUtilsKt.build before joining.
                CategoryList selected = CoroutineUtilsKt.newList();
                List<Tracks.Group> groups = trackGroups.getGroups();
                int size = groups.size();
                int index = 0;
                // Walks every group by index and keeps only the tracks whose selected flag is
                // set.
                while (index < size) {
                    // Groups are fetched by index from the list returned by getGroups, with the
                    // size read once before the loop.
                    Object item = groups.get(index);
                    index++;
                    Tracks.Group trackGroupInfo = (Tracks.Group) item;
                    int length = trackGroupInfo.length;
                    // The selected flag and the support are read by the same track number, up to
                    // the group's length.
                    for (int track = 0; track < length; track++) {
                        // Unselected tracks add nothing, so a group with no selected track leaves
                        // no trace in the line.
                        if (trackGroupInfo.isTrackSelected(track)) {
                            // The type comes from the group and applies to every track in it. The
                            // format and support are read per track, and the support level is
                            // logged as its raw int.
                            selected.add(PlaybackDiagnostics.describeTrackType(trackGroupInfo.getType()) + "{" + PlaybackDiagnostics.describeFormat(trackGroupInfo.getTrackFormat(track)) + ",support=" + trackGroupInfo.getTrackSupport(track) + "}");
                        }
                    }
                }
                CategoryList built = CoroutineUtilsKt.build(selected);
                // Entries are joined with a space, a vertical bar and a space between them. With
                // two selected tracks, the line holds two brace entries separated by that bar.
                String joined = ListUtils.joinToString(built, " | ", null, null, null, 62);
                PlaybackDiagnostics.INSTANCE.log("TRACKS", "label=" + label + " selected=" + joined);
                return;
            default:
                return;
        }
    }

    /**
     * Same split as onAudioDecoderInitialized: video= goes to PlaybackDiagnostics for kind 0, and
     * videoDecoder= goes to Log.i for other kinds.
     */
    @Override
    public final void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializationDurationMs) {
        switch (this.kind) {
            case 0:
                PlaybackDiagnostics.INSTANCE.log("DECODER", StringConcat.builderOf("label=", this.label, " video=", decoderName, " initMs=").append(initializationDurationMs).toString());
                return;
            default:
                // The StreamPlayerFactory tag and the bracketed label match the audio decoder
                // line, so both decoders appear together in Logcat output filtered by that tag.
                Log.i("StreamPlayerFactory", StringConcat.builderOf("[", this.label, "] videoDecoder=", decoderName, " initMs=").append(initializationDurationMs).toString());
                return;
        }
    }
}
