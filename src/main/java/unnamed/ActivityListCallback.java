/*
 * Receives a list from whoever invokes it and passes it to the UI thread of the activity it was
 * built for. The list is wrapped in an ApplyListRunnable together with the stored flag and task.
 */
package unnamed;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

import java.util.List;

public final class ActivityListCallback implements OneArgFunction {
    public final int kind;
    public final ViewContext context;
    public final boolean flag;
    public final Task callback;

    public ActivityListCallback(ViewContext context, boolean flag, Task callback, int kind) {
        this.kind = kind;
        this.context = context;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = UnitValue.INSTANCE;
        ViewContext activity = this.context;
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) activity;
                List list = (List) obj;
                boolean splashPending = LoginActivity.pendingSplashReturn;
                loginActivity.runOnUiThread(new ApplyListRunnable(list, loginActivity, this.flag, this.callback, 0));
                break;
            // Every kind other than 0 takes this branch, so the context must then be a
            // MainActivity or the cast throws ClassCastException; the runnable gets tag 1 instead
            // of 0.
            default:
                MainActivity mainActivity = (MainActivity) activity;
                List list2 = (List) obj;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                mainActivity.runOnUiThread(new ApplyListRunnable(list2, mainActivity, this.flag, this.callback, 1));
                break;
        }
        return unit;
    }
}
