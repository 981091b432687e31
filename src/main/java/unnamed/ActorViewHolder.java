package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.ActorDetailsActivity;

/**
 * One credit card in an actor's row: the poster with the title and a year or role line under it.
 */
public final class ActorViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView subtitleView;

    public ActorViewHolder(ActorDetailsActivity activity) {
        this(activity, new LinearLayout(activity));
    }

    private ActorViewHolder(ActorDetailsActivity activity, LinearLayout card) {
        super(card);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameView = PosterHelper.createTextViewDefault(activity, "", 13, 16);
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = PosterHelper.createTextViewDefault(activity, "", 11, 24);
        subtitleView.setMaxLines(1);
        subtitleView.setTextColor(-4863789);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setClickable(true);
        // FOCUS_BLOCK_DESCENDANTS: the card takes focus as one unit.
        card.setDescendantFocusability(393216);
        card.setPadding(activity.dp(3), activity.dp(3), activity.dp(3), activity.dp(5));
        card.setBackground(PosterHelper.focusBackground(activity, 10));
        ViewGroup.MarginLayoutParams params = new BaseLayoutParams(activity.dp(150), -1);
        params.setMarginEnd(activity.dp(14));
        card.setLayoutParams(params);
        // The poster takes the height the two text lines leave.
        card.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, -2);
        nameParams.topMargin = activity.dp(6);
        card.addView(nameView, nameParams);
        card.addView(subtitleView, new LinearLayout.LayoutParams(-1, -2));
    }
}
