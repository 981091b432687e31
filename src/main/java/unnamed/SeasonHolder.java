/*
 * Builds a category row for the browse side list in code rather than from a layout: a horizontal
 * LinearLayout in which the name text takes the spare width and the count text sits at the end.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/** A category row of the browse screen's side list: the category name and its title count. */
public final class SeasonHolder extends ViewHolderBase {
    public final TextView nameView;
    public final TextView countView;

    public SeasonHolder(CinemaBrowseView browse) {
        super(new LinearLayout(browse.getContext()));
        LinearLayout root = (LinearLayout) itemView;
        Context context = root.getContext();
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setId(View.generateViewId());
        root.setFocusable(true);
        root.setClickable(true);
        // Focus stops at the row itself and never reaches the two TextViews inside it.
        root.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
        root.setBackgroundResource(R.drawable.yorchflix_vod_action);
        int pad = PosterCard.dp(context, 10);
        root.setPadding(pad, PosterCard.dp(context, 8), pad, PosterCard.dp(context, 8));
        // The row fills the parent's width and wraps its content's height (-1 and -2 are the
        // MATCH_PARENT and WRAP_CONTENT values).
        root.setLayoutParams(new BaseLayoutParams(-1, -2));
        this.nameView = new TextView(context);
        nameView.setTextSize(15.0f);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setSingleLine(true);
        // Width 0 with weight 1 gives the name all the width the count leaves, so a long name is
        // cut off within its single line instead of pushing the count out.
        root.addView(nameView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.countView = new TextView(context);
        countView.setTextSize(12.0f);
        countView.setTextColor(0xFFB5C7D3);
        root.addView(countView, new LinearLayout.LayoutParams(-2, -2));
    }
}
