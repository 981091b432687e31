package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/**
 * Focus look of a movie (kind 2) or series (kind 7) category row: the focused label turns white
 * and scrolls when too long; it returns to the secondary text colour when focus leaves.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    private final TextView label;

    public FocusChangeListener(int kind, MovieCategoryViewHolder holder) {
        this.label = holder.titleView;
    }

    public FocusChangeListener(int kind, SeriesCategoryViewHolder holder) {
        this.label = holder.titleView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        label.setTextColor(hasFocus ? 0xFFFFFFFF : ConfigReader.getColor(label.getContext(), R.color.text_secondary));
        label.setSelected(hasFocus);
    }
}
