package unnamed;

/** A piece of a data class toString: value, the next label, the next value and the label after it. */
public final class AppendHelper {
    private AppendHelper() {
    }

    public static void appendFields(StringBuilder builder, Object value, String nextLabel, Object nextValue, String labelAfter) {
        builder.append(value);
        builder.append(nextLabel);
        builder.append(nextValue);
        builder.append(labelAfter);
    }
}
