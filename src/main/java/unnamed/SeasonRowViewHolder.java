package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One season row of the series page: the season label and its episode count; the row shows
 * the selected state for the season on screen.
 */
public final class SeasonRowViewHolder extends ViewHolderBase {
    public final SeriesAdapter adapter;
    public final LinearLayout rowView;
    public final TextView titleView;
    public final TextView countView;

    public SeasonRowViewHolder(SeriesAdapter adapter, LinearLayout row) {
        super(row);
        this.adapter = adapter;
        this.rowView = row;
        Context context = row.getContext();
        titleView = PosterHelper.createTextViewDefault(context, "", 15, 16);
        countView = PosterHelper.createTextViewDefault(context, "", 12, 24);
        countView.setTextColor(-4863789);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setFocusable(true);
        row.setClickable(true);
        // FOCUS_BLOCK_DESCENDANTS: the row takes focus and clicks as one unit.
        row.setDescendantFocusability(393216);
        int h = PosterHelper.dpToPx(context, 14);
        int v = PosterHelper.dpToPx(context, 10);
        row.setPadding(h, v, h, v);
        row.setBackground(PosterHelper.buttonBackgroundDefault(context, 10, 2));
        ViewGroup.MarginLayoutParams params = new BaseLayoutParams(-1, -2);
        params.bottomMargin = PosterHelper.dpToPx(context, 6);
        row.setLayoutParams(params);
        row.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.addView(countView, new LinearLayout.LayoutParams(-2, -2));
    }
}
