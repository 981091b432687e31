/*
 * Static pass-throughs to platform Drawable and TypedArray methods: build or inflate a drawable
 * from XML with a theme, and read an array's changing configurations. Each method forwards its
 * arguments unchanged and lets IOException and XmlPullParserException propagate to the caller.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableXmlHelper {

    public static Drawable createDrawableFromXml(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(res, parser, attrs, theme);
    }

    public static int getChangingConfigurations(TypedArray array) {
        return array.getChangingConfigurations();
    }

    public static void inflateDrawable(Drawable draw, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        draw.inflate(r, parser, attrs, theme);
    }
}
