package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines builders (launch, withContext) as the compiled call sites reach them, plus
 * the content sections (live, movies, series) that the remote settings leave enabled.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** launch$default: mask bit 1 leaves the context at its default (bit 2, the start, always is). */
    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /** withContext: runs block in context and resumes continuation with its result. */
    public static <T> Object runWith(CoroutineContext context,
                                     Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block,
                                     Continuation<? super T> continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** Identity hash in hex, as coroutine toString() shows it. */
    public static String hexAddress(Object o) {
        return DebugStringsKt.getHexAddress(o);
    }

    /** The enabled sections in display order: live TV, movies, series. */
    public static ArrayList<StreamType> getCategories() {
        ArrayList<StreamType> sections = new ArrayList<>();
        if (AppConfig.isLiveEnabled()) {
            sections.add(StreamType.LIVE);
        }
        if (AppConfig.isVodEnabled()) {
            sections.add(StreamType.VOD);
        }
        if (AppConfig.isSeriesEnabled()) {
            sections.add(StreamType.SERIES);
        }
        return sections;
    }

    public static ArrayList<StreamType> getContentTypes() {
        return getCategories();
    }

    public static boolean isValidCategory(StreamType type) {
        return type != null && getCategories().contains(type);
    }

    /** Changes whenever the sort order or an enabled section changes. */
    public static String getSettingsKey() {
        return AppConfig.getSortOrder() + ":" + AppConfig.isLiveEnabled() + ":" + AppConfig.isVodEnabled() + ":"
                + AppConfig.isSeriesEnabled();
    }
}
