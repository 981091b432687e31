/*
 * Contract for a clipboard entry that exposes its description, content and URIs and can ask for
 * permission.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipboardItem {
    void requestPermission();

    ClipDescription getClipDescription();

    Object getContent();

    Uri getContentUri();

    Uri getThumbnailUri();
}
