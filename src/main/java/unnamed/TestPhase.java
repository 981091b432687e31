package unnamed;

/** Phase of a speed test reading; the status text follows this order (latency, download, upload, complete). */
public enum TestPhase {
    LATENCY,
    DOWNLOAD,
    UPLOAD,
    DONE
}
