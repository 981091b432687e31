package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * The library roles R8 merged into CueTimeline, moved out of it verbatim: media3's subtitle
 * transcoding extractor output (the ExtractorOutput constructor, track, seekMap, endTracks), which
 * wraps the package-private subtitle track output, and appcompat TintTypedArray's themed drawable and
 * font lookups, which reach AppCompatDrawableManager's package-private getDrawable and
 * ResourcesCompat's restricted font loader. The served libraries run their own copies of this code
 * and no app call site uses these roles. This file stays out of the build (pom.xml exclude list)
 * because it reaches those libraries' internals.
 */
public final class CueTimelineLibraryRoles implements ExtractorOutput {
    public final Object items;
    public final Object values;
    public Object cache;

    public CueTimelineLibraryRoles(ExtractorOutput oc, SubtitleParser.Factory parserFactory) {
        this.items = oc;
        this.values = parserFactory;
        this.cache = new SparseArray();
    }
    @Override
    public final TrackOutput track(int i, int i2) {
        SparseArray sparseArray = (SparseArray) this.cache;
        ExtractorOutput oc = (ExtractorOutput) this.items;
        // Only track type 3 is wrapped; every other type goes straight to the wrapped output.
        if (i2 != 3) {
            return oc.track(i, i2);
        }
        SubtitleTrackOutput subtitleOutput = (SubtitleTrackOutput) sparseArray.get(i);
        // One wrapper per track id, created on first request and reused afterward.
        if (subtitleOutput == null) {
            subtitleOutput = new SubtitleTrackOutput(oc.track(i, i2), (SubtitleParser.Factory) this.values);
            sparseArray.put(i, subtitleOutput);
        }
        return subtitleOutput;
    }
    @Override
    public final void seekMap(SeekMap seekMap) {
        ((ExtractorOutput) this.items).seekMap(seekMap);
    }
    @Override
    public final void endTracks() {
        ((ExtractorOutput) this.items).endTracks();
    }
    /**
     * Returns null unless the attribute holds a non-zero resource id.
     */
    public final Drawable getThemedDrawable(int i) {
        if (((TypedArray) this.values).hasValue(i)) {
            int resourceId = ((TypedArray) this.values).getResourceId(i, 0);
            if (resourceId != 0) {
                TintModes tintModes = TintModes.get();
                Context context = (Context) this.items;
                Drawable drawable;
                // Locks the shared TintModes instance so lookups through its manager run one at a
                // time.
                synchronized (tintModes) {
                    drawable = tintModes.manager.getDrawable(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }
    public final Typeface getFont(int i, int i2, SampleQueue sampleQueue) {
        int resourceId = ((TypedArray) this.values).getResourceId(i, 0);
        if (resourceId != 0) {
            // The TypedValue is created once and reused as scratch space by later font loads.
            if (((TypedValue) this.cache) == null) {
                this.cache = new TypedValue();
            }
            Context context = (Context) this.items;
            // A restricted context gets null instead of a font load.
            if (!context.isRestricted()) {
                return FontLoader.loadFont(context, resourceId, (TypedValue) this.cache, i2, sampleQueue, true);
            }
        }
        return null;
    }
}
