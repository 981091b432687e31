package unnamed;

import androidx.media3.common.TrackSelectionOverride;

/** A supported audio track of the live player's audio dialog: its label, the override that picks it, and whether it plays now. */
public final class AudioTrackOption {
    public final String label;
    public final TrackSelectionOverride override;
    public final boolean selected;

    public AudioTrackOption(String label, TrackSelectionOverride override, boolean selected) {
        this.label = label;
        this.override = override;
        this.selected = selected;
    }
}
