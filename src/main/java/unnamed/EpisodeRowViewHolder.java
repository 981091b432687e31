package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/** An episode row of the series screen: still image, "S1  EP2" header, title, plot and watched bar. */
public final class EpisodeRowViewHolder extends ViewHolderBase {
    public final LinearLayout rowView;
    public final ImageView imageView;
    public final TextView headerView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ProgressBar progressBar;

    public EpisodeRowViewHolder(SeriesAdapter adapter, LinearLayout root) {
        super(root);
        Context context = root.getContext();
        this.rowView = root;
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setId(View.generateViewId());
        root.setFocusable(true);
        root.setClickable(true);
        root.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        root.setBackgroundResource(R.drawable.yorchflix_vod_action);
        int pad = PosterCard.dp(context, 8);
        root.setPadding(pad, pad, pad, pad);
        BaseLayoutParams params = new BaseLayoutParams(-1, -2);
        params.bottomMargin = PosterCard.dp(context, 8);
        root.setLayoutParams(params);

        this.imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(PosterCard.dp(context, 192), PosterCard.dp(context, 108));
        imageParams.setMarginEnd(PosterCard.dp(context, 14));
        root.addView(imageView, imageParams);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.headerView = PosterCard.line(column, 12.0f, 0xFFB5C7D3, 1);
        this.titleView = PosterCard.line(column, 16.0f, 0xFFFFFFFF, 1);
        this.descriptionView = PosterCard.line(column, 13.0f, 0xFFB5C7D3, 3);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(-1, PosterCard.dp(context, 4));
        barParams.topMargin = PosterCard.dp(context, 6);
        column.addView(progressBar, barParams);
    }

    /** The row's position in its adapter, or -1 while it is not bound. */
    public int position() {
        return getBindingAdapterPosition();
    }
}
