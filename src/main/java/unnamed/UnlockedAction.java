package unnamed;

import android.view.View;

import com.lanrivik.yorch.SeriesDetailsActivity;

import kotlin.Unit;

/** The series passed the category PIN check: the hidden screen is shown with its title and the series info loads. */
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
    public Object execute() {
        content.setVisibility(View.VISIBLE);
        activity.tvTitle.setText(name);
        activity.loadSeriesInfo();
        return Unit.INSTANCE;
    }
}
