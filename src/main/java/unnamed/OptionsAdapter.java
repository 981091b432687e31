/*
 * Backs a list dialog with two parallel lists. labels gives the row count and each item, and icons
 * at the same index gives the drawable resource drawn left of the label. Rows are plain TextViews
 * built in code, reused when the recycled view is already one.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of a multiscreen slot's options dialog: an icon and a label each. */
public final class OptionsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * labels and icons must have equal length. getView reads both at the same position, so a
     * shorter icons list throws IndexOutOfBoundsException.
     */
    private final List labels;
    private final List icons;

    public OptionsAdapter(Context context, List labels, List icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 16 dp in pixels. At density 2.0 the vertical padding is 32 px and the horizontal
        // padding is 48 px.
        int pad = (int) (16 * density);
        row.setPadding(pad * 3 / 2, pad, pad * 3 / 2, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(16.0f);
        row.setCompoundDrawablePadding(pad);
        row.setCompoundDrawablesWithIntrinsicBounds((Integer) icons.get(position), 0, 0, 0);
        row.setText((CharSequence) labels.get(position));
        return row;
    }
}
