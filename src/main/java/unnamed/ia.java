package unnamed;

/** kotlin.collections.ArraysKt under its obfuscated name (k0 = filterNotNull, from ArrayUtils). */
public final class ia extends ArrayUtils {
    private ia() {
    }
}
