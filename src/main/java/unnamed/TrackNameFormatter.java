/*
 * Builds labels for media tracks from their language, role flags and plain label, joining parts
 * through a localized list format. The same class also serves as a factory, where A builds an ra
 * from the resources and a lookup chosen by kind, and as a transform, where k wraps a non-null
 * resource in a pe. formatTrackLabel calls describeRoles and joinNonEmpty, and all three read
 * strings through the held Resources.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.util.Util;

import com.lanrivik.yorch.R;

import java.io.InputStream;
import java.util.Locale;

public final class TrackNameFormatter implements fo1, x51 {
	public final Resources resources;
	public final int kind;

	public TrackNameFormatter(Resources r) {
		this.kind = 1;
		// Rejects null resources at once; this constructor fixes kind 1, which takes the default
		// branch in A.
		if (r == null) throw new NullPointerException();
		this.resources = r;
	}

	public TrackNameFormatter(Resources resources, int kind) {
		this.kind = kind;
		this.resources = resources;
	}

    @Override
    public final w51 A(m71 factory) {
		switch(this.kind) {
			case 2: 
				// Kinds 2 and 3 differ only in the target type looked up for Uri:
				// AssetFileDescriptor or InputStream.
				return new ra(this.resources, factory.d(Uri.class, AssetFileDescriptor.class));
			case 3: 
				return new ra(this.resources, factory.d(Uri.class, InputStream.class));
			default: 
				return new ra(this.resources, z82.b);
		}
    }

    public final String formatTrackLabel(bf0 track) {
		String language = track.d;
		String label = track.b;
		String targetLocale;
		// An empty tag or "und" yields no language part.
		if (TextUtils.isEmpty(language) || "und".equals(language)) {
			targetLocale = "";
		} else {
			Locale sourceLocale = Locale.forLanguageTag(language);
			// The language name is localized into the display locale, so "es" shows as "Spanish"
			// in English and "español" in Spanish.
			Locale displayLocale = Util.SDK_INT >= 24 ? do0.h() : Locale.getDefault();
			targetLocale = sourceLocale.getDisplayName(displayLocale);
			if (!TextUtils.isEmpty(targetLocale)) {
				try {
					// offsetByCodePoints keeps a surrogate pair whole, so only the first code
					// point is upper-cased: "español" becomes "Español". On an index error the
					// name stays as it was.
					int charCount = targetLocale.offsetByCodePoints(0, 1);
					targetLocale = targetLocale.substring(0, charCount).toUpperCase(displayLocale) + targetLocale.substring(charCount);
				} catch (IndexOutOfBoundsException e) {}
			} else {
				targetLocale = "";
			}
		}
		String roles = this.describeRoles(track);
		String formatted = joinNonEmpty(targetLocale, roles);
		// The plain label is used only when both language and roles are empty; if it is empty too,
		// the result is "".
		return TextUtils.isEmpty(formatted) ? (TextUtils.isEmpty(label) ? "" : label) : formatted;
    }

    public final String describeRoles(bf0 track) {
		String result = "";
		int flags = track.f;
		Resources res = this.resources;
		// Each set bit appends its role; flags 10 (2 and 8) give alternate joined with commentary.
		if ((flags & 2) != 0) {
			result = res.getString(R.string.exo_track_role_alternate);
		}
		if ((flags & 4) != 0) {
			result = joinNonEmpty(result, res.getString(R.string.exo_track_role_supplementary));
		}
		if ((flags & 8) != 0) {
			result = joinNonEmpty(result, res.getString(R.string.exo_track_role_commentary));
		}
		// 1088 is bits 64 and 1024; either one adds the closed-captions role.
		if ((flags & 1088) != 0) {
			result = joinNonEmpty(result, res.getString(R.string.exo_track_role_closed_captions));
		}
		return result;
    }

    /**
     * Empty parts are skipped. Each further part is wrapped with the running result through the
     * two-argument list format, so three parts nest as ((a, b), c). Parts must be non-null, since
     * length() is called on each.
     */
    public final String joinNonEmpty(String... parts) {
		String result = "";
		for (String current : parts) {
			if (current.length() > 0) {
				if (TextUtils.isEmpty(result)) {
					result = current;
				} else {
					Object[] args = {result, current};
					String message = this.resources.getString(R.string.exo_item_list, args);
					result = message;
				}
			}
		}
		return result;
    }

    @Override
    public final un1 k(un1 resource, fb1 options) {
		// A null resource yields null rather than a wrapper.
		if (resource == null) {
			return null;
		}
		return new pe(this.resources, resource);
    }

}
