/*
 * Value object describing how a media dialog looks and behaves, built from an interval, a bit mask
 * and a list of slideshow URLs. Each field takes either a fixed value or one derived from the
 * mask. equals, hashCode and toString all cover the same ten fields, so styles that compare equal
 * also hash alike.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class MediaDialogStyle {
    public final boolean showBadge;
    public final boolean showTitle;
    public final boolean showMessage;
    public final boolean immersiveImage;
    public final boolean squareImage;
    public final boolean centerTitle;
    public final boolean showCloseButton;
    public final int slideshowIntervalSeconds;
    public final boolean allowManualSlideshowNavigation;
    public final List slideshowUrls;

    // flags: bits select which defaults apply to the style
    public MediaDialogStyle(final int intervalSeconds, final int flags, final List urls) {
        // Bit 0x80 replaces urls with an empty list. Bits 0x1, 0x4 and 0x40 turn on showBadge,
        // showMessage and showCloseButton. Bits 0x8, 0x10, 0x20 and 0x200 turn off immersiveImage,
        // squareImage, centerTitle and manual navigation. Bit 0x100 forces a 7-second interval.
        // showTitle is true for every mask.
        super();
        this.slideshowUrls = (flags & 0x80) != 0x0 ? EmptyList.INSTANCE : urls;
        this.showBadge = (flags & 0x1) != 0x0;
        this.showTitle = true;
        this.showMessage = (flags & 0x4) != 0x0;
        this.immersiveImage = (flags & 0x8) == 0x0;
        this.squareImage = (flags & 0x10) == 0x0;
        this.centerTitle = (flags & 0x20) == 0x0;
        this.showCloseButton = (flags & 0x40) != 0x0;
        // For example, flags 0x181 give empty URLs, showBadge true and an interval of 7 whatever
        // intervalSeconds is. They also give showMessage and showCloseButton false, and the four
        // inverted flags true.
        this.slideshowIntervalSeconds = ((flags & 0x100) != 0x0) ? 7 : intervalSeconds;
        this.allowManualSlideshowNavigation = (flags & 0x200) == 0x0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof MediaDialogStyle) {
                final MediaDialogStyle exploreMediaDialogStyle = (MediaDialogStyle) o;
                // slideshowUrls is compared with List.equals, so URL lists must hold equal
                // elements in the same order.
                if (this.showBadge != exploreMediaDialogStyle.showBadge || this.showTitle != exploreMediaDialogStyle.showTitle || this.showMessage != exploreMediaDialogStyle.showMessage || this.immersiveImage != exploreMediaDialogStyle.immersiveImage || this.squareImage != exploreMediaDialogStyle.squareImage || this.centerTitle != exploreMediaDialogStyle.centerTitle || this.showCloseButton != exploreMediaDialogStyle.showCloseButton || !this.slideshowUrls.equals(exploreMediaDialogStyle.slideshowUrls) || this.slideshowIntervalSeconds != exploreMediaDialogStyle.slideshowIntervalSeconds || this.allowManualSlideshowNavigation != exploreMediaDialogStyle.allowManualSlideshowNavigation) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false. Starting n at 1231 and switching
        // it when showCloseButton is false gives the same value as the other flags.
        int n = 1231;
        int showBadge = this.showBadge ? 1231 : 1237;
        int showTitle = this.showTitle ? 1231 : 1237;
        int showMessage = this.showMessage ? 1231 : 1237;
        int immersiveImage = this.immersiveImage ? 1231 : 1237;
        int squareImage = this.squareImage ? 1231 : 1237;
        int centerTitle = this.centerTitle ? 1231 : 1237;
        if (!this.showCloseButton) n = 1237;
        // Fields are folded with multiplier 31 in declaration order, except that slideshowUrls
        // comes before the interval.
        int flagsHash = ((((((showBadge * 31 + showTitle) * 31 + showMessage) * 31 + immersiveImage) * 31 + squareImage) * 31 + centerTitle) * 31 + n) * 31;
        return ((this.slideshowUrls.hashCode() + flagsHash) * 31 + this.slideshowIntervalSeconds) * 31 + (this.allowManualSlideshowNavigation ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ExploreMediaDialogStyle(showBadge=");
        sb.append(this.showBadge);
        sb.append(", showTitle=");
        sb.append(this.showTitle);
        sb.append(", showMessage=");
        sb.append(this.showMessage);
        sb.append(", immersiveImage=");
        sb.append(this.immersiveImage);
        sb.append(", squareImage=");
        sb.append(this.squareImage);
        sb.append(", centerTitle=");
        sb.append(this.centerTitle);
        sb.append(", showCloseButton=");
        sb.append(this.showCloseButton);
        sb.append(", slideshowUrls=");
        sb.append(this.slideshowUrls);
        sb.append(", slideshowIntervalSeconds=");
        sb.append(this.slideshowIntervalSeconds);
        sb.append(", allowManualSlideshowNavigation=");
        sb.append(this.allowManualSlideshowNavigation);
        sb.append(")");
        return sb.toString();
    }
}
