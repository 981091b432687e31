/*
 * A BasePlaybackException whose one-argument form passes no cause, false and code 1.
 */
package unnamed;

public final class PlaybackFailure extends BasePlaybackException {
    public PlaybackFailure(String message) {
        super(message, null, false, 1);
    }

    public PlaybackFailure(String message, Throwable cause, boolean flag, int code) {
        super(message, cause, flag, code);
    }
}
