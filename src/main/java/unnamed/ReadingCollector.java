package unnamed;

/** Takes the readings of a running speed test (DownloadCallback hands them on through it). */
public interface ReadingCollector {
    void emit(Reading reading);
}
