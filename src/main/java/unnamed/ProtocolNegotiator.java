/*
 * Answers protocol-negotiation calls made through a dynamic proxy, matching each call by method
 * name and shape. It offers the local protocol list, picks a protocol from a peer's list, and
 * records the chosen one in selectedProtocol for the caller to read afterwards.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolNegotiator implements InvocationHandler {
    public final ArrayList protocols;
    public boolean unsupportedCalled;
    public String selectedProtocol;

    public ProtocolNegotiator(ArrayList protocols) {
        this.protocols = protocols;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        o.getClass();
        method.getClass();
        // A no-argument call arrives with null args, so an empty array keeps the length checks
        // below from failing.
        if(args == null) {
            args = new Object[0];
        }

        String name = method.getName();
        Class returnType = method.getReturnType();
        // Always reports support, whatever is being asked.
        if(Intrinsics.areEqual(name, "supports") && Intrinsics.areEqual(Boolean.TYPE, returnType)) {
            return true;
        }

        if(Intrinsics.areEqual(name, "unsupported") && Intrinsics.areEqual(Void.TYPE, returnType)) {
            // Only records that the unsupported callback fired; callers check this flag
            // afterwards.
            this.unsupportedCalled = true;
            return null;
        }

        if(Intrinsics.areEqual(name, "protocols") && args.length == 0) {
            return this.protocols;
        }

        // If the sole argument is not a List, this branch is skipped and the call falls through to
        // the later checks.
        if((Intrinsics.areEqual(name, "selectProtocol") || Intrinsics.areEqual(name, "select")) && String.class.equals(returnType) && args.length == 1) {
            Object result = args[0];
            if(result instanceof List) {
                // Pick the first peer protocol that is also supported locally.
                for(int i = 0, size = ((List)result).size(); i < size; ++i) {
                    Object item = ((List)result).get(i);
                    item.getClass();
                    String protocol = (String)item;
                    if(this.protocols.contains(protocol)) {
                        this.selectedProtocol = protocol;
                        return protocol;
                    }
                }

                // With no match the first local protocol is chosen, e.g. local [h2, http/1.1]
                // against peer [spdy/3] gives h2; an empty local list throws
                // IndexOutOfBoundsException here.
                this.selectedProtocol = (String)this.protocols.get(0);
                return this.selectedProtocol;
            }
        }

        // The peer's own choice overwrites any earlier selection.
        if((Intrinsics.areEqual(name, "protocolSelected") || Intrinsics.areEqual(name, "selected")) && args.length == 1) {
            o = args[0];
            o.getClass();
            this.selectedProtocol = (String)o;
            return null;
        }

        // Any other call is run reflectively on this handler object itself, with a copy of the
        // arguments.
        return method.invoke(this, Arrays.copyOf(args, args.length));
    }
}
