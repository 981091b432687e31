package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function references to the "added" timestamp of a catalogue item, in epoch ms or Long.MIN_VALUE
 * when missing or unreadable: kind 8 a movie (VodStream), kind 9 a series (SeriesInfo2, its added
 * date or else its last change).
 */
public final class TimestampFunction extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public TimestampFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind == 8) {
            return TimestampUtils.parseToMillis(((VodStream) item).getAdded());
        }
        SeriesInfo2 series = (SeriesInfo2) item;
        long added = TimestampUtils.parseToMillis(series.getAdded());
        return added != Long.MIN_VALUE ? added : TimestampUtils.parseToMillis(series.getLastModified());
    }
}
