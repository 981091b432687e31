/*
 * Value holding one progress report from a speed test: phase, progress, and optional latency,
 * download and upload figures. equals, hashCode and toString cover all five fields. The three
 * Double fields may be null.
 */
package unnamed;

public final class Reading {
    public final TestPhase phase;
    public final int progress;
    public final Double latencyMs;
    public final Double downloadMbps;
    public final Double uploadMbps;

    /**
     * Defaults constructor: mask bit 4 sets latencyMs to null and mask bit 8 sets downloadMbps to
     * null. uploadMbps is always null here. For example, mask 12 keeps only phase and progress,
     * and mask 0 keeps both given figures.
     */
    public Reading(TestPhase phase, int progress, Double latencyMs, Double downloadMbps, int defaultsMask) {
        this(phase, progress, (defaultsMask & 4) != 0 ? null : latencyMs, (defaultsMask & 8) != 0 ? null : downloadMbps, null);
    }

    public Reading(TestPhase phase, int progress, Double latencyMs, Double downloadMbps, Double uploadMbps) {
        this.phase = phase;
        this.progress = progress;
        this.latencyMs = latencyMs;
        this.downloadMbps = downloadMbps;
        this.uploadMbps = uploadMbps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reading)) {
            return false;
        }
        Reading reading = (Reading) obj;
        // phase is compared with != by identity, not with equals.
        if (this.phase != reading.phase) {
            return false;
        }
        if (this.progress != reading.progress) {
            return false;
        }
        if (!Checks.areEqual(this.latencyMs, reading.latencyMs)) {
            return false;
        }
        if (!Checks.areEqual(this.downloadMbps, reading.downloadMbps)) {
            return false;
        }
        if (!Checks.areEqual(this.uploadMbps, reading.uploadMbps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 over the fields in declaration order, and a null Double adds 0. phase
        // must be non-null or this throws; for example, if every Double is null, the result is
        // ((phase hash × 31 + progress) × 31) × 31 × 31.
        int hashCode = (((this.phase.hashCode() * 31) + this.progress) * 31) + (this.latencyMs == null ? 0 : this.latencyMs.hashCode());
        Double download = this.downloadMbps;
        int hashCode2 = (hashCode * 31) + (download == null ? 0 : download.hashCode());
        Double upload = this.uploadMbps;
        return (hashCode2 * 31) + (upload != null ? upload.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Reading(phase=" + this.phase + ", progress=" + this.progress + ", latencyMs=" + this.latencyMs + ", downloadMbps=" + this.downloadMbps + ", uploadMbps=" + this.uploadMbps + ")";
    }
}
