/*
 * Builds a poster cell for EpisodePickerView entirely in code: a vertical, focusable LinearLayout
 * holding a center-cropped image above a bold title of up to two lines. The public constructor
 * creates the layout and passes it to the private one, so the same instance becomes the holder's
 * root and is then configured there. All sizes go through the host's dpToPx.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivik.yorch.R;

public final class PosterCellHolder extends ViewHolderBase {

    public final ImageView posterView;
    public final TextView titleView;

    public final EpisodePickerView host;

    public PosterCellHolder(EpisodePickerView host) {
        this(host, new LinearLayout(host.getContext()));
    }

    // The root layout is created first so it can be handed to the super constructor.
    private PosterCellHolder(EpisodePickerView host, LinearLayout linearLayout) {
        super(linearLayout);
        this.host = host;
        ImageView imageView = new ImageView(host.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.posterView = imageView;

        Context context = host.getContext();
        TextView titleText = new TextView(context);
        // -1 is View.NO_ID.
        titleText.setId(-1);
        titleText.setText("");
        titleText.setTextSize(12.0f);
        titleText.setTextColor(Color.WHITE);
        // Style 1 is Typeface.BOLD.
        titleText.setTypeface(Typeface.create("sans-serif", 1));
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setPadding(host.dpToPx(8), host.dpToPx(5), host.dpToPx(8), 0);
        this.titleView = titleText;

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setId(View.generateViewId());
        linearLayout.setFocusable(true);
        linearLayout.setClickable(true);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so the cell takes focus itself and its children never
        // do.
        linearLayout.setDescendantFocusability(393216);
        linearLayout.setPadding(host.dpToPx(3), host.dpToPx(3), host.dpToPx(3), host.dpToPx(5));
        linearLayout.setBackgroundResource(R.drawable.yorchflix_vod_action);
        // The cell is 210 dp wide and fills the parent's height (-1 is MATCH_PARENT), with a 12 dp
        // end margin before the next cell.
        ViewGroup.MarginLayoutParams layoutParams = new BaseLayoutParams(host.dpToPx(210), -1);
        layoutParams.setMarginEnd(host.dpToPx(12));
        linearLayout.setLayoutParams(layoutParams);
        // The poster gets zero height and weight 1, so it fills whatever height remains after the
        // fixed 40 dp title row.
        linearLayout.addView(this.posterView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        linearLayout.addView(this.titleView, new LinearLayout.LayoutParams(-1, host.dpToPx(40)));
    }
}
