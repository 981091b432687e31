/*
 * Gives indexed access to device media codecs through a count and a lookup by index. It also
 * offers a software-only flag and checks for codec support and size support for a MIME type.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecList {
    MediaCodecInfo getCodecInfoAt(int index);

    int getCodecCount();

    boolean isSoftwareOnly();

    boolean supportsCodec(String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isSizeSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
