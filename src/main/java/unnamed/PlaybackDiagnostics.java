/*
 * Collects playback diagnostics into one text file under the app's files directory, and only while
 * a preference flag is on. log is the only method here that writes to the file: it redacts stored
 * account values, adds a UTC timestamp and a category, and appends under LOCK until the size cap
 * is hit. logMedia and the static describe helpers turn Media3 load events, formats, track types
 * and exception chains into one-line strings. buildReport builds a separate header text with app,
 * device, network, memory, FFmpeg and decoder details. appContext must be assigned before log
 * records anything.
 */
package unnamed;
import kotlin.Result;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.media3.decoder.ffmpeg.FfmpegLibrary;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class PlaybackDiagnostics {
    /**
     * Read by log and describeThrowable; while it is null, log drops every message and
     * describeThrowable skips redaction.
     */
    public static volatile Context appContext;
    public static final PlaybackDiagnostics INSTANCE = new PlaybackDiagnostics();

    /**
     * Cap on the report file size in bytes, about 1.5 MB, checked against the file length before
     * each append.
     */
    private static final long MAX_REPORT_BYTES = 1_500_000L;
    /**
     * Serialises the size check and the append in log, so two threads can't both pass the check
     * and overshoot the cap.
     */
    public static final Object LOCK = new Object();
    /**
     * SimpleDateFormat is not thread-safe, so it is only used inside the synchronized timestamp
     * method.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    /**
     * Once set, every later log call returns early; nothing in this file clears it, so one
     * overflow silences the report for the rest of the process.
     */
    public static volatile boolean truncated;

    static {
        // The pattern writes a literal 'Z', so the formatter must really use UTC for that suffix
        // to be correct.
        TIMESTAMP_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Missing preference means disabled, so diagnostics are opt-in.
     */
    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("PLAYBACK_DIAGNOSTICS", 0)
                .getBoolean("enabled", false);
    }

    public static File getReportFile(Context context) {
        return new File(new File(context.getFilesDir(), "diagnostics"), "vidora-playback-diagnostic.txt");
    }

    /**
     * An empty file is treated the same as no file.
     */
    public static boolean hasReportFile(Context context) {
        File file = getReportFile(context);
        return file.isFile() && file.length() > 0L;
    }

    /**
     * Synchronized on the instance because the shared formatter keeps mutable state between format
     * calls.
     */
    public synchronized String timestamp() {
        return TIMESTAMP_FORMAT.format(new Date());
    }

    public void logMedia(String tag, String title, String contentUri) {
        // Titles are cut to 160 characters, and a null title becomes empty text instead of the
        // word null.
        String safeTitle = title != null ? StringUtils.truncate(160, title) : null;
        if (safeTitle == null) safeTitle = "";
        String safeUri = UriSanitizer.sanitize(contentUri);
        log("MEDIA", "label=" + tag + " title=" + safeTitle + " uri=" + safeUri);
    }

    public void log(String category, String message) {
        Context appContext = PlaybackDiagnostics.appContext;
        // Checked on every call, so switching the preference off stops logging at once without any
        // other signal.
        if (appContext == null || !isEnabled(appContext)) return;

        // Redaction runs before the line is built, so stored user and password values never reach
        // the file or logcat.
        String safeMessage = UriSanitizer.redact(message, getCredentials(appContext));
        String line = timestamp() + " | " + StringUtils.truncate(24, category) + " | " + safeMessage + "\n";
        synchronized (LOCK) {
            if (truncated) return;
            File file = getReportFile(appContext);
            long existing = file.length();
            Charset charset = java.nio.charset.StandardCharsets.UTF_8;
            int lineBytes = line.getBytes(charset).length;
            // Example: with 1,499,950 bytes on disk and an 80-byte line, 1,500,030 is over the
            // cap, so a single truncation marker is written instead of the line and no further
            // lines follow.
            if (existing + lineBytes > MAX_REPORT_BYTES) {
                AppLocale.appendText(file, INSTANCE.timestamp() + " | SESSION | report_truncated limit_bytes=" + MAX_REPORT_BYTES + "\n", charset);
                truncated = true;
                return;
            }
            AppLocale.appendText(file, line, charset);
        }

        // Only reached when the line was appended, so logcat output stops together with the file.
        Log.d("Nova StreamDiagnostic", "[" + category + "] " + safeMessage);
    }

    public static String describeLoad(
            String action,
            String reason,
            androidx.media3.exoplayer.source.LoadEventInfo loadEventInfo,
            androidx.media3.exoplayer.source.MediaLoadData mediaLoadData
    ) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=").append(action)
                .append(" label=").append(reason)
                .append(" id=").append(loadEventInfo.loadTaskId)
                .append(" type=").append(describeTrackType(mediaLoadData.trackType))
                .append(" dataType=").append(mediaLoadData.dataType);
        androidx.media3.datasource.DataSpec dataSpec = loadEventInfo.dataSpec;
        builder.append(" requestedPos=").append(dataSpec.position)
                .append(" requestedLength=").append(dataSpec.length)
                .append(" bytes=").append(loadEventInfo.bytesLoaded)
                .append(" durationMs=").append(loadEventInfo.loadDurationMs)
                .append(" uri=").append(UriSanitizer.sanitize(loadEventInfo.uri.toString()));
        // Only a fixed set of transport-related headers is kept, matched case-insensitively by
        // lowercasing each key.
        Map responseHeaders = loadEventInfo.responseHeaders;
        Set wantedHeaders = Localizer.setOf(new String[]{
                "accept-ranges",
                "content-length",
                "content-range",
                "content-type",
                "server",
                "transfer-encoding"
        });
        ArrayList matching = new ArrayList();
        for (Object entry : responseHeaders.entrySet()) {
            String key = (String) ((Map.Entry) entry).getKey();
            if (wantedHeaders.contains(key.toLowerCase(Locale.US))) {
                matching.add(entry);
            }
        }
        String headers = ListUtils.joinToString(
                matching,
                "; ",
                null,
                null,
                new FunctionDispatcher(11),
                30
        );
        // When no wanted header is present, the response section is left out entirely.
        if (headers.length() > 0) {
            builder.append(" response={").append(headers).append("}");
        }
        return builder.toString();
    }

    public static String buildReport(Context context, String sessionId) {
        StringBuilder out = new StringBuilder();
        Object packageResult;
        // Missing package info is tolerated: the failure is wrapped and then turned into null
        // below.
        try {
            packageResult = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable th) {
            packageResult = new Result.Failure(th);
        }
        PackageInfo packageInfo = (PackageInfo) (packageResult instanceof Result.Failure ? null : packageResult);
        out.append("Nova Stream PLAYBACK DIAGNOSTIC\n");
        out.append("session_id=".concat(sessionId)).append('\n');
        out.append("created_utc=").append(INSTANCE.timestamp()).append('\n');
        String versionName;
        // A fixed fallback version name is used when package info or its version name is missing;
        // the version code falls back to a constant in the same way.
        if (packageInfo == null || (versionName = packageInfo.versionName) == null) {
            versionName = "3.0.18";
        }
        out.append("app_version=".concat(versionName)).append('\n');
        // From API 28 the long version code is read; older releases use the int field.
        out.append("app_version_code=").append(packageInfo != null ? (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode) : 89L).append('\n');
        out.append("manufacturer=").append(Build.MANUFACTURER).append('\n');
        out.append("brand=").append(Build.BRAND).append('\n');
        out.append("model=").append(Build.MODEL).append('\n');
        out.append("device=").append(Build.DEVICE).append('\n');
        out.append("product=").append(Build.PRODUCT).append('\n');
        out.append("hardware=").append(Build.HARDWARE).append('\n');
        out.append("board=").append(Build.BOARD).append('\n');
        out.append("android=").append(Build.VERSION.RELEASE).append(" sdk=").append(Build.VERSION.SDK_INT).append('\n');
        // Security patch level only exists from API 23, so older devices get a placeholder.
        out.append("security_patch=").append(Build.VERSION.SDK_INT >= 23 ? Build.VERSION.SECURITY_PATCH : "unavailable").append('\n');
        out.append("build_fingerprint=").append(Build.FINGERPRINT).append('\n');
        out.append("abis=").append(ArrayUtils.joinToString(Build.SUPPORTED_ABIS, null, 63)).append('\n');
        out.append("display=").append(context.getResources().getDisplayMetrics().widthPixels).append("x")
                .append(context.getResources().getDisplayMetrics().heightPixels).append('\n');

        Object network;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // Stays as the result when there are no capabilities for the active network (API 23+)
            // or the legacy network is not connected.
            network = "disconnected";
            if (Build.VERSION.SDK_INT >= 23) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    ArrayList transports = new ArrayList();
                    // Transport ids follow NetworkCapabilities: 3 ethernet, 1 wifi, 0 cellular, 4
                    // vpn; several can match at once, e.g. wifi plus vpn.
                    if (capabilities.hasTransport(3)) {
                        transports.add("ethernet");
                    }
                    if (capabilities.hasTransport(1)) {
                        transports.add("wifi");
                    }
                    if (capabilities.hasTransport(0)) {
                        transports.add("cellular");
                    }
                    if (capabilities.hasTransport(4)) {
                        transports.add("vpn");
                    }
                    transports.add("downKbps=" + capabilities.getLinkDownstreamBandwidthKbps());
                    transports.add("upKbps=" + capabilities.getLinkUpstreamBandwidthKbps());
                    network = ListUtils.joinToString(transports, null, null, null, null, 63);
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Legacy connection types: 0 mobile, 1 wifi, 9 ethernet, 17 vpn.
                    String label = "vpn";
                    int type = networkInfo.getType();
                    if (type == 0) {
                        label = "cellular";
                    } else if (type == 1) {
                        label = "wifi";
                    } else if (type == 9) {
                        label = "ethernet";
                    } else if (type != 17) {
                        label = "legacy:type=" + networkInfo.getType();
                    }
                    network = label;
                }
            }
        } catch (Throwable th) {
            network = new Result.Failure(th);
        }
        Throwable networkError = ResultHelper.extractThrowable(network);
        // A failure anywhere in the network probe does not abort the report; it becomes unknown:
        // plus the exception's simple class name.
        out.append("network=").append(networkError != null ? "unknown:" + networkError.getClass().getSimpleName() : (String) network).append('\n');

        Object memory;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Byte counts are divided by 1048576 to give MiB, e.g. 4294967296 bytes becomes
            // totalMb=4096.
            memory = "totalMb=" + (memoryInfo.totalMem / 1048576L) + " availMb=" + (memoryInfo.availMem / 1048576L) + " low=" + memoryInfo.lowMemory + " thresholdMb=" + (memoryInfo.threshold / 1048576L);
        } catch (Throwable th) {
            memory = new Result.Failure(th);
        }
        Throwable memoryError = ResultHelper.extractThrowable(memory);
        out.append("memory=").append(memoryError != null ? "unknown:" + memoryError.getClass().getSimpleName() : (String) memory).append('\n');

        Object ffmpegClass;
        try {
            ffmpegClass = FfmpegLibrary.class;
            // Calling a static method forces the class to initialize.
            Object loader = FfmpegLibrary.isAvailable();
        } catch (Throwable th) {
            ffmpegClass = new Result.Failure(th);
        }
        // ffmpeg_bundled is true only when the class loaded and initialized without throwing.
        out.append("ffmpeg_bundled=").append(!(ffmpegClass instanceof Result.Failure)).append(" available=").append(!(ffmpegClass instanceof Result.Failure) && FfmpegLibrary.isAvailable()).append('\n');
        out.append("codec_inventory_begin\n");

        Object inventoryResult;
        try {
            StringBuilder inventory = new StringBuilder();
            Set wantedTypes = Localizer.setOf(new String[]{"video/avc", "video/hevc", "audio/eac3", "audio/eac3-joc", "audio/ac3", "audio/mp4a-latm"});
            // Flag 1 asks MediaCodecList for all codecs, not just the regular set.
            MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
            // Encoders are left out: only the decoders matter for playback.
            java.util.Iterator codecIterator = kotlin.sequences.SequencesKt.filterNot(kotlin.collections.ArraysKt.asSequence(codecInfos), EncoderCheckFunction.INSTANCE).iterator();
            while (codecIterator.hasNext()) {
                MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) codecIterator.next();
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                ArrayList matchingTypes = new ArrayList();
                for (String supportedType : supportedTypes) {
                    // Matching lowercases the codec's type string, but the original spelling is
                    // what gets printed.
                    if (wantedTypes.contains(supportedType.toLowerCase(Locale.US))) {
                        matchingTypes.add(supportedType);
                    }
                }
                for (int i = 0; i < matchingTypes.size(); i++) {
                    String type = (String) matchingTypes.get(i);
                    Object capabilitiesResult;
                    try {
                        capabilitiesResult = mediaCodecInfo.getCapabilitiesForType(type);
                    } catch (Throwable th) {
                        capabilitiesResult = new Result.Failure(th);
                    }
                    // A failed capability query does not drop the codec: profiles become empty and
                    // maxInstances becomes -1.
                    if (capabilitiesResult instanceof Result.Failure) {
                        capabilitiesResult = null;
                    }
                    MediaCodecInfo.CodecCapabilities codecCapabilities = (MediaCodecInfo.CodecCapabilities) capabilitiesResult;
                    MediaCodecInfo.CodecProfileLevel[] codecProfileLevelArr;
                    String profiles = codecCapabilities != null && (codecProfileLevelArr = codecCapabilities.profileLevels) != null ? ArrayUtils.joinToString(codecProfileLevelArr, new FunctionDispatcher(10), 30) : null;
                    if (profiles == null) {
                        profiles = "";
                    }
                    // Hardware, software-only and vendor flags exist only from API 29; older
                    // devices get implementation=legacy.
                    String flags = Build.VERSION.SDK_INT >= 29 ? "hardware=" + mediaCodecInfo.isHardwareAccelerated() + " software=" + mediaCodecInfo.isSoftwareOnly() + " vendor=" + mediaCodecInfo.isVendor() : "implementation=legacy";
                    int max = Build.VERSION.SDK_INT < 23 || codecCapabilities == null ? -1 : codecCapabilities.getMaxSupportedInstances();
                    inventory.append("codec name=" + mediaCodecInfo.getName() + " type=" + type + " " + flags + " maxInstances=" + max + " profiles=" + profiles);
                    inventory.append('\n');
                }
            }
            inventoryResult = inventory.toString();
        } catch (Throwable th) {
            inventoryResult = new Result.Failure(th);
        }
        Throwable inventoryError = ResultHelper.extractThrowable(inventoryResult);
        // If the whole inventory fails, one error line replaces it; describeThrowable also redacts
        // stored user and password values from that text.
        out.append(inventoryError != null ? "codec_inventory_error=" + describeThrowable(inventoryError) + "\n" : (String) inventoryResult);
        out.append("codec_inventory_end\n");
        // The header ends by opening the events section; this method writes no matching end
        // marker.
        out.append("events_begin\n");
        return out.toString();
    }

    /**
     * The numbers follow Media3's track type constants; any other value, including 0, prints as
     * unknown(n).
     */
    public static String describeTrackType(int trackType) {
        if (trackType == -2) return "none";
        if (trackType == 1) return "audio";
        if (trackType == 2) return "video";
        if (trackType == 3) return "text";
        if (trackType == 4) return "image";
        if (trackType == 5) return "metadata";
        return "unknown(" + trackType + ")";
    }

    public static String describeFormat(androidx.media3.common.Format format) {
        if (format == null) return "format=<none>";
        int sampleRate = format.sampleRate;
        int height = format.height;
        StringBuilder builder = new StringBuilder();
        builder.append("id=").append(format.id == null ? "" : format.id);
        builder.append(" mime=").append(format.sampleMimeType == null ? "" : format.sampleMimeType);
        builder.append(" container=").append(format.containerMimeType == null ? "" : format.containerMimeType);
        builder.append(" codecs=").append(format.codecs == null ? "" : format.codecs);
        builder.append(" label=").append(format.label == null ? "" : format.label);
        builder.append(" lang=").append(format.language == null ? "" : format.language);
        builder.append(" bitrate=").append(format.bitrate);
        int width = format.width;
        if (width > 0 || height > 0) {
            builder.append(" video=").append(width).append("x").append(height).append("@").append(format.frameRate);
        }
        int channelCount = format.channelCount;
        // Likewise the audio part needs a channel count or sample rate, e.g. audio=2ch@48000Hz.
        if (channelCount > 0 || sampleRate > 0) {
            builder.append(" audio=").append(channelCount).append("ch@").append(sampleRate).append("Hz");
        }
        return builder.append(" maxInput=").append(format.maxInputSize).toString();
    }

    public static String describeThrowable(Throwable throwable) {
        ArrayList causes = new ArrayList();
        // Walks at most five links of the cause chain; a direct self-cause ends the walk, and
        // longer cycles are cut by the limit of five.
        for (int i = 0; i < 5 && throwable != null; i++) {
            String message = throwable.getMessage();
            causes.add(throwable.getClass().getName() + ":" + (message == null ? "" : message));
            Throwable cause = throwable.getCause();
            throwable = cause != null && cause != throwable ? cause : null;
        }
        // Example: an IOException caused by a timeout gives java.io.IOException:msg <-
        // java.net.SocketTimeoutException:msg.
        String raw = ListUtils.joinToString(causes, " <- ", null, null, null, 62);
        Context context = appContext;
        // With no appContext there is nothing to redact against, so the text is returned
        // unredacted.
        Collection credentials = context != null ? getCredentials(context) : java.util.Collections.emptyList();
        return UriSanitizer.redact(raw, credentials);
    }

    public static ArrayList getCredentials(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("XTREAM_PREFS", 0);
        String user = prefs.getString("USER", "");
        String pass = prefs.getString("PASS", "");
        // Null stored values are mapped to empty strings and then removed as blank, so redaction
        // never searches for empty text; the list has zero to two entries.
        Iterable values = CollectionUtils.listOf(new String[]{
                user == null ? "" : user,
                pass == null ? "" : pass
        });
        ArrayList credentials = new ArrayList();
        for (Object value : values) {
            if (!StringUtils.isBlank((String) value)) {
                credentials.add(value);
            }
        }
        return credentials;
    }
}
