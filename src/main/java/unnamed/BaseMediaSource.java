/*
 * Abstract base for MediaSource implementations that adds no members of its own.
 */
package unnamed;

public abstract class BaseMediaSource implements MediaSource {
}
