/*
 * Builds the standard Base64 alphabet, with '+' and '/', as a UTF-8 byte array once, in the static
 * initializer.
 */
package unnamed;

public abstract class Base642 {
    public static final byte[] ALPHABET;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        ALPHABET = AppUtils.utf8Bytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        AppUtils.utf8Bytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
