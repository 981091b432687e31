package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.extractor.CeaUtil;
import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * The library roles R8 merged into TypeDispatcher, moved out of it verbatim: ExoPlayer's listener
 * event visitors (visit), MediaCodecUtil's private decoder score provider (matches),
 * DefaultTrackSelector's private track-info factory (createLayout) and the TS reader's caption output
 * (consume, kind 12). The served media3 library runs its own copies of this code and no app call site
 * uses these kinds. This file stays out of the build (pom.xml exclude list) because it reaches that
 * library's private internals.
 */
public final class TypeDispatcherLibraryRoles implements LayoutSpecFactory, ItemVisitor {
    public final int kind;
    public final Object payload;

    public TypeDispatcherLibraryRoles(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public void consume(long j, ParsableByteArray parsableByteArray) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 12:
                CeaUtil.consume(j, parsableByteArray, ((TrackSelectionLoader) obj).outputs);
                return;
        }
    }

    @Override
    public void visit(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 3:
                ((Visitor) obj).visitSurface((ItemGroup) obj2);
                return;
            case 4:
                ((Visitor) obj).visitPage((ListPage) obj2);
                return;
            case 5:
                ((Visitor) obj).visitHolder((ListHolder) obj2);
                return;
            case 6:
                ((Visitor) obj).visitSurface(((VideoSurfaceListener) obj2).renderer.current);
                return;
            case 7:
                ((Visitor) obj).visitFilter((Filter) obj2);
                return;
            case 8:
                ((Visitor) obj).visitList((List) obj2);
                return;
            default:
                ValueTriple valueTriple = (ValueTriple) obj2;
                Visitor visitor = (Visitor) obj;
                visitor.visitValue(valueTriple);
                return;
        }
    }
    @Override
    public int matches(Object obj) {
        Format format = (Format) this.payload;
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String str = codecInfo.mimeType;
        if ((str.equals(format.sampleMimeType) || str.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) && codecInfo.isFormatFunctionallySupported(format)) {
            return 1;
        }
        return 0;
    }
    @Override
    public ImmutableList createLayout(int i, TrackGroup layoutInfo, int[] iArr) {
        DefaultTrackSelector.Parameters selectionParameters = (DefaultTrackSelector.Parameters) this.payload;
        ImmutableList.Builder builder = ImmutableList.builder();
        // iArr must hold at least layoutInfo.length entries; one entry is built per index.
        for (int i2 = 0; i2 < layoutInfo.length; i2++) {
            builder.add(new TrackSelectionEntry(i, layoutInfo, i2, selectionParameters, iArr[i2]));
        }
        return builder.build();
    }
}
