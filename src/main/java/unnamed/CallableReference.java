/*
 * Holds the receiver, owner class, name and JVM signature of a callable reference, with a
 * transient cache for its reflected form that subclasses fill through computeReflected.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableReference implements KCallable, Serializable {
    public transient KCallable reflected;
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public CallableReference(Object receiver, Class ownerClass, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * A top-level reference wraps the owner class directly in a ReflectedClass; any other goes
     * through Reflection.classOf.
     */
    public final KClass reflect() {
        if (this.isTopLevel) {
            return new ReflectedClass(this.ownerClass);
        }
        return Reflection.classOf(this.ownerClass);
    }

    public abstract KCallable computeReflected();
}
