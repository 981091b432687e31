package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One poster card in a details page's title row: the poster with its title under it.
 */
public final class EpisodeViewHolder extends ViewHolderBase {
    public final ImageView imageView;
    public final TextView titleView;

    public EpisodeViewHolder(CinemaDetailPresenter presenter) {
        this(presenter, new LinearLayout(presenter.activity));
    }

    private EpisodeViewHolder(CinemaDetailPresenter presenter, LinearLayout card) {
        super(card);
        Context context = card.getContext();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        titleView = PosterHelper.createTextViewDefault(context, "", 12, 16);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setFocusable(true);
        card.setClickable(true);
        // FOCUS_BLOCK_DESCENDANTS: the card takes focus as one unit.
        card.setDescendantFocusability(393216);
        int pad = CinemaDetailPresenter.dpToPx(presenter, 3);
        card.setPadding(pad, pad, pad, pad);
        card.setBackground(PosterHelper.focusBackground(context, 10));
        ViewGroup.MarginLayoutParams params = new BaseLayoutParams(CinemaDetailPresenter.dpToPx(presenter, 130), -1);
        params.setMarginEnd(CinemaDetailPresenter.dpToPx(presenter, 12));
        card.setLayoutParams(params);
        card.addView(imageView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        card.addView(titleView, new LinearLayout.LayoutParams(-1, CinemaDetailPresenter.dpToPx(presenter, 36)));
    }
}
