/*
 * Writes every element of a collection through one element encoder. Kind 0 treats the value as an
 * Iterable and writes elements in iteration order. Any other kind treats it as an array and reads
 * it by reflection. A null value writes nothing in either case.
 */
package unnamed;

import java.lang.reflect.Array;

public final class CollectionEncoder extends TimeoutUtils {
    public final TimeoutUtils elementEncoder;
    public final int kind;

    public CollectionEncoder(TimeoutUtils timeoutUtils, int i2) {
        this.kind = i2;
        this.elementEncoder = timeoutUtils;
    }

    @Override // unnamed.TimeoutUtils
    public final void write(Writer2 writer, Object obj) {
        int i2 = this.kind;
        TimeoutUtils timeoutUtils = this.elementEncoder;
        switch (i2) {
            case 0:
                Iterable iterable = (Iterable) obj;
                if (iterable != null) {
                    for (Object next : iterable) {
                        timeoutUtils.write(writer, next);
                    }
                    break;
                }
                break;
            default:
                if (obj != null) {
                    // Array.getLength and Array.get also accept primitive arrays, boxing each
                    // element before it reaches the element encoder.
                    int length = Array.getLength(obj);
                    for (int i3 = 0; i3 < length; i3++) {
                        timeoutUtils.write(writer, Array.get(obj, i3));
                    }
                    break;
                }
                break;
        }
    }
}
