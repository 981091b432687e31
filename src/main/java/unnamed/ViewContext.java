package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of the app's activities (callers also knew it as BaseActivity, Activity2 and s6). */
public class ViewContext extends AppCompatActivity {
    /** False once the activity is finishing or destroyed: late callbacks check it before touching views. */
    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }
}
