package unnamed;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

/**
 * State of the live-recovery monitor that TaskRunnable kind 9 polls every second: the player it
 * watches, whether recovery is enabled, the channel and position last seen, and the stall timers.
 * Setting stopped ends the polling.
 */
public final class RecoveryMonitor {
    public final Object player;
    public final Function0 isEnabled;
    public final Handler handler;
    public final RequestMetrics metrics = new RequestMetrics();
    public boolean stopped;
    public Integer lastChannelHash;
    public long lastPositionMs = -9223372036854775807L;

    public RecoveryMonitor(Object player, Function0 isEnabled, Handler handler) {
        this.player = player;
        this.isEnabled = isEnabled;
        this.handler = handler;
    }
}
