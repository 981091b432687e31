/*
 * Listener for three playback events: play, pause and stop.
 */
package unnamed;

public interface PlayerCallbacks {
    void onPlay();

    void onPause();

    void onStop();
}
