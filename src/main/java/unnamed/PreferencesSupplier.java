package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Lazy preference lookups chosen by kind: 9 the account screen's login preferences (XTREAM_PREFS). */
public final class PreferencesSupplier implements Function0<Object> {
    private final int kind;
    private final Context context;

    public PreferencesSupplier(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        if (kind == 9) {
            return context.getSharedPreferences("XTREAM_PREFS", 0);
        }
        throw new IllegalArgumentException("PreferencesSupplier kind " + kind);
    }
}
