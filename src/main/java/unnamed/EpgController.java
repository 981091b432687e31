/*
 * Shows the program guide for the channel held in currentChannel. updateGuide sorts the given
 * entries, picks the one airing now (or else the next upcoming one), and writes its title, time
 * range, description, progress and the following entry into the root's views, in English or
 * Spanish depending on AppLocale.language. Start and end times come from epoch seconds when these
 * are positive; otherwise they are parsed from "yyyy-MM-dd HH:mm:ss" text in the default time
 * zone. Titles and descriptions go through decodeText. After every update that is not dropped, the
 * callback receives the channel id with either the shown title or a no-guide message.
 */
package unnamed;
import kotlin.text.Charsets;
import kotlinx.coroutines.Job;
import kotlin.Result;

import android.util.Base64;
import android.util.LruCache;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class EpgController {

    public final ViewContext root;
    public final GuideCallback callback;
    /**
     * -1 means no channel. updateGuide ignores results for any channel other than this one, so
     * results arriving for an earlier channel are dropped.
     */
    public int currentChannel = -1;
    public Job updater;
    /**
     * An LruCache that holds at most 24 entries, since the default size of each entry is 1.
     */
    public final LruCache<Integer, CachedEntries> textCache = new LruCache<>(24);

    public final TextView findTextView(int id) {
        return (TextView) root.findViewById(id);
    }

    /** Returns the Base64-decoded text when it decodes to readable text, otherwise the input itself. */
    public static String decodeText(String value) {
        String str = value == null ? "" : value;
        Object result;
        try {
            // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws; the exception is
            // caught below, and the original input is returned.
            byte[] decode = Base64.decode(str, 0);
            decode.getClass();
            String decoded = new String(decode, Charsets.UTF_8);
            // A blank result, or one containing U+FFFD replacement characters from invalid UTF-8
            // bytes, means the input was plain text rather than Base64.
            if (StringUtils.isBlank(decoded) || StringUtils.containsChar(decoded, '\ufffd')) {
                decoded = null;
            } else {
                int i = 0;
                while (true) {
                    if (i >= decoded.length()) {
                        break;
                    }
                    char charAt = decoded.charAt(i);
                    // Any control character other than newline or tab rejects the decoded text.
                    if (Character.isISOControl(charAt) && charAt != '\n' && charAt != '\t') {
                        decoded = null;
                        break;
                    }
                    i++;
                }
            }
            result = decoded;
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        Object text = result;
        if (result instanceof Result.Failure) {
            text = null;
        }
        String readable = (String) text;
        // A null input comes back as an empty string.
        return readable != null ? readable : str;
    }

    public EpgController(ViewContext viewContext, GuideCallback guideCallback) {
        root = viewContext;
        callback = guideCallback;
    }

    public final void updateGuide(int channelId, List list) {
        if (currentChannel != channelId) {
            return;
        }
        // The current time is taken in seconds, to match the entry timestamps.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        List sorted = ListUtils.sortedWith(list, new KeyComparator(this));
        Iterator it = sorted.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            ProgramEntry entry = (ProgramEntry) obj;
            // An entry is chosen when from <= now < until (its start and end). A missing from
            // counts as never reached and a missing until as 0.
            Long first = getStartSeconds(entry);
            if ((first != null ? first.longValue() : Long.MAX_VALUE) > currentTimeMillis) {
                continue;
            }
            Long second = getEndSeconds(entry);
            // The loop stops at the first sorted entry that passes both checks. Running out of
            // entries leaves obj null.
            if ((second != null ? second.longValue() : 0L) > currentTimeMillis) {
                break;
            }
        }
        ProgramEntry currentProgram = (ProgramEntry) obj;
        if (currentProgram == null) {
            // With no live entry, falls back to the first entry whose from is still ahead; a
            // missing from counts as never.
            Iterator it2 = sorted.iterator();
            Object obj2 = null;
            while (it2.hasNext()) {
                Object next = it2.next();
                Long second = getStartSeconds((ProgramEntry) next);
                if ((second != null ? second.longValue() : Long.MAX_VALUE) > currentTimeMillis) {
                    obj2 = next;
                    break;
                }
            }
            currentProgram = (ProgramEntry) obj2;
        }
        // With neither a live nor an upcoming entry, the unavailable texts are shown, the progress
        // bar is hidden (8 is View.GONE), and the callback is still notified.
        if (currentProgram == null) {
            findTextView(R.id.live_epg_label).setText(AppLocale.language.equals("en") ? "PROGRAM GUIDE" : "PROGRAMACIÓN");
            findTextView(R.id.tv_current_program).setText(AppLocale.language.equals("en") ? "Guide unavailable for this channel" : "Guía no disponible para este canal");
            findTextView(R.id.tv_program_time).setText("");
            findTextView(R.id.live_epg_description).setText("");
            findTextView(R.id.live_epg_next).setText("");
            root.findViewById(R.id.live_epg_progress).setVisibility(8);
            callback.onGuideUpdated(channelId, AppLocale.language.equals("en") ? "No guide available" : "Sin guía disponible");
            return;
        }
        Long from = getStartSeconds(currentProgram);
        Long until = getEndSeconds(currentProgram);
        // A fallback upcoming entry is not live. For it, the label reads PROGRAM GUIDE and the
        // progress bar stays hidden.
        boolean isLive = from != null && until != null && currentTimeMillis >= from.longValue() && currentTimeMillis < until.longValue();
        String title = decodeText(currentProgram.title());
        if (StringUtils.isBlank(title)) {
            title = AppLocale.language.equals("en") ? "Untitled program" : "Programa sin título";
        }
        findTextView(R.id.live_epg_label).setText(isLive ? (AppLocale.language.equals("en") ? "NOW" : "AHORA") : (AppLocale.language.equals("en") ? "PROGRAM GUIDE" : "PROGRAMACIÓN"));
        findTextView(R.id.tv_current_program).setText(title);
        // The time range is shown only when both times are known; otherwise a schedule-unavailable
        // text appears.
        findTextView(R.id.tv_program_time).setText((from == null || until == null) ? AppLocale.language.equals("en") ? "Schedule unavailable" : "Horario no disponible" : formatTime(from.longValue()) + " — " + formatTime(until.longValue()));
        findTextView(R.id.live_epg_description).setText(decodeText(currentProgram.description()));
        ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.live_epg_progress);
        progressBar.setVisibility(isLive ? 0 : 8);
        if (isLive) {
            from.getClass();
            // Progress is counted in thousandths: elapsed seconds × 1000, divided by the duration.
            // For example, 30 minutes into a 60-minute program gives 1800 × 1000 / 3600 = 500.
            long longValue = (currentTimeMillis - from.longValue()) * 1000;
            until.getClass();
            long longValue2 = until.longValue() - from.longValue();
            // A duration of zero or less is raised to 1 to avoid dividing by zero, and the result
            // is clamped to the range 0..1000.
            if (longValue2 < 1) {
                longValue2 = 1;
            }
            progressBar.setProgress(Localizer.clamp((int) (longValue / longValue2), 0, 1000));
        }
        // The next entry is the one after the chosen entry in sorted order. indexOf finds the
        // first element equal to the chosen entry.
        int indexOf = sorted.indexOf(currentProgram) + 1;
        List remaining = ListUtils.drop(sorted, indexOf);
        ProgramEntry nextProgram = (ProgramEntry) ListUtils.firstOrNull(remaining);
        TextView textView = findTextView(R.id.live_epg_next);
        String nextText = null;
        if (nextProgram != null) {
            String str = AppLocale.language.equals("en") ? "NEXT" : "DESPUÉS";
            Number endTimestamp = getStartSeconds(nextProgram);
            String timeText = null;
            // The time shown beside NEXT is the next entry's start, as from above.
            if (endTimestamp != null) {
                timeText = Strings.concat(" · ", formatTime(endTimestamp.longValue()));
            }
            nextText = str + (timeText == null ? "" : timeText) + "\n" + decodeText(nextProgram.title());
        }
        textView.setText(nextText != null ? nextText : "");
        callback.onGuideUpdated(channelId, title);
    }

    public static String formatTime(long seconds) {
        // Seconds are converted to milliseconds for Date, and the time is shown as 24-hour hours
        // and minutes in the default time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static Long parseTimestamp(final String value) {
        Object result = null;
        try {
            // Parses with Locale.US in the default time zone. A null value is parsed as empty
            // text, which throws, so the method returns null.
            Object obj = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value != null ? value : "");
            result = obj;
            if (obj != null) {
                // Converts milliseconds to whole seconds.
                result = (((Date) obj).getTime() / 1000);
            }
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (Long) result;
    }

    public static Long getEndSeconds(ProgramEntry entry) {
        // A non-positive epoch value counts as missing, and the text field is parsed instead. A
        // null result means neither source gave a time.
        Long seconds = entry.endEpoch();
        if (seconds != null) {
            if (seconds.longValue() <= 0) {
                seconds = null;
            }
            if (seconds != null) {
                return seconds;
            }
        }
        return parseTimestamp(entry.endTime());
    }

    public static Long getStartSeconds(ProgramEntry entry) {
        // Applies the same rule as getEndSeconds to the start fields.
        Long seconds = entry.startEpoch();
        if (seconds != null) {
            if (seconds.longValue() <= 0) {
                seconds = null;
            }
            if (seconds != null) {
                return seconds;
            }
        }
        return parseTimestamp(entry.startTime());
    }
}
