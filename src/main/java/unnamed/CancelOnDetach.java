/*
 * A timeline that removes itself from its owner when released.
 */
package unnamed;

public final class CancelOnDetach extends OffsetTimeline {

    public final Owner owner;

    public CancelOnDetach(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        this.owner.remove(this);
    }
}
