/*
 * Reads layout attributes from an AttributeSet into four mutable fields. Each read uses the
 * field's current value as its default, so a field keeps its value when its attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeConfig {
    public int gravity;
    public float ratio;
    public int type;
    public float weight;

    public final void applyAttributes(final Context context, final AttributeSet set) {
        // The styled array is recycled once the loop ends.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleable.ATTRS);
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            // Only the indices present in the set are visited, and indices other than 0, 1, 3 and
            // 4 are ignored.
            if (index == 1) {
                this.weight = obtainStyledAttributes.getFloat(index, this.weight);
            }
            else if (index == 0) {
                final int type = this.type;
                this.type = obtainStyledAttributes.getInt(index, type);
                // The raw int read for index 0 is replaced by its entry in AttrTable.VALUES, so it
                // must be a valid index into that table.
                this.type = AttrTable.VALUES[this.type];
            }
            else if (index == 4) {
                this.gravity = obtainStyledAttributes.getInt(index, this.gravity);
            }
            else if (index == 3) {
                this.ratio = obtainStyledAttributes.getFloat(index, this.ratio);
            }
        }
        obtainStyledAttributes.recycle();
    }
}
