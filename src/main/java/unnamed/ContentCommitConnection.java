/*
 * Wraps an input connection so rich content committed by an input method goes first to a
 * TypeDispatcher, and reaches the wrapped connection only if the dispatcher declines it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final TypeDispatcher commitListener;

    public ContentCommitConnection(InputConnection inputConnection, TypeDispatcher typeDispatcher) {
        super(inputConnection, false);
        this.commitListener = typeDispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ContentHolder holder;
        // InputContentInfo exists only from API 25, so older devices and null input pass a null
        // holder and the dispatcher must handle that case.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            holder = null;
        } else {
            holder = new ContentHolder(8, new InputContentWrapper(inputContentInfo));
        }
        if (this.commitListener.commitContent(holder, i, bundle)) {
            return true;
        }
        // Falls back to the wrapped connection's own handling when the dispatcher returns false.
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
