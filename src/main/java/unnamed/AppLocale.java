package unnamed;

import android.app.Activity;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The app's UI language under the name most screens use: language is AppConfig.language itself
 * (inherited, so SettingsStore's start-up value and this name never differ). Also the small
 * helpers the callers reach under the same name: EPG times of a programme, the catch-up check,
 * and pieces of the kotlin stdlib and media3 logging. TextIndentKt extends it.
 */
public class AppLocale extends AppConfig {
    /** Language code as the pairing page reads it; set with the language. */
    public static String languageCode = "es";

    protected AppLocale() {
    }

    /** Applies a new language ("en" or "es") to the code's texts and the resources, and rebuilds the screen so its texts are chosen again. */
    public static void setLocale(Activity activity, String code) {
        SettingsStore.applyLanguage(code);
        SettingsStore.applyLocale(activity);
        languageCode = language;
        activity.recreate();
    }

    /** Start of a programme in epoch seconds, or null when it has none. */
    public static Long programStart(ProgramEntry program) {
        return EpgController.getStartSeconds(program);
    }

    /** End of a programme in epoch seconds, or null when it has none. */
    public static Long programEnd(ProgramEntry program) {
        return EpgController.getEndSeconds(program);
    }

    /** Sort key of the guide (compareBy on the start time). */
    public static Long localizedTitle(ProgramEntry program) {
        return programStart(program);
    }

    /**
     * A programme can be replayed when the channel has an archive and the programme started
     * within the archive window (it may still be airing).
     */
    public static boolean isCatchupAvailable(LiveStream channel, ProgramEntry program, long nowSeconds) {
        Long start = programStart(program);
        if (channel.getTvArchive() != 1 || channel.getArchiveDays() <= 0 || start == null) {
            return false;
        }
        return start <= nowSeconds && start >= nowSeconds - channel.getArchiveDays() * 86400L;
    }

    public static void appendText(File file, String text, Charset charset) {
        FilesKt.appendText(file, text, charset);
    }

    public static <T> void appendElement(Appendable out, T element, Function1<? super T, ? extends CharSequence> transform) {
        StringsKt.appendElement(out, element, transform);
    }

    /** room's column lookup of the catalogue queries (SQLiteStatementUtil.getColumnIndexOrThrow). */
    public static int getColumnIndex(androidx.sqlite.SQLiteStatement statement, String name) {
        return androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.w(tag, message, throwable);
    }
}
