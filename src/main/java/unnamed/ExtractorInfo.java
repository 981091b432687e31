/*
 * Immutable record tying an extractor handle to a start and an end position; it holds no logic.
 */
package unnamed;

public final class ExtractorInfo {
    public final ExtractorHandle extractor;
    public final long startPosition;
    public final long endPosition;

    public ExtractorInfo(ExtractorHandle extractor, long startPosition, long endPosition) {
        this.extractor = extractor;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
