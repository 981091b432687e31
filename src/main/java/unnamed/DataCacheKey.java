/*
 * Cache key that combines a source key and a signature, both Digestible. The digest, equals and
 * hashCode each use both parts, always with the source first, so keys built from equal parts
 * compare equal and digest to the same bytes.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements Digestible {
    public final Digestible sourceKey;
    public final Digestible signature;

    public DataCacheKey(Digestible sourceKey, Digestible digestible) {
        this.sourceKey = sourceKey;
        signature = digestible;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Order matters for the digest: feeding the signature first would produce different bytes
        // for the same pair.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) obj;
            boolean sourceEquals = sourceKey.equals(other.sourceKey);
            boolean signatureEquals = signature.equals(other.signature);
            // Both equals calls run before the results are combined, so the signature is compared
            // even when the sources differ.
            return sourceEquals && signatureEquals;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int sourceHash = sourceKey.hashCode();
        // For example, a source hash of 5 and a signature hash of 7 give 5 * 31 + 7 = 162.
        int result = sourceHash * 31;
        int signatureHash = signature.hashCode();
        return result + signatureHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataCacheKey{sourceKey=");
        builder.append(sourceKey);
        builder.append(", signature=");
        builder.append(signature);
        builder.append("}");
        return builder.toString();
    }
}
