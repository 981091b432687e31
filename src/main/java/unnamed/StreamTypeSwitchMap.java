package unnamed;

/** The switch table javac makes for a switch over StreamType: LIVE 1, VOD 2, SERIES 3. */
public final class StreamTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StreamType = new int[StreamType.values().length];

    static {
        $SwitchMap$unnamed$StreamType[StreamType.LIVE.ordinal()] = 1;
        $SwitchMap$unnamed$StreamType[StreamType.VOD.ordinal()] = 2;
        $SwitchMap$unnamed$StreamType[StreamType.SERIES.ordinal()] = 3;
    }

    private StreamTypeSwitchMap() {
    }
}
