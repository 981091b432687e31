package unnamed;

/** Kotlin's Ref.ObjectRef (a captured mutable local); ProfileState is the declared copy. */
public final class ObjectHolder extends ProfileState {
    public ObjectHolder() {
    }

    public ObjectHolder(int unused) {
    }
}
