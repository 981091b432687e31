/*
 * A two-argument step function whose behavior is fixed by an operation code, with one shared
 * instance per code exposed as constants. apply receives an accumulator and the next
 * OperatorElement and returns the new accumulator, so one instance can serve every step of a fold.
 * Code 4 changes its StackBuffer accumulator in place instead of building a new value.
 */
package unnamed;

public final class FoldFunction extends IndexedValue implements SuspendFunction2 {
    public static final FoldFunction COUNT = new FoldFunction(2, 0);
    public static final FoldFunction PASS_THROUGH = new FoldFunction(2, 1);
    public static final FoldFunction FIRST_NON_NULL = new FoldFunction(2, 2);
    public static final FoldFunction TRACK_CONTEXT = new FoldFunction(2, 3);
    public static final FoldFunction STACK_PUSH = new FoldFunction(2, 4);
    /**
     * Values 0 to 4 have their own case in apply; any other value falls to the default, which
     * behaves like 0.
     */
    public final int operation;

    public FoldFunction(int arity, int operation) {
        super(arity);
        this.operation = operation;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Integer iVal = null;
        Object result = null;
        switch (this.operation) {
            case 0:
                return ((Operator) obj).andThen3((OperatorElement) obj2);
            case 1: {
                Boolean flag = (Boolean) obj;
                flag.booleanValue();
                OperatorElement element = (OperatorElement) obj2;
                // The flag is returned unchanged and the element is ignored.
                return flag;
            }
            case 2: {
                OperatorElement element = (OperatorElement) obj2;
                // Only FirstValue elements change the accumulator, and a non-Integer accumulator
                // counts as 1. So Integer 3 becomes 4, null or any other object becomes 2, and
                // Integer 0 is replaced by the element itself.
                if (element instanceof FirstValue) {
                    if (obj instanceof Integer) {
                        iVal = (Integer) obj;
                        result = iVal;
                    }
                    int intVal;
                    if (result != null) {
                        intVal = iVal.intValue();
                    } else {
                        intVal = 1;
                    }
                    obj = intVal != 0 ? Integer.valueOf(intVal + 1) : element;
                }
                return obj;
            }
            case 3: {
                FirstValue firstObj = (FirstValue) obj;
                OperatorElement cur = (OperatorElement) obj2;
                // Keeps the first FirstValue seen: a non-null accumulator wins, then the current
                // element if it is a FirstValue, and otherwise null.
                if (firstObj != null) {
                    result = firstObj;
                } else if (cur instanceof FirstValue) {
                    result = (FirstValue) cur;
                }
                return result;
            }
            case 4: {
                StackBuffer agg = (StackBuffer) obj;
                OperatorElement newVal = (OperatorElement) obj2;
                if (newVal instanceof FirstValue) {
                    FirstValue p = (FirstValue) newVal;
                    Operator parent = agg.context;
                    ThreadLocal t = p.threadLocal;
                    // Remember the thread's previous value before installing the element's own.
                    Object previous = t.get();
                    // The previous value is stored at the same index as its element, so the two
                    // arrays stay paired entry for entry.
                    t.set(p.value);
                    // values and elements need room at index count; nothing here grows them, so a
                    // full buffer throws ArrayIndexOutOfBoundsException.
                    Object[] values = agg.values;
                    int index = agg.count;
                    values[index] = previous;
                    FirstValue[] elements = agg.elements;
                    // count advances once per FirstValue, so it always equals the number of filled
                    // slots in both arrays.
                    agg.count = index + 1;
                    elements[index] = p;
                }
                return agg;
            }
            default:
                return ((Operator) obj).andThen3((OperatorElement) obj2);
        }
    }
}
