package unnamed;

import com.lanrivik.yorch.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Panel config answer on the home screen: the screen is refreshed (DispatchRunnable mode 2),
 * and its content rebuilt when the sync flag read before the fetch no longer matches.
 */
public final class ConfigCallback implements Function1<Object, Unit> {
    private final MainActivity activity;
    private final boolean syncEnabledBefore;

    public ConfigCallback(MainActivity activity, boolean syncEnabledBefore) {
        this.activity = activity;
        this.syncEnabledBefore = syncEnabledBefore;
    }

    @Override
    public Unit invoke(Object config) {
        activity.runOnUiThread(new DispatchRunnable(activity, syncEnabledBefore, 2));
        return Unit.INSTANCE;
    }
}
