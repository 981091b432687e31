/*
 * Indexes reflected observer methods by the lifecycle event they handle and calls a list of them
 * on an observer. The constructor inverts the given method-to-event map into event-to-method
 * lists. invokeCallbacks then runs one such list, passing as many arguments as each method's call
 * type asks for.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LifecycleObserverRegistry {
    public final HashMap methodEvents;
    public final HashMap eventToMethods;

    public LifecycleObserverRegistry(HashMap methodEvents) {
        this.methodEvents = methodEvents;
        this.eventToMethods = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) methodEvents.entrySet()) {
            LifecycleEvent event = (LifecycleEvent) entry.getValue();
            // Each event gets its list the first time it is seen; methods for the same event are
            // appended in the map's iteration order.
            List methods = (List) this.eventToMethods.get(event);
            if (methods == null) {
                methods = new ArrayList();
                this.eventToMethods.put(event, methods);
            }
            methods.add((ObserverMethod) entry.getKey());
        }
    }

    public static void invokeCallbacks(List list, LifecycleHost lifecycleOwner, LifecycleEvent lifecycleEvent, ObserverTarget observer) {
        if (list != null) {
            // Walks the list backwards, so the most recently added method runs first.
            for (int i = list.size() - 1; i >= 0; --i) {
                ObserverMethod observerMethod = (ObserverMethod) list.get(i);
                Method method = observerMethod.method;
                try {
                    // The call type tells how many arguments the observer method takes
                    int callType = observerMethod.callType;
                    if (callType == 0) {
                        // A null argument array makes the reflective call pass no arguments.
                        method.invoke(observer, null);
                    } else if (callType == 1) {
                        method.invoke(observer, lifecycleOwner);
                    } else if (callType == 2) {
                        method.invoke(observer, lifecycleOwner, lifecycleEvent);
                    }
                }
                catch (InvocationTargetException invocationTargetException) {
                    // Reports the exception thrown inside the observer method; the return after it
                    // means no later method in the list is called.
                    Errors.fail("Failed to call observer method", invocationTargetException.getCause());
                    return;
                }
                catch (IllegalAccessException illegalAccessException) {
                    throw new RuntimeException(illegalAccessException);
                }
            }
        }
    }
}
