/*
 * Holds three Object slots whose meaning depends on which constructor built the object, so each
 * group of methods works only on objects built the matching way. Built from WebVTT cue infos, it
 * acts as a Subtitle: values keeps each cue's start and end times in pairs, cache keeps the same
 * times sorted, and getCues and the event-time methods read them. Built from a Context and
 * TypedArray (through obtain), it resolves colors and drawables and must be released with
 * recycle2. Built from a ViewModelStore and factory, it returns or creates ViewModels. Built from
 * caption Formats, populateCaptions creates one TrackOutput per format.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.text.Cue;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements Subtitle {
    public static CueTimeline instance;
    /**
     * Holds the cue list, the caption formats, the Context or the ViewModelStore, depending on the
     * constructor. The values and cache slots vary the same way.
     */
    public final Object items;
    public final Object values;
    public Object cache;

    /**
     * Caption mode. values gets one empty TrackOutput slot per format, which populateCaptions
     * fills in.
     */
    public CueTimeline(List list) {
        this.items = list;
        this.values = new TrackOutput[list.size()];
        this.cache = new ReorderingBufferQueue(new TypeDispatcher(19, (CueTimeline) this));
    }

    public CueTimeline(Context context, TypedArray typedArray) {
        this.items = context;
        this.values = typedArray;
    }

    public CueTimeline(Context context, LocationManager locationManager) {
        this.cache = new ClockState();
        this.items = context;
        this.values = locationManager;
    }

    /**
     * Subtitle mode. The list is copied into an unmodifiable list, so later changes to the
     * caller's list don't reach it. For cues spanning times 0–2 and 1–3, values becomes [0, 2, 1,
     * 3].
     */
    public CueTimeline(ArrayList list) {
        this.items = Collections.unmodifiableList(new ArrayList(list));
        this.values = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            WebvttCueInfo extractorInfo = (WebvttCueInfo) list.get(i);
            int i2 = i * 2;
            long[] jArr = (long[]) this.values;
            jArr[i2] = extractorInfo.startTimeUs;
            jArr[i2 + 1] = extractorInfo.endTimeUs;
        }
        long[] jArr2 = (long[]) this.values;
        // Sorts a separate copy because values must keep its start/end pairs aligned with items
        // for getCues. In the example, cache becomes [0, 1, 2, 2, 3].
        long[] copyOf = Arrays.copyOf(jArr2, jArr2.length);
        this.cache = copyOf;
        Arrays.sort(copyOf);
    }

    /**
     * Calling viewModelStore.getClass() fails fast with a NullPointerException on a null store.
     * cache starts as the empty CreationExtras instance, which getViewModel copies on each
     * creation.
     */
    public CueTimeline(ViewModelStore viewModelStore, ViewModelProvider.Factory poolFactory) {
        CreationExtras viewModelDefaults = CreationExtras.Empty.INSTANCE;
        viewModelStore.getClass();
        this.items = viewModelStore;
        this.values = poolFactory;
        this.cache = viewModelDefaults;
    }

    /**
     * Reads the styled attributes with no default style resource. The returned object holds the
     * TypedArray until recycle2 is called.
     */
    public static CueTimeline obtain(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new CueTimeline(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        int i;
        long[] jArr = (long[]) this.cache;
        int index = Constants.binarySearchCeil(jArr, j, false);
        // A search result at or past the end of the sorted times means no later event, which is
        // reported as -1.
        if (index < jArr.length) {
            i = index;
        } else {
            i = -1;
        }
        return i;
    }

    @Override
    public final List getCues(long j) {
        List list = (List) this.items;
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            long[] jArr = (long[]) this.values;
            int i2 = i * 2;
            // Each cue is active over the half-open range [start, end), so a cue that ends exactly
            // at j is left out.
            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                WebvttCueInfo extractorInfo = (WebvttCueInfo) list.get(i);
                Cue cue = extractorInfo.cue;
                // Cues whose line equals this sentinel value are set aside and given computed
                // lines below. All other cues keep their own line and come first in the result.
                if (cue.line == -3.4028235E38f) {
                    arrayList3.add(extractorInfo);
                } else {
                    arrayList2.add(cue);
                }
            }
        }
        // Sorting by start time gives earlier-starting cues the lines -1, -2, -3 and so on, in
        // that order. With three set-aside cues, the earliest gets -1 and the latest gets -3.
        Collections.sort(arrayList3, (c1, c2) -> Long.compare(((WebvttCueInfo) c1).startTimeUs, ((WebvttCueInfo) c2).startTimeUs));
        for (int i3 = 0; i3 < arrayList3.size(); i3++) {
            Cue cue2 = ((WebvttCueInfo) arrayList3.get(i3)).cue;
            Cue.Builder builder = cue2.buildUpon();
            builder.setLine((-1) - i3, 1);
            arrayList2.add(builder.build());
        }
        return arrayList2;
    }

    public final ColorStateList getColorStateList(int i) {
        TypedArray typedArray = (TypedArray) this.values;
        // With no value at the index, resource resolution is skipped and the TypedArray answers
        // directly.
        if (!typedArray.hasValue(i)) {
            return typedArray.getColorStateList(i);
        }
        // A non-zero resource id is resolved through AppCompatResources. If that returns null, the
        // TypedArray's own value is used.
        int resourceId = typedArray.getResourceId(i, 0);
        if (resourceId != 0) {
            ColorStateList stateList = AppCompatResources.getColorStateList((Context) this.items, resourceId);
            if (stateList != null) {
                return stateList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    public final Drawable getDrawable(int i) {
        TypedArray typedArray = (TypedArray) this.values;
        // Unlike getColorStateList, a non-zero resource id returns whatever AppCompatResources
        // gives, even null, with no fallback to the TypedArray.
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return AppCompatResources.getDrawable((Context) this.items, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    @Override
    public final long getEventTime(int i) {
        // Reads from the sorted copy, so index 0 is the earliest start or end time across all
        // cues.
        long[] jArr = (long[]) this.cache;
        boolean z = false;
        if (i >= 0) {
            z = true;
        }
        // The index must lie in [0, getEventTimeCount()); both checks run before the array is read.
        AccountEditorBinder.checkArgument(z);
        AccountEditorBinder.checkArgument(i < jArr.length);
        return jArr[i];
    }

    public final ViewModel getViewModel(Class cls) {
        String canonicalName = cls.getCanonicalName();
        if (canonicalName != null) {
            // The store key is this fixed prefix plus the canonical name, so a given class always
            // maps to one stored instance.
            String concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            ViewModelProvider.Factory poolFactory = (ViewModelProvider.Factory) this.values;
            ViewModelStore viewModelStore = (ViewModelStore) this.items;
            viewModelStore.getClass();
            ViewModel existing = viewModelStore.get(concat);
            // A stored object of another type under the same key is not returned; a new instance
            // is created and replaces it.
            if (cls.isInstance(existing)) {
                existing.getClass();
                return existing;
            }
            // The base extras are copied for each creation, and the store key is added under
            // VIEW_MODEL_KEY so the factory can read it.
            CreationExtras creationExtrasMap = (CreationExtras) this.cache;
            creationExtrasMap.getClass();
            MutableCreationExtras extras = new MutableCreationExtras(creationExtrasMap);
            extras.set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, concat);
            ViewModel created;
            try {
                created = poolFactory.create(cls, extras);
            } catch (AbstractMethodError e) {
                created = poolFactory.create(cls);
            }
            created.getClass();
            viewModelStore.put(concat, created);
            return created;
        }
        // Local and anonymous classes have no canonical name and end up in this branch.
        Logger2.fail("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Expects the object to have been built from a list of Formats. For each slot, it generates a
     * fresh track id, opens a track of type 3 on the output, and stores that track in the matching
     * slot of values.
     */
    public final void populateCaptions(ExtractorOutput oc, TsPayloadReader.TrackIdGenerator idGenerator) {
        TrackOutput[] trackOutputArr = (TrackOutput[]) this.values;
        for (int i = 0; i < trackOutputArr.length; i++) {
            idGenerator.generateNewId();
            TrackOutput track = oc.track(idGenerator.getTrackId(), 3);
            List list = (List) this.items;
            Format format = (Format) list.get(i);
            String str = format.sampleMimeType;
            boolean isCaption = "application/cea-608".equals(str) || "application/cea-708".equals(str);
            // Only the CEA-608 and CEA-708 MIME types pass this check; any other type fails it
            // with the MIME type named in the message.
            AccountEditorBinder.checkArgumentWithMessage("Invalid closed caption MIME type provided: " + str, isCaption);
            String str2 = format.id;
            // A format without its own id takes the generator's current format id.
            if (str2 == null) {
                str2 = idGenerator.getFormatId();
            }
            Format.Builder builder = new Format.Builder();
            builder.setId(str2);
            // The track gets a new Format that copies only these fields, with the MIME type
            // normalized.
            builder.setSampleMimeType(MimeTypes.normalizeMimeType(str));
            builder.setSelectionFlags(format.selectionFlags);
            builder.setRoleFlags(format.roleFlags);
            builder.setAccessibilityChannel(format.accessibilityChannel);
            builder.setInitializationData(format.initializationData);
            track.format(builder.build());
            trackOutputArr[i] = track;
        }
    }

    /**
     * Releases the TypedArray. After this, getColorStateList and getDrawable must not be called.
     */
    public final void recycle2() {
        ((TypedArray) this.values).recycle();
    }

    @Override
    public final int getEventTimeCount() {
        // Counts both the start and the end times, so two cues give 4.
        return ((long[]) this.cache).length;
    }
}
