/*
 * Callback interface that hands a finished VideoResult to onComplete.
 */
package unnamed;

public interface CompletionListener {
    void onComplete(VideoResult video);
}
