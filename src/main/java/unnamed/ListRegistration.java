/*
 * On release, unregisters this object, then adds it to the registrations of the Registry held as
 * the host's payload.
 */
package unnamed;

public final class ListRegistration extends OffsetTimeline {
    public TypeDispatcher host;

    @Override
    public final void release() {
        Registry registry = (Registry) this.host.payload;
        unregister();
        registry.registrations.add(this);
    }
}
