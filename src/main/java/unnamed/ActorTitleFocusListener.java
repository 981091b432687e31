package unnamed;

import android.view.View;

import com.lanrivik.yorch.ActorDetailsActivity;

/** The message/retry text of an actor row took focus: the page records which row now holds focus. */
public final class ActorTitleFocusListener implements View.OnFocusChangeListener {
    private final ActorDetailsActivity activity;

    public ActorTitleFocusListener(ActorDetailsActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ActorDetailsActivity.refreshFocusedIndex(activity);
        }
    }
}
