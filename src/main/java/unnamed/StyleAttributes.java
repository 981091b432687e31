/*
 * Loads styled attribute values from an AttributeSet into public fields. The static indexMap turns
 * each TypedArray index into a case number. load visits only the attributes actually present and
 * passes each field's current value as the default. Fields whose attributes are absent from the
 * set keep their previous values. The TypedArray is recycled at the end.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class StyleAttributes {
    /**
     * Key: an attribute index within StyleableArrays.STYLE_ATTRIBUTES. Value: the case that load
     * handles for it. For example, index 3 maps to case 1, which fills stagger.
     */
    public static final SparseIntArray indexMap = new SparseIntArray();

    public int relativeToId;
    public int arcMode;
    public int drawPath;
    public float rotation;
    public float stagger;
    public float stepPhase;
    public int stepCount;
    public String interpolatorName;
    public int interpolatorId;

    static {
        indexMap.append(3, 1);
        indexMap.append(5, 2);
        indexMap.append(9, 3);
        indexMap.append(2, 4);
        indexMap.append(1, 5);
        indexMap.append(0, 6);
        indexMap.append(4, 7);
        indexMap.append(8, 8);
        indexMap.append(7, 9);
        indexMap.append(6, 10);
    }

    public final void load(Context context, AttributeSet set) {
        TypedArray array = context.obtainStyledAttributes(set, StyleableArrays.STYLE_ATTRIBUTES);
        int indexCount = array.getIndexCount();
        // getIndexCount counts only attributes given in the set, so unset attributes are never
        // visited.
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            // SparseIntArray.get returns 0 for an index that is not mapped, which lands in the
            // default branch and is ignored.
            switch (indexMap.get(index)) {
                case 1:
                    stagger = array.getFloat(index, stagger);
                    break;
                case 2:
                    drawPath = array.getInt(index, drawPath);
                    break;
                case 3: {
                    // Either a literal string or an index into the named values
                    if (array.peekValue(index).type == 3) {
                        array.getString(index);
                        break;
                    }
                    String name = EnumNames.NAMES[array.getInteger(index, 0)];
                    break;
                }
                case 4:
                    array.getInt(index, 0);
                    break;
                case 5:
                    relativeToId = AttributeReader.lookupId(array, index, relativeToId);
                    break;
                case 6:
                    arcMode = array.getInteger(index, arcMode);
                    break;
                case 7:
                    rotation = array.getFloat(index, rotation);
                    break;
                case 8:
                    stepCount = array.getInteger(index, stepCount);
                    break;
                case 9:
                    stepPhase = array.getFloat(index, stepPhase);
                    break;
                case 10: {
                    // A reference, or a string that names a resource when it contains a '/'
                    int type = array.peekValue(index).type;
                    // Type 1 is TypedValue.TYPE_REFERENCE. getResourceId yields -1 when no
                    // resource id can be taken from the value.
                    if (type == 1) {
                        interpolatorId = array.getResourceId(index, -1);
                        break;
                    }
                    if (type == 3) {
                        // A slash after the first character, as in "anim/fade", makes the string
                        // also resolve to a resource id. A plain name such as "linear" sets only
                        // interpolatorName.
                        if ((interpolatorName = array.getString(index)).indexOf("/") > 0) {
                            interpolatorId = array.getResourceId(index, -1);
                        }
                        break;
                    }
                    array.getInteger(index, interpolatorId);
                    break;
                }
                default:
                    break;
            }
        }
        // The array must not be used after recycle, so recycling happens only once every index has
        // been read.
        array.recycle();
    }
}
