/*
 * Turns each (percent, value) pair reported during upload into a Reading for the UPLOAD phase,
 * adds the fixed start and end values, and emits it through the DataFetcher.
 */
package unnamed;

public final class UploadProgressCallback implements ChunkAction {
    public final double endValue;
    public final double startValue;
    public final DataFetcher uploader;

    public UploadProgressCallback(DataFetcher uploader, double startValue, double endValue) {
        this.uploader = uploader;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int progress = (Integer) obj;
        Double value = (Double) obj2;
        // Scales the upload progress into the upper part of the overall progress.
        int overall = progress * 29 / 100 + 70;
        this.uploader.emit(new Reading(TestPhase.UPLOAD, overall, Double.valueOf(this.startValue), Double.valueOf(this.endValue), value));
        return UnitValue.INSTANCE;
    }
}
