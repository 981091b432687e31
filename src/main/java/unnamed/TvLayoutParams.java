/*
 * Layout params that extend LinearLayoutParams with per-child boolean flags and row and column
 * indices. The three constructors cover the size, XML-attribute and copy forms. Each leaves the
 * added fields at their Java defaults of false and 0, and the copy form does not copy them either.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class TvLayoutParams extends LinearLayoutParams {
    public boolean pinned;
    public int columnIndex;
    public int rowIndex;
    public boolean animating;
    public boolean selected;
    public boolean visible;

    public TvLayoutParams(int width, int height) {
        super(width, height);
    }

    public TvLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TvLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
