/*
 * Implements several media and input callback interfaces in one class. Each method casts payload
 * to the object its role needs: a cue list builder for accept, an optional DigestState for decoder
 * selection, FLAC metadata for timeToPosition, a CueTimeline for consume, and an edit text for
 * commitContent. Calling a method whose payload type does not match the constructed object throws
 * ClassCastException. Within this class, kind is read only by consume.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class TypeDispatcher implements TimeMapping, MediaCodecSelector, Consumer, ReorderingBufferQueue.OutputConsumer {
    public final int kind;
    public final Object payload;

    public TypeDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.payload).add((CuesWithTiming) obj);
    }

    @Override
    public List getDecoderInfos(String str, boolean z, boolean z2) throws DecoderQueryException {
        // The platform's decoder list is reordered for two cases. A DigestState may be null, which
        // skips the first case.
        DigestState digestState = (DigestState) this.payload;
        str.getClass();
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(str, z, z2);
        decoderInfos.getClass();
        String str2 = Build.MODEL;
        str2.getClass();
        String str3 = Build.DEVICE;
        str3.getClass();
        String str4 = Build.HARDWARE;
        str4.getClass();
        // The first case needs an enabled DigestState, a matching device model or device and
        // hardware pair, and an AVC request that is neither secure nor tunneling. Then only the
        // two named software decoders are kept, sorted and logged. If neither is present, the
        // result is an empty list.
        if (digestState != null && digestState.enabled && (str2.equalsIgnoreCase("MiTV-MOOQ2") || (str3.equalsIgnoreCase("croods") && str4.equalsIgnoreCase("m7632"))) && str.equalsIgnoreCase("video/avc") && !z && !z2) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : decoderInfos) {
                String str5 = ((MediaCodecInfo) obj).name;
                str5.getClass();
                if (str5.equalsIgnoreCase("OMX.google.h264.decoder") || str5.equalsIgnoreCase("c2.android.avc.decoder")) {
                    arrayList.add(obj);
                }
            }
            List sortedBy = ListUtils.sortedBy(arrayList, new KeyComparator(16));
            Log.w("MediaCodecSelector", "MiTV-MOOQ2 AVC runtime fallback: " + ListUtils.join(sortedBy, null, null, null, new FunctionDispatcher(14), 31));
            return sortedBy;
        }
        String str6 = Build.MANUFACTURER;
        str6.getClass();
        String str7 = Build.BRAND;
        str7.getClass();
        String str8 = Build.PRODUCT;
        str8.getClass();
        // AAC LATM requests that are neither secure nor tunneling are re-sorted when
        // Constants.isAac() holds. Every other request gets the platform list unchanged.
        if (!Constants.isAac() || !str.equalsIgnoreCase("audio/mp4a-latm") || z || z2) {
            return decoderInfos;
        }
        List sortedBy2 = ListUtils.sortedBy(decoderInfos, new KeyComparator(17));
        Log.w("MediaCodecSelector", "onn. 4K Pro AAC order: " + ListUtils.join(sortedBy2, null, null, null, new FunctionDispatcher(15), 31));
        return sortedBy2;
    }

    @Override
    public long timeToPosition(long j) {
        FlacStreamMetadata timelineInfo = (FlacStreamMetadata) this.payload;
        // Converts a time to a position through the FLAC stream metadata's sample number lookup.
        return timelineInfo.getSampleNumber(j);
    }

    public void consume(long j, ParsableByteArray parsableByteArray) {
        int i = this.kind;
        Object obj = this.payload;
        // Every kind left here expects a CueTimeline payload (kind 12 is a library role).
        switch (i) {
            default:
                // Hands the SEI payload and its time to CeaUtil, which writes it to the
                // CueTimeline's outputs.
                CeaUtil.consume(j, parsableByteArray, (TrackOutput[]) ((CueTimeline) obj).values);
                return;
        }
    }

    public boolean commitContent(ContentHolder contentHolder, int i, Bundle bundle) {
        AppCompatEditText editText = (AppCompatEditText) this.payload;
        int i2 = Build.VERSION.SDK_INT;
        boolean z = false;
        // On API 25 and above with flag bit 1 set, read permission on the content is requested
        // first. If that fails, the failure is logged and false is returned. The content info is
        // then put into a copy of the extras, so the caller's bundle is not changed.
        if (i2 >= 25 && (i & 1) != 0) {
            try {
                ((ClipboardItem) contentHolder.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ClipboardItem) contentHolder.target).getContent();
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipboardItem clipboardItem = (ClipboardItem) contentHolder.target;
        ClipData clipData = new ClipData(clipboardItem.getClipDescription(), new ClipData.Item(clipboardItem.getContentUri()));
        // ContentInfoCompat.Builder picks the API 31 or the compat form itself.
        ContentInfoCompat.Builder api31Builder = new ContentInfoCompat.Builder(clipData, 2);
        api31Builder.setLinkUri(clipboardItem.getThumbnailUri());
        api31Builder.setExtras(bundle);
        // ViewCompat.performReceiveContent returns the part of the payload that was not consumed.
        // So true means the edit text accepted all of the content.
        if (ViewCompat.performReceiveContent(editText, api31Builder.build()) == null) {
            z = true;
        }
        return z;
    }
}
