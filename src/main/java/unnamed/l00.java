package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx launch (H) and the hex digit decoder (b) under their obfuscated names. */
public final class l00 {
    private l00() {
    }

    public static Job H(CoroutineScope scope, CoroutineContext context,
                        Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int mask) {
        return CoroutineUtils.launch(scope, context, block, mask);
    }

    /** Value of a hex digit; throws IllegalArgumentException for any other character. */
    public static int b(char c) {
        return CharsKt.digitToInt(c, 16);
    }
}
