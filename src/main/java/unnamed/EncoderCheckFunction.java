/*
 * Kotlin function reference to MediaCodecInfo.isEncoder, usable as a one-argument predicate. The
 * single shared INSTANCE carries the reference metadata.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class EncoderCheckFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final EncoderCheckFunction INSTANCE = new EncoderCheckFunction(1, MediaCodecInfo.class, "isEncoder", "isEncoder()Z", 0);

    @Override
	public final Object invoke(Object holder) {
		MediaCodecInfo codecInfo = (MediaCodecInfo) holder;
		// The getClass call throws NullPointerException on a null argument before isEncoder runs.
		codecInfo.getClass();
        return codecInfo.isEncoder();
    }

    public EncoderCheckFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
