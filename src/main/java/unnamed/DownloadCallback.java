/*
 * Converts each two-argument callback into a DOWNLOAD-phase Reading sent to the emitter, carrying
 * the fixed rate given at construction.
 */
package unnamed;

public final class DownloadCallback implements SuspendFunction2 {
    public final ReadingCollector emitter;
    public final double rate;

    public DownloadCallback(ReadingCollector emitter, double rate) {
        this.emitter = emitter;
        this.rate = rate;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Integer division halves the first argument before the offset of 20, so 41 becomes 20 +
        // 20 = 40.
        int i = 20 + (((Integer) obj).intValue() / 2);
        this.emitter.emit(new Reading(TestPhase.DOWNLOAD, i, Double.valueOf(this.rate), (Double) obj2, 16));
        return VoidResult.INSTANCE;
    }
}
