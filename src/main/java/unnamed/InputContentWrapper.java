/*
 * Adapts an InputContentInfo to ClipboardItem, forwarding each getter to the wrapped object.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wrapper for the system framework's {@link InputContentInfo}.
 */
public final class InputContentWrapper implements ClipboardItem {
  public final InputContentInfo info;

  public InputContentWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
    info = new InputContentInfo(contentUri, description, linkUri);
  }

  /**
   * Casts the untyped argument, so anything other than an InputContentInfo fails here with
   * ClassCastException.
   */
  public InputContentWrapper(Object object) {
    info = (InputContentInfo) object;
  }

  @Override
  public final ClipDescription getClipDescription() {
    return info.getDescription();
  }

  @Override
  public final Object getContent() {
    return info;
  }

  @Override
  public final Uri getContentUri() {
    return info.getContentUri();
  }

  /**
   * Maps clear to requestPermission, which asks for temporary read access to the content URI.
   */
  @Override
  public final void clear() {
    info.requestPermission();
  }

  /**
   * Reports the link URI given at construction as the thumbnail.
   */
  @Override
  public final Uri getThumbnailUri() {
    return info.getLinkUri();
  }
}
