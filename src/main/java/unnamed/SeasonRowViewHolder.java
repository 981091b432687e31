package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/** A season row of the series screen: season label and its episode count. */
public final class SeasonRowViewHolder extends ViewHolderBase {
    public final LinearLayout rowView;
    public final TextView titleView;
    public final TextView countView;

    public SeasonRowViewHolder(SeriesAdapter adapter, LinearLayout root) {
        super(root);
        Context context = root.getContext();
        this.rowView = root;
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setId(View.generateViewId());
        root.setFocusable(true);
        root.setClickable(true);
        root.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        root.setBackgroundResource(R.drawable.yorchflix_vod_action);
        int pad = PosterCard.dp(context, 10);
        root.setPadding(pad, pad, pad, pad);
        BaseLayoutParams params = new BaseLayoutParams(-1, -2);
        params.bottomMargin = PosterCard.dp(context, 6);
        root.setLayoutParams(params);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.titleView = PosterCard.line(column, 16.0f, 0xFFFFFFFF, 1);
        this.countView = PosterCard.line(column, 12.0f, 0xFFB5C7D3, 1);
    }

    /** The row's position in its adapter, or -1 while it is not bound. */
    public int position() {
        return getBindingAdapterPosition();
    }
}
