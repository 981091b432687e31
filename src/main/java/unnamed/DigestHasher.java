/*
 * Pairs a caller-supplied MessageDigest with its own new DigestState and exposes that state
 * through the HashSink interface.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements HashSink {
    public final DigestState state = new DigestState();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final DigestState getState() {
        return this.state;
    }
}
