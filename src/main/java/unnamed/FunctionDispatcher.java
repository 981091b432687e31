/*
 * Packs many small one-argument functions into one class: the caseIndex given at construction
 * picks which body invoke runs on its input. The bodies cover hex formatting, string tests,
 * network interface and IPv4 filtering, translation selection, codec descriptions, field
 * extraction with defaults, and closing an HTTP response. Anything thrown inside a body, checked
 * exceptions included, is rethrown as-is through rethrow. The input must have the type the chosen
 * case casts to, or invoke throws ClassCastException.
 */
package unnamed;
import kotlin.Unit;

import android.media.MediaCodecInfo;
import android.net.LinkAddress;

import com.lanrivik.yorch.SeriesDetailsActivity;

import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FunctionDispatcher implements SuspendFunction1 {
    public final int caseIndex;

    @Override
    public final Object invoke(Object input) {
        try {
            // result is the empty string used as the default title in cases 22, 24 and 26.
            String result = "";
            int caseIndex = this.caseIndex;
            boolean returnVal = true;
            Unit unit = Unit.INSTANCE;
            switch (caseIndex) {
                case 0: {
                    Byte value = (Byte) input;
                    // Formats one byte as two lowercase hex digits. Formatter treats a negative
                    // Byte as unsigned, so 10 gives "0a" and -1 gives "ff".
                    return String.format("%02x", value);
                }
                case 1: {
                    String title = (String) input;
                    title.getClass();
                    return !StringUtils.isBlank(title);
                }
                case 2: {
                    NetworkInterface networkInterface = (NetworkInterface) input;
                    // Keeps interfaces that are up and not loopback.
                    return (networkInterface.isUp() && !networkInterface.isLoopback()) ? true : false;
                }
                case 3: {
                    NetworkInterface networkInterface = (NetworkInterface) input;
                    // Collections.list turns the address enumeration into a list, so it can be
                    // returned as a sequence.
                    ArrayList list = Collections.list(networkInterface.getInetAddresses());
                    return kotlin.collections.CollectionsKt.asSequence(list);
                }
                case 4: {
                    Inet4Address inet4Address = (Inet4Address) input;
                    inet4Address.getClass();
                    // Accepts only site-local IPv4 addresses that are not loopback.
                    return (!inet4Address.isLoopbackAddress() && inet4Address.isSiteLocalAddress()) ? true : false;
                }
                case 5: {
                    Inet4Address inet4Address = (Inet4Address) input;
                    inet4Address.getClass();
                    return inet4Address.getHostAddress();
                }
                case 6: {
                    Integer index = (Integer) input;
                    // Only checks the index for null and yields Unit.
                    index.getClass();
                    return unit;
                }
                case 7: {
                    LinkAddress linkAddress = (LinkAddress) input;
                    return linkAddress.getAddress();
                }
                case 8: {
                    TmdbTranslationSet tmdbTranslationSet = (TmdbTranslationSet) input;
                    tmdbTranslationSet.getClass();
                    String language = tmdbTranslationSet.getLanguage();
                    // True for a translation whose language is "es".
                    return Checks.areEqual(language, "es");
                }
                case 9: {
                    TmdbTranslationSet tmdbTranslationSet = (TmdbTranslationSet) input;
                    tmdbTranslationSet.getClass();
                    TmdbTranslationData tmdbTranslationData = tmdbTranslationSet.getTranslationData();
                    // Returns the translation data when its title, or failing that its overview,
                    // has non-blank text; missing data, or both fields blank, gives null.
                    if (tmdbTranslationData != null) {
                        String information = tmdbTranslationData.getTitle();
                        if (information != null && !StringUtils.isBlank(information)) {
                            return tmdbTranslationData;
                        }

                        String message = tmdbTranslationData.getOverview();
                        if (message != null && !StringUtils.isBlank(message)) {
                            return tmdbTranslationData;
                        }
                    }

                    return null;
                }
                case 10: {
                    MediaCodecInfo.CodecProfileLevel encoderLevel = (MediaCodecInfo.CodecProfileLevel) input;
                    // Joins profile and level with a colon; profile 8 and level 256 give "8:256".
                    String m = (new StringBuilder(String.valueOf(encoderLevel.profile))).append(':').append(encoderLevel.level).toString();
                    return m;
                }
                case 11: {
                    Map.Entry entry = (Map.Entry) input;
                    entry.getClass();
                    List values = (List) entry.getValue();

                    // Builds "key=v1,v2" from an entry whose value is a list; the comma-joined
                    // values first go through StringUtils.truncate with 300.
                    String prop = (String) entry.getKey() + "=" + StringUtils.truncate(300, ListUtils.join(values, ",", null, null, null, 62));
                    return prop;
                }
                case 12: {
                    String value = (String) input;
                    value.getClass();
                    String string = StringUtils.trim(value).toString();
                    return string;
                }
                case 13: {
                    String value = (String) input;
                    value.getClass();
                    // Only the empty string is rejected; a string of spaces passes.
                    returnVal = value.length() <= 0 ? false : true;
                    return returnVal;
                }
                case 14: {
                    androidx.media3.exoplayer.mediacodec.MediaCodecInfo codecInfo = (androidx.media3.exoplayer.mediacodec.MediaCodecInfo) input;
                    codecInfo.getClass();
                    // Cases 14 and 15 both return the codec name after null-checking it.
                    String name = codecInfo.name;
                    name.getClass();
                    return name;
                }
                case 15: {
                    androidx.media3.exoplayer.mediacodec.MediaCodecInfo codecInfo = (androidx.media3.exoplayer.mediacodec.MediaCodecInfo) input;
                    codecInfo.getClass();
                    String name = codecInfo.name;
                    name.getClass();
                    return name;
                }
                case 16: {
                    SeriesInfo2 series = (SeriesInfo2) input;
                    series.getClass();
                    // Cases 16 and 17 return the series id or the stream id.
                    return series.getSeriesId();
                }
                case 17: {
                    VodStream vodStream = (VodStream) input;
                    vodStream.getClass();
                    return vodStream.getStreamId();
                }
                case 19:
                    // True only for null input.
                    return (input == null) ? true : false;
                case 20:
                    return input;
                case 21: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    // Cases 21, 23 and 25 give the episode number, or 0 when it is absent; cases
                    // 22, 24 and 26 give the title, or the empty string.
                    Integer number = episode.getEpisodeNumber();
                    return number != null ? number : Integer.valueOf(0);
                }
                case 22: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    String title = episode.getTitle();
                    return title != null ? title : result;
                }
                case 23: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    Integer value = episode.getEpisodeNumber();
                    return value == null ? Integer.valueOf(0) : value;
                }
                case 24: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    String value = episode.getTitle();
                    return value != null ? value : result;
                }
                case 25: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    Integer value = episode.getEpisodeNumber();
                    return value == null ? Integer.valueOf(0) : value;
                }
                case 26: {
                    EpisodeItem episode = (EpisodeItem) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    episode.getClass();
                    String value = episode.getTitle();
                    return value != null ? value : result;
                }
                case 27: {
                    String text = (String) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    text.getClass();
                    // Text that does not parse, such as "abc", maps to Integer.MAX_VALUE
                    // (2147483647), which is above any parsed value; "12" maps to 12.
                    Integer value = IntParser.parseIntOrNull(text);
                    return value == null ? Integer.valueOf(Integer.MAX_VALUE) : value;
                }
                case 28: {
                    String str = (String) input;
                    int temp = SeriesDetailsActivity.ZERO_VALUE;
                    str.getClass();
                    return str;
                }
                default: {
                    // Indexes without a case above, including 18 and any above 28, land here. The
                    // input is treated as an OkHttp response, and its body is closed if present.
                    okhttp3.Response display = (okhttp3.Response) input;
                    okhttp3.ResponseBody link = display.body();
                    if (link != null) {
                        link.close();
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged; the RuntimeException return type only
            // lets this line be written as a throw.
            throw rethrow(thrown);
        }
    }

    public FunctionDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is wrapped and no throws clause is
        // needed for checked types.
        throw (T) thrown;
    }
}
