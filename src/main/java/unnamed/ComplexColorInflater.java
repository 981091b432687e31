/*
 * Reads attributes from XML-inflated resources, checking through the parser that the attribute is
 * present in the android namespace before reading its value from a TypedArray. loadComplexColor
 * and getOptionalString both depend on hasAttribute for that check. obtainAttributes picks themed
 * or unthemed resolution depending on whether a theme is given.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.TypedArrayUtils;

import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParser;

public abstract class ComplexColorInflater {
    public static WeakReference themeRef;

    /**
     * Returns the attribute's complex color, or a ComplexColorCompat with color 0 when the attribute is absent or
     * inflation fails.
     */
    public static ComplexColorCompat loadComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (hasAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            // Types 28 to 31 are TypedValue's inline color-int types, so the raw color in data is
            // used directly.
            if (typedValue.type >= 28 && typedValue.type <= 31) {
                return TypedArrayUtils.getNamedComplexColor(typedArray, xmlPullParser, theme, str, i, typedValue.data);
            }
            Resources resources = typedArray.getResources();
            // Anything else is treated as a resource reference and inflated. A failed inflation is
            // logged and falls through to the default below.
            int resourceId = typedArray.getResourceId(i, 0);
            ComplexColorCompat inflate = null;
            try {
                inflate = ComplexColorCompat.inflate(resources, resourceId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (inflate != null) {
                return inflate;
            }
        }
        // Reached when the attribute is missing or inflation yielded nothing; 0 is the default
        // color.
        return TypedArrayUtils.getNamedComplexColor(typedArray, xmlPullParser, theme, str, i, 0);
    }

    public static String getOptionalString(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        // Only attributes in the android namespace count; the same name under another namespace
        // reads as absent.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // Without a theme, theme attribute references in the set stay unresolved. With one, 0 and
        // 0 mean no default style attribute or resource.
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, iArr);
        }
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }
}
