/*
 * Pairs a data class and a resource class with the xn1 decoder registered for that pair.
 */
package unnamed;

public final class TypeRegistryEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final xn1 decoder;

    public TypeRegistryEntry(Class cls, Class cls2, xn1 resourceDecoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.decoder = resourceDecoder;
    }
}
