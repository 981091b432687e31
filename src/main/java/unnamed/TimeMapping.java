/*
 * Maps a time to a position; BinarySearchSeeker uses it for the first guess of each new search.
 */
package unnamed;

public interface TimeMapping {
    long timeToPosition(long time);
}
