/*
 * Creates threads with a name chosen by kind: 0 gives a named daemon thread, and any other value
 * gives a normal named thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread t = new Thread(runnable, "Nova TvActivationClient");
                // As a daemon thread, it does not keep the process alive by itself.
                t.setDaemon(true);
                return t;
            default:
                return new Thread(runnable, "ExoPlayer:AudioTrackReleaseThread");
        }
    }
}
