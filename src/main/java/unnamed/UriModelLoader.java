/*
 * Adapts String or URL models to a wrapped loader. Kind 0 turns a string into a Uri and hands it
 * on only if the wrapped loader accepts that Uri. Any other kind wraps the URL in ti0 and
 * delegates without checking. a accepts every model for both kinds, so all filtering happens in b.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements w51 {
    public final int kind;
    public final w51 loader;

    public UriModelLoader(w51 loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final boolean a(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override
    public final v51 b(Object obj, int width, int height, fb1 options) {
        Uri uri;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null or empty string yields no load. A leading '/' is taken as a file path.
                // Otherwise the string is parsed, and if it has no scheme, such as "images/a.png",
                // it becomes a file Uri as well.
                if (TextUtils.isEmpty(str)) {
                    uri = null;
                } else if (str.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(str));
                } else {
                    uri = Uri.parse(str);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(str));
                    }
                }
                if (uri == null) {
                    return null;
                }
                w51 uriLoader = this.loader;
                if (uriLoader.a(uri)) {
                    return uriLoader.b(uri, width, height, options);
                }
                return null;
            default:
                URL url = (URL) obj;
                return this.loader.b(new ti0(url), width, height, options);
        }
    }
}
