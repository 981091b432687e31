package unnamed;

import android.view.View;

import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;

/** Series details once its category is open: the title is shown, the hidden screen appears and the episodes load. */
public final class UnlockedAction implements Task {
    private final View content;
    private final SeriesDetailsActivity activity;
    private final String name;

    public UnlockedAction(View content, SeriesDetailsActivity activity, String name, int kind) {
        this.content = content;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public Object invoke() {
        activity.tvTitle.setText(name);
        content.setVisibility(View.VISIBLE);
        activity.loadSeriesInfo();
        return Unit.INSTANCE;
    }
}
