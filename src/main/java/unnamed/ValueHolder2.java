/*
 * Final subclass of md whose constructor only passes its value to md.
 */
package unnamed;

public final class ValueHolder2 extends md {

    public ValueHolder2(Object value) {
        super(value);
    }
}
