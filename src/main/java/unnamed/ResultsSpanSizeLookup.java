package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrivik.yorch.R;

/** Spans of the 4-column search results: a section heading takes the whole row, a result one cell. */
public final class ResultsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private static final int HEADING_TYPE = 1;
    private final Activity activity;

    public ResultsSpanSizeLookup(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView results = activity.findViewById(R.id.rv_search_results);
        RecyclerView.Adapter<?> adapter = results != null ? results.getAdapter() : null;
        return adapter != null && position < adapter.getItemCount() && adapter.getItemViewType(position) == HEADING_TYPE ? 4 : 1;
    }
}
