/*
 * Orders values for sorting. When a key function is given, compare orders the key results;
 * otherwise kind picks one fixed ordering for the type that ordering expects, such as timestamps,
 * labels, image languages, codec names, address prefixes or program end times. Several orderings
 * map a missing or special value to Long.MAX_VALUE, Integer.MAX_VALUE or a high rank, so those
 * items sort last. Each branch casts both arguments, so sorting elements that do not match the
 * kind throws ClassCastException.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.room.util.TableInfo;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

// One comparator class for several orderings; kind selects the ordering used.
public final class KeyComparator implements Comparator {
    /**
     * Selects the ordering compare uses; 8 and values above 22 fall to the default branch.
     */
    public final int kind;

    /** The key of the compareBy (kind 0) or compareByDescending (other kinds) orders; null for the others. */
    private final SuspendFunction1 key;

    /**
     * No key is set, so compare always uses the switch on kind.
     */
    public KeyComparator(int i) {
        this.kind = i;
        this.key = null;
    }

    public KeyComparator(SuspendFunction1 key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    /**
     * The EpgController is not kept; this only fixes kind 12, the end-seconds order.
     */
    public KeyComparator(EpgController epgController) {
        this.kind = 12;
        this.key = null;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (key != null) {
            // The key function runs once per argument on every call, and its results are not
            // cached between calls.
            Comparable a = (Comparable) key.invoke(obj);
            Comparable b = (Comparable) key.invoke(obj2);
            return kind == 0 ? Localizer.compareValues(a, b) : Localizer.compareValues(b, a);
        }
        Long l3;
        Integer num4;
        Integer num5;
        Integer num6;
        Integer num7;
        Integer num8;
        Integer num9;
        Integer num10;
        Integer num11;
        switch (this.kind) {
            case 0:
                // An unset timestamp (Long.MIN_VALUE) is ranked as Long.MAX_VALUE, so timestamps
                // 5, MIN and 3 sort as 3, 5, MIN.
                Long l11 = Long.MAX_VALUE;
                long j = ((FullImageDialogFragment) obj).timestamp;
                if (j == Long.MIN_VALUE) {
                    l3 = l11;
                } else {
                    l3 = Long.valueOf(j);
                }
                long j2 = ((FullImageDialogFragment) obj2).timestamp;
                if (j2 != Long.MIN_VALUE) {
                    l11 = Long.valueOf(j2);
                }
                return Localizer.compareValues(l3, l11);
            case 1:
                // Newest timestamp first; here MIN_VALUE is not special and sorts last simply
                // because it is the smallest.
                return Localizer.compareValues(Long.valueOf(((FullImageDialogFragment) obj2).timestamp), Long.valueOf(((FullImageDialogFragment) obj).timestamp));
            case 3:
                // Labels in descending order; a null label counts as empty, so it sorts after
                // every non-empty label.
                String label = ((LabeledItem) obj2).getLabel();
                if (label == null) {
                    label = "";
                }
                String label2 = ((LabeledItem) obj).getLabel();
                return Localizer.compareValues(label, label2 != null ? label2 : "");
            case 2:
                // Rank: app language 0, the other of en/es 1, no language 2, anything else 3.
                String iso69913 = ((CinemaImage) obj).getIso6391();
                if (iso69913 != null) {
                    // The hashCode switch narrows to a candidate string, and the equals check then
                    // sends any other string with the same hash to rank 3.
                    switch (iso69913.hashCode()) {
                        case 0:
                            if (iso69913.equals("")) {
                                num8 = 2;
                                break;
                            }
                            num8 = 3;
                            break;
                        case 3241:
                            if (iso69913.equals("en")) {
                                // Any app language other than en ranks es 0 and en 1, so with
                                // language fr the order is es, en, null or empty, then the rest.
                                if (AppLocale.language.equals("en")) {
                                    num8 = 0;
                                    break;
                                } else {
                                    num8 = 1;
                                    break;
                                }
                            }
                            num8 = 3;
                            break;
                        case 3246:
                            if (iso69913.equals("es")) {
                                if (AppLocale.language.equals("en")) {
                                    num8 = 1;
                                    break;
                                } else {
                                    num8 = 0;
                                    break;
                                }
                            }
                            num8 = 3;
                            break;
                        default:
                            num8 = 3;
                            break;
                    }
                } else {
                    num8 = 2;
                }
                String iso69914 = ((CinemaImage) obj2).getIso6391();
                if (iso69914 != null) {
                    switch (iso69914.hashCode()) {
                        case 0:
                            if (iso69914.equals("")) {
                                num9 = 2;
                                break;
                            }
                            num9 = 3;
                            break;
                        case 3241:
                            if (iso69914.equals("en")) {
                                if (AppLocale.language.equals("en")) {
                                    num9 = 0;
                                    break;
                                } else {
                                    num9 = 1;
                                    break;
                                }
                            }
                            num9 = 3;
                            break;
                        case 3246:
                            if (iso69914.equals("es")) {
                                if (AppLocale.language.equals("en")) {
                                    num9 = 1;
                                    break;
                                } else {
                                    num9 = 0;
                                    break;
                                }
                            }
                            num9 = 3;
                            break;
                        default:
                            num9 = 3;
                            break;
                    }
                } else {
                    num9 = 2;
                }
                return Localizer.compareValues(num8, num9);
            case 4:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                // getClass() here only forces a NullPointerException when an argument is null.
                str3.getClass();
                str4.getClass();
                // The loop stops at the shorter length; when every compared position matches, the
                // shorter string comes first.
                int min = Math.min(str3.length(), str4.length());
                // The first four characters are not compared.
                for (int i = 4; i < min; i++) {
                    char charAt = str3.charAt(i);
                    char charAt2 = str4.charAt(i);
                    if (charAt != charAt2) {
                        if (Intrinsics.compare(charAt, charAt2) < 0) {
                            return -1;
                        }
                        return 1;
                    }
                }
                // Example: "abcdX" against "wxyzXY" matches at index 4, then length 5 < 6 gives
                // -1; two four-character strings always compare equal.
                int length = str3.length();
                int length2 = str4.length();
                if (length == length2) {
                    return 0;
                }
                if (length < length2) {
                    return -1;
                }
                return 1;
            case 5:
                Integer panelId = ((SavedAccount) obj).getPanelId();
                // A null panel id ranks as Integer.MAX_VALUE, so accounts without one go last and
                // tie with an actual MAX_VALUE id.
                Integer valueOf = panelId != null ? Integer.valueOf(panelId.intValue()) : Integer.MAX_VALUE;
                Integer panelId2 = ((SavedAccount) obj2).getPanelId();
                return Localizer.compareValues(valueOf, panelId2 != null ? Integer.valueOf(panelId2.intValue()) : Integer.MAX_VALUE);
            case 6:
                // Longest string first; strings of equal length tie.
                return Localizer.compareValues(Integer.valueOf(((String) obj2).length()), Integer.valueOf(((String) obj).length()));
            case 7:
                // 192.168.x addresses first, then 10.x, then the rest.
                String str5 = (String) obj;
                // Two addresses in the same group compare equal, so the order inside a group is
                // left to the sort.
                if (StringUtils.startsWith(str5, "192.168.", false)) {
                    num6 = 0;
                } else if (StringUtils.startsWith(str5, "10.", false)) {
                    num6 = 1;
                } else {
                    num6 = 2;
                }
                String str6 = (String) obj2;
                if (StringUtils.startsWith(str6, "192.168.", false)) {
                    num7 = 0;
                } else if (StringUtils.startsWith(str6, "10.", false)) {
                    num7 = 1;
                } else {
                    num7 = 2;
                }
                return Localizer.compareValues(num6, num7);
            case 9:
                // Natural ordering; both arguments must be mutually Comparable.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 10:
                String name = ((LiveStream) obj).getName();
                // Lowercasing with Locale.ROOT gives a case-insensitive name order that does not
                // change with the device locale.
                Locale locale = Locale.ROOT;
                String lowerCase2 = name.toLowerCase(locale);
                lowerCase2.getClass();
                String lowerCase3 = ((LiveStream) obj2).getName().toLowerCase(locale);
                lowerCase3.getClass();
                return Localizer.compareValues(lowerCase2, lowerCase3);
            case 11:
                // Ordered by the title AppLocale.localizedTitle returns for each program.
                return Localizer.compareValues(AppLocale.localizedTitle((ProgramEntry) obj), AppLocale.localizedTitle((ProgramEntry) obj2));
            case 12:
                Long valueOf2 = EpgController.getEndSeconds((ProgramEntry) obj);
                // A null end time ranks as Long.MAX_VALUE, so those programs go last.
                Long valueOf3 = valueOf2 != null ? Long.valueOf(valueOf2.longValue()) : Long.MAX_VALUE;
                Long valueOf4 = EpgController.getEndSeconds((ProgramEntry) obj2);
                return Localizer.compareValues(valueOf3, valueOf4 != null ? Long.valueOf(valueOf4.longValue()) : Long.MAX_VALUE);
            case 13:
                // History items are ordered newest first.
                return Localizer.compareValues(Long.valueOf(((HistoryItem) obj2).getTimestamp()), Long.valueOf(((HistoryItem) obj).getTimestamp()));
            case 14:
                // Continue-watching entries, newest first by their history item's timestamp.
                return Localizer.compareValues(Long.valueOf(((ContentEntry) obj2).source.getTimestamp()), Long.valueOf(((ContentEntry) obj).source.getTimestamp()));
            case 15:
                // Ascending variable id (constraintlayout solver variables).
                return ((SolverVariable) obj).id - ((SolverVariable) obj2).id;
            case 16:
                String str7 = ((MediaCodecInfo) obj).name;
                str7.getClass();
                // The OMX.google H.264 decoder ranks 0, c2.android.avc.decoder ranks 1 and every
                // other codec ranks 10; names are matched ignoring case.
                if (str7.equalsIgnoreCase("OMX.google.h264.decoder")) {
                    num4 = 0;
                } else if (str7.equalsIgnoreCase("c2.android.avc.decoder")) {
                    num4 = 1;
                } else {
                    num4 = 10;
                }
                String str8 = ((MediaCodecInfo) obj2).name;
                str8.getClass();
                if (str8.equalsIgnoreCase("OMX.google.h264.decoder")) {
                    num5 = 0;
                } else if (str8.equalsIgnoreCase("c2.android.avc.decoder")) {
                    num5 = 1;
                } else {
                    num5 = 10;
                }
                return Localizer.compareValues(num4, num5);
            case 17:
                String str9 = ((MediaCodecInfo) obj).name;
                str9.getClass();
                // Here the c2.android AAC decoder ranks 100, after every other codec at 10, while
                // the OMX.google one stays first at 0.
                if (str9.equalsIgnoreCase("OMX.google.aac.decoder")) {
                    num10 = 0;
                } else if (str9.equalsIgnoreCase("c2.android.aac.decoder")) {
                    num10 = 100;
                } else {
                    num10 = 10;
                }
                String str10 = ((MediaCodecInfo) obj2).name;
                str10.getClass();
                if (str10.equalsIgnoreCase("OMX.google.aac.decoder")) {
                    num11 = 0;
                } else if (str10.equalsIgnoreCase("c2.android.aac.decoder")) {
                    num11 = 100;
                } else {
                    num11 = 10;
                }
                return Localizer.compareValues(num10, num11);
            case 18:
                // Ascending by the entry's Integer key; kinds 18 and 19 give the same order.
                return Localizer.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 19:
                return Localizer.compareValues((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 20:
                // Room's TableInfo: columns by name (kind 20) and indices by name (kind 21).
                return Localizer.compareValues(((TableInfo.Column) obj).name, ((TableInfo.Column) obj2).name);
            case 21:
                return Localizer.compareValues(((TableInfo.Index) obj).name, ((TableInfo.Index) obj2).name);
            case 22:
                Long valueOf5 = ((ProgramEntry) obj).getStopTime();
                // Kind 22 and the default branch both sort by stop time ascending, with a null
                // stop time ranked Long.MAX_VALUE so it sorts last.
                Long valueOf6 = valueOf5 != null ? Long.valueOf(valueOf5.longValue()) : Long.MAX_VALUE;
                Long valueOf7 = ((ProgramEntry) obj2).getStopTime();
                return Localizer.compareValues(valueOf6, valueOf7 != null ? Long.valueOf(valueOf7.longValue()) : Long.MAX_VALUE);
            default:
                Long valueOf8 = ((ProgramEntry) obj).getStopTime();
                Long valueOf9 = valueOf8 != null ? Long.valueOf(valueOf8.longValue()) : Long.MAX_VALUE;
                Long valueOf10 = ((ProgramEntry) obj2).getStopTime();
                return Localizer.compareValues(valueOf9, valueOf10 != null ? Long.valueOf(valueOf10.longValue()) : Long.MAX_VALUE);
        }
    }
}
