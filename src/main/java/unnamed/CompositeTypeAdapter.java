/*
 * Reads and writes values in one of two modes fixed by the constructor. Mode 0 turns a sequence
 * read from the reader into a collection through an element adapter. Mode 1 passes through to
 * another adapter and checks the class of each value it reads.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CompositeTypeAdapter extends w62 {
    /**
     * Holds 0 or 1 to pick the mode; a and b both switch on it.
     */
    public final int instance;
    public final Object source;
    public final Object payload;

    public CompositeTypeAdapter(final JsonMapper instance, final Type type, final w62 typeAdapter, final u91 source) {
        this.instance = 0;
        this.source = source;
        // In mode 0, payload is an m01 built from the element adapter and type; in mode 1, it is
        // the expected Class.
        this.payload = new m01(instance, typeAdapter, type);
    }

    @Override
    public final Object a(final vq in) {
        Object result = null;
        switch (this.instance) {
            case 0: {
                final Object source = this.source;
                final m01 payload = (m01) this.payload;
                // When a0() returns 9, W() consumes that token and null is returned without
                // creating a collection.
                if (in.a0() == 9) {
                    in.W();
                }
                else {
                    final u91 instanceCreator = (u91) source;
                    // Each read gets a new collection from D(); elements are added between a() and
                    // n() while v() returns true.
                    final Collection collection = (Collection) instanceCreator.D();
                    in.a();
                    while (in.v()) {
                        collection.add(((w62) payload.c).a(in));
                    }
                    in.n();
                    result = collection;
                }
                break;
            }
            default: {
                final Object source2 = this.source;
                final Class clazz = (Class) this.payload;
                final Object delegate = ((u72) source2).k;
                Object value;
                // A null value passes; a non-null value of another class throws qq0 naming both
                // classes and the path from t(true).
                if ((value = ((w62) delegate).a(in)) != null && !clazz.isInstance(value)) {
                    final String name = clazz.getName();
                    final String name2 = value.getClass().getName();
                    final StringBuilder sb = new StringBuilder("Expected a ");
                    sb.append(name);
                    sb.append(" but was ");
                    sb.append(name2);
                    sb.append("; at path ");
                    sb.append(in.t(true));
                    throw new qq0(sb.toString());
                }
                return value;
            }
        }
        return result;
    }

    @Override
    public final void b(final wq out, final Object o) {
        switch (this.instance) {
            case 0: {
                final Collection collection = (Collection) o;
                // A null collection goes to out.v(); otherwise each element is written through the
                // m01 between f() and n().
                if (collection == null) {
                    out.v();
                    return;
                }
                out.f();
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    ((m01) this.payload).b(out, iterator.next());
                }
                out.n();
                return;
            }
            default: {
                ((w62) ((u72) this.source).k).b(out, o);
            }
        }
    }

    /**
     * Mode 1: the delegate adapter is source's k, and payload is the class that read values must
     * be instances of.
     */
    public CompositeTypeAdapter(final u72 source, final Class payload) {
        this.instance = 1;
        this.source = source;
        this.payload = payload;
    }
}
