package unnamed;

import androidx.media3.common.TrackSelectionOverride;

/**
 * One choice of the player's audio or subtitle menu. override is the track group and index to
 * select, null for the "Off" entry; a track the device cannot play carries a subtitle saying so.
 */
public final class TrackChangeEvent2 {
    public final String label;
    public final TrackSelectionOverride override;
    public final boolean selected;
    public final boolean supported;
    public final String subtitle;

    public TrackChangeEvent2(String label, TrackSelectionOverride override, boolean selected, boolean supported) {
        this.label = label;
        this.override = override;
        this.selected = selected;
        this.supported = supported;
        this.subtitle = supported ? null : (AppLocale.language.equals("en") ? "Not supported on this device" : "No compatible con este dispositivo");
    }
}
