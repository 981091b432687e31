/*
 * Stands in for a type adapter whose delegate is assigned after construction, so adapters with a
 * cyclic dependency can be built; each call forwards to delegate once it is set.
 */
package unnamed;

public class CyclicTypeAdapter extends DelegatingTypeAdapter {
    /**
     * Null until assigned from outside; while null, read returns null, write writes nothing and
     * getDelegate returns null, each after logging an error.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader reader) {
        if(this.delegate != null) {
            return this.delegate.read(reader);
        } else {
            Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) {
        if(this.delegate != null) {
            this.delegate.write(writer, value);
        } else {
            Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }

    }

    @Override
    public final TypeAdapter getDelegate() {
        TypeAdapter result;
        if(this.delegate == null) {
            Logger2.error("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            result = null;
        } else {
            result = this.delegate;
        }

        return result;
    }
}
