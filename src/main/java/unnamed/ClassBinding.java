/*
 * Pairs a class with the FormatSelector given for it; both are fixed at construction.
 */
package unnamed;

public final class ClassBinding {
    public final FormatSelector factory;
    public final Class<?> type;

    public ClassBinding(Class<?> cls, FormatSelector factory) {
        this.type = cls;
        this.factory = factory;
    }
}
