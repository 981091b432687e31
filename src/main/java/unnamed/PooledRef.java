/*
 * Wraps a pooled Dispatchable delegate and forwards size, resource class and get to it. release
 * while locked is true only records the request; unlock then performs it. Releasing frees the
 * delegate, clears it and returns this wrapper to the shared pool for reuse.
 */
package unnamed;

public final class PooledRef implements Dispatchable, HashSink {
    public static final CacheBundle pool = CoreUtils.createPool(20, new PoolFactory(25));
    public Dispatchable delegate;
    public final DigestState lock = new DigestState();
    public boolean locked;
    public boolean releaseRequested;

    public final synchronized void unlock() {
        lock.verify();
        if (!this.locked) {
            throw new IllegalStateException("Already unlocked");
        } else {
            this.locked = false;
            // A release requested while locked runs here, once the lock has been cleared.
            if (this.releaseRequested) {
                this.release();
            }

        }
    }

    @Override
    public final DigestState getLock() {
        return this.lock;
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final Class getResourceClass() {
        return this.delegate.getResourceClass();
    }

    @Override
    public final synchronized void release(){

    lock.verify();
    this.releaseRequested = true;
    if(!this.locked){
        this.delegate.release();
        // After this a pooled instance has no delegate, so forwarded calls throw
        // NullPointerException until one is set.
        this.delegate = null;

        pool.release(this);
    }
    }

    @Override
    public final Object get(){
        return this.delegate.get();

    }

}
