package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrivik.yorch.R;

/**
 * A search result cell (item_search_result: poster and title) or a section heading, where the
 * whole view is the title and there is no poster.
 */
public final class SearchResultHolder extends ViewHolderBase {
    public final TextView titleView;
    public final ImageView posterView;

    public SearchResultHolder(View view) {
        super(view);
        if (view instanceof TextView) {
            titleView = (TextView) view;
            posterView = null;
        } else {
            titleView = view.findViewById(R.id.tv_search_result_title);
            posterView = view.findViewById(R.id.iv_search_result_poster);
        }
    }
}
