/*
 * Wraps a ByteBuffer for two jobs: feeding a key plus a fixed-width int or long into a
 * MessageDigest, and reading unsigned bytes, 16-bit values, skips and byte runs from the buffer.
 * The kind chosen at construction sets the buffer size (4 bytes for kind 3, 8 otherwise) or, with
 * a supplied buffer, whether big-endian order is forced (kind 1). In a, kind 2 takes the long path
 * and every other kind takes the int path. Digest writes lock the buffer and rewind it, so
 * concurrent callers can share one instance.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferReader implements xz, y20, bb1 {
	public final ByteBuffer buffer;
	public final int kind;
	
	public ByteBufferReader(int kind) {
		this.kind = kind;
		switch (kind) {
			default: 
				this.buffer = ByteBuffer.allocate(8);
				break;
			case 3: 
				this.buffer = ByteBuffer.allocate(4);
				break;
		}
	}
	
	public ByteBufferReader(int kind, ByteBuffer buf) {
		this.kind = kind;
		switch(kind) {
			case 1:
				this.buffer = buf;
				this.buffer.order(ByteOrder.BIG_ENDIAN);
				break;
			default: this.buffer = buf; break;
		}
	}

    private final void updateDigestLong(byte[] keyBytes, Object value, MessageDigest digest) {
        digest.update(keyBytes);
        // Locking keeps another thread from overwriting the buffer between put and array().
        // Rewinding makes each put start at offset 0, so array() hands the digest exactly the
        // value just written.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            digest.update(this.buffer.putLong((long) value).array());
        }
    }

    @Override
    public final void a(byte[] keyBytes, Object value, MessageDigest digest) {
    	switch(this.kind) {
    		case 2:
    			this.updateDigestLong(keyBytes, value, digest);
    			break;
    		default: 
		        Integer number = (Integer) value;
		        // A null Integer skips both key and value, so an absent value leaves the digest
		        // untouched.
		        if(number != null) {
		            digest.update(keyBytes);
		            synchronized(this.buffer) {
		                ((Buffer) this.buffer).position(0);
		                digest.update(this.buffer.putInt(number.intValue()).array());
		            }
		        }
		}
    }

    @Override
    public void c() {
    }

    @Override
    public final short k() throws x20 {
        if (this.buffer.remaining() < 1) {
            throw new x20();
        }
        // Masking gives an unsigned 0..255, so byte 0xFF reads as 255 rather than -1.
        return (short) (this.buffer.get() & 0xff);
    }

    @Override
    public final Object n() {
    	((Buffer) this.buffer).position(0);
    	return this.buffer;
    }

    @Override
    public final int q() throws x20 {
        // Operands evaluate left to right, so the first byte is the high byte: bytes 0x12, 0x34
        // give 0x1234 = 4660.
        return this.k() << 8 | ((int)this.k());
    }

    @Override
    public final long skip(long count) {
        // Clamps to what remains, so the int cast cannot overflow: 10 remaining and count 100
        // advances 10 and returns 10.
        int skipped = (int)Math.min(((long)this.buffer.remaining()), count);
        ((Buffer) this.buffer).position(this.buffer.position() + skipped);
        return ((long)skipped);
    }

    @Override
    public final int v(int length, byte[] out) {
        int read = Math.min(length, this.buffer.remaining());
        if(read != 0) {
            this.buffer.get(out, 0, read);
            return read;
        }
        // Returns -1 rather than 0 whenever nothing is copied, including when length is 0.
        return -1;
    }
}
