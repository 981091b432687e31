package unnamed;

/** Branch numbers of the stream-type switches: 1 live, 2 movies, 3 series. */
public final class WhenMappings {
    public static final int[] STREAM_TYPE = new int[StreamType.values().length];

    static {
        STREAM_TYPE[StreamType.LIVE.ordinal()] = 1;
        STREAM_TYPE[StreamType.VOD.ordinal()] = 2;
        STREAM_TYPE[StreamType.SERIES.ordinal()] = 3;
    }

    private WhenMappings() {
    }
}
