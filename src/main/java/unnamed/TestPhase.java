package unnamed;

/**
 * Phase of a speed test run that a Reading reports; the status text follows the ordinal (latency,
 * download, upload, then done).
 */
public enum TestPhase {
    LATENCY,
    DOWNLOAD,
    UPLOAD,
    DONE
}
