/*
 * Keeps spare objects in one ArrayDeque. acquire reuses a pooled PooledObject, or creates one when
 * the deque is empty. release keeps an object only while fewer than 10 are held. recycle clears a
 * parser's data and header and queues it without that limit.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int kind) {
        switch (kind) {
            case 1:
                this.pool = new ArrayDeque<>();
                return;
            default:
                {
                    char[] chars = CharTables.CHARS;
                    this.pool = new ArrayDeque<>(0);
                    return;
                }
        }
    }

    public PooledObject acquire() {
        PooledObject poll;
        synchronized (this.pool) {
            poll = (PooledObject) this.pool.poll();
        }
        return poll != null ? poll : new PooledObject();
    }

    public void release(PooledObject pooledObject) {
        synchronized (this.pool) {
            if (this.pool.size() < 10) {
                this.pool.offer(pooledObject);
            }
        }
    }

    public synchronized void recycle(PooledParser parser) {
        parser.data = null;
        parser.header = null;
        this.pool.offer(parser);
    }
}
