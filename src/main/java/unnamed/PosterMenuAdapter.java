package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The rows of a poster menu: each label with its icon (same index) at the start. */
public final class PosterMenuAdapter extends ArrayAdapter<String> {
    public final List<Integer> icons;

    public PosterMenuAdapter(Context context, List<String> labels, List<Integer> icons) {
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, labels);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(icons.get(position), 0, 0, 0);
        text.setCompoundDrawablePadding(PosterHelper.dpToPx(getContext(), 12));
        return view;
    }
}
