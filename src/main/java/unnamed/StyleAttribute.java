/*
 * Typed holder for one custom style attribute, plus a parser that reads one such attribute from
 * XML into a map keyed by name. The type code chooses, through Strings.ordinal, which value field
 * setValue fills. parseAttributes sets the type and value from whichever attribute indexes it
 * finds. It stores a StyleAttribute only when both a name and a value were found.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {

    public int intValue;

    public int colorValue;

    public float floatValue;

    public String stringValue;

    public boolean boolValue;

    public int type;

    public boolean fromXml = false;

    /**
     * Takes only the type from the given attribute, then stores obj as the value; a null
     * styleAttribute throws NullPointerException.
     */
    public StyleAttribute(StyleAttribute styleAttribute, Object obj) {
        styleAttribute.getClass();
        this.type = styleAttribute.type;
        setValue(obj);
    }

    public final void setValue(Object obj) {

        // The case picks the field and the cast. obj must be the matching boxed type or a
        // ClassCastException follows. Cases 0 and 7 share intValue, and cases 2 and 3 share
        // colorValue. Any unlisted case stores nothing.
        switch (Strings.ordinal(this.type)) {

            case 0:
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;

            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;

            case 2:
            case 3:
                this.colorValue = ((Integer) obj).intValue();
                return;

            case 4:
                this.stringValue = (String) obj;
                return;

            case 5:
                this.boolValue = ((Boolean) obj).booleanValue();
                return;

            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;

            default:
                return;
        }
    }

    // Reads one custom attribute from XML and stores it in the map under its name.
    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap hashMap) {
        // Resolves the parser's current attributes against the AttrSets.CUSTOM_ATTRIBUTE set.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttrSets.CUSTOM_ATTRIBUTE);
        int indexCount = attributes.getIndexCount();

        // When several indexes set the name or the value, the last one read wins.
        String name = null;

        Object value = null;
        int type = 0;
        boolean fromXml = false;
        for (int position = 0; position < indexCount; position++) {
            int index = attributes.getIndex(position);

            // Index 0 gives the name with its first letter upper-cased, so "alpha" becomes
            // "Alpha"; index 10 keeps the name as written and marks fromXml.
            if (index == 0) {
                name = attributes.getString(index);
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = attributes.getString(index);
                fromXml = true;
            } else if (index == 1) {
                value = Boolean.valueOf(attributes.getBoolean(index, false));
                type = 6;
            } else if (index == 3) {
                // Indexes 3 and 2 both read a color (default 0) but get different type codes.
                value = Integer.valueOf(attributes.getColor(index, 0));
                type = 3;
            } else if (index == 2) {
                value = Integer.valueOf(attributes.getColor(index, 0));
                type = 4;
            } else if (index == 7) {
                // Index 7 converts the resolved dimension once more as dp (unit 1) against display
                // metrics, while index 4 keeps getDimension's value; both use type 7.
                value = Float.valueOf(TypedValue.applyDimension(1, attributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                type = 7;
            } else if (index == 4) {
                value = Float.valueOf(attributes.getDimension(index, 0.0f));
                type = 7;
            } else if (index == 5) {
                // A missing float reads as NaN and a missing integer as -1.
                value = Float.valueOf(attributes.getFloat(index, Float.NaN));
                type = 2;
            } else if (index == 6) {
                value = Integer.valueOf(attributes.getInteger(index, -1));
                type = 1;
            } else if (index == 9) {
                value = attributes.getString(index);
                type = 5;
            } else if (index == 8) {
                // A resource reference is preferred. Without one, the raw int is used, and -1
                // results when neither is present.
                int resourceId = attributes.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = attributes.getInt(index, -1);
                }
                value = Integer.valueOf(resourceId);
                type = 8;
            }
        }
        // Nothing is stored unless both a name and a value were read; an entry with the same name
        // is replaced.
        if (name != null && value != null) {
            StyleAttribute styleAttribute = new StyleAttribute();
            styleAttribute.type = type;
            styleAttribute.fromXml = fromXml;
            styleAttribute.setValue(value);
            hashMap.put(name, styleAttribute);
        }
        // recycle hands the TypedArray back after use, so it must not be read after this line.
        attributes.recycle();

    }

    public StyleAttribute() {
    }
}
