package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;
import java.lang.ref.WeakReference;

/**
 * The library role R8 merged into SampleQueue, moved out of it verbatim: appcompat
 * AppCompatTextHelper's font callback (applyTypeface), which writes the helper's package-private
 * typeface state. The served appcompat library runs its own copy of this code and no app call site
 * uses it. This file stays out of the build (pom.xml exclude list) because it reaches that library's
 * package-private internals.
 */
public final class SampleQueueLibraryRoles {
    public Object timestamps;
    public Object values;
    public int head;
    public int size;

    /**
     * In this form head is passed as the weight, with -1 meaning none, and bit 2 of size selects
     * italic. Below API 28 the typeface is used unchanged.
     */
    public final void applyTypeface(Typeface typeface) {
        Typeface typeface2;
        int i;
        if (Build.VERSION.SDK_INT < 28 || (i = this.head) == -1) {
            typeface2 = typeface;
        } else {
            typeface2 = Typeface.create(typeface, i, (this.size & 2) != 0);
        }
        TypefaceState state = (TypefaceState) this.values;
        WeakReference weakReference = (WeakReference) this.timestamps;
        if (state.asyncFontPending) {
            state.fontTypeface = typeface2;
            TextView textView = (TextView) weakReference.get();
            if (textView != null) {
                // An attached view gets the typeface via post onto its own thread. A detached one
                // is set directly.
                if (textView.isAttachedToWindow()) {
                    textView.post(new TypefaceApplyRunnable(textView, typeface2, state.style));
                } else {
                    textView.setTypeface(typeface2, state.style);
                }
            }
        }
    }
}
