package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One episode row of the series page: a 16:9 still with the watched-progress bar along its
 * bottom, then the "S1  EP2" header, the title and two lines of plot.
 */
public final class EpisodeRowViewHolder extends ViewHolderBase {
    public final SeriesAdapter adapter;
    public final LinearLayout rowView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView headerView;
    public final TextView titleView;
    public final TextView descriptionView;

    public EpisodeRowViewHolder(SeriesAdapter adapter, LinearLayout row) {
        super(row);
        this.adapter = adapter;
        this.rowView = row;
        Context context = row.getContext();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        progressBar.setProgressTintList(ColorStateList.valueOf(-1703918));
        progressBar.setVisibility(8);
        headerView = PosterHelper.createTextViewDefault(context, "", 12, 16);
        headerView.setTextColor(-1703918);
        titleView = PosterHelper.createTextViewDefault(context, "", 16, 16);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView = PosterHelper.createTextViewDefault(context, "", 13, 24);
        descriptionView.setTextColor(-4863789);
        descriptionView.setMaxLines(2);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setFocusable(true);
        row.setClickable(true);
        // FOCUS_BLOCK_DESCENDANTS: the row takes focus and clicks as one unit.
        row.setDescendantFocusability(393216);
        int pad = PosterHelper.dpToPx(context, 8);
        row.setPadding(pad, pad, pad, pad);
        row.setBackground(PosterHelper.buttonBackgroundDefault(context, 12, 2));
        ViewGroup.MarginLayoutParams params = new BaseLayoutParams(-1, -2);
        params.bottomMargin = PosterHelper.dpToPx(context, 8);
        row.setLayoutParams(params);

        FrameLayout still = new FrameLayout(context);
        still.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1, PosterHelper.dpToPx(context, 4), Gravity.BOTTOM);
        still.addView(progressBar, barParams);
        LinearLayout.LayoutParams stillParams = new LinearLayout.LayoutParams(PosterHelper.dpToPx(context, 160), PosterHelper.dpToPx(context, 90));
        stillParams.setMarginEnd(PosterHelper.dpToPx(context, 16));
        row.addView(still, stillParams);

        LinearLayout text = new LinearLayout(context);
        text.setOrientation(LinearLayout.VERTICAL);
        text.addView(headerView);
        text.addView(titleView);
        LinearLayout.LayoutParams plotParams = new LinearLayout.LayoutParams(-1, -2);
        plotParams.topMargin = PosterHelper.dpToPx(context, 4);
        text.addView(descriptionView, plotParams);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
    }
}
