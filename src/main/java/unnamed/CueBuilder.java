/*
 * Collects cue settings in public mutable fields and turns them into a CueAttributes in toCue.
 * Unset size and positionAnchor are derived from textAlignment, and the alignment code is mapped
 * to a Layout.Alignment. A fractional line outside its range is reset, and width is capped so the
 * box fits its anchor and size.
 */
package unnamed;

import android.text.Layout;

public final class CueBuilder {
    public CharSequence text;
    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * Alignment codes 1 and 4 map to ALIGN_NORMAL, 2 to ALIGN_CENTER, and 3 and 5 to
     * ALIGN_OPPOSITE. Any other code is logged and gives a null alignment.
     */
    public int textAlignment = 2;
    public float line = -3.4028235E38F;
    public int lineType = 1;
    public int position = 0;
    public float size = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public float width = 1.0F;
    public int windowAnchor = Integer.MIN_VALUE;

    /**
     * Example with all defaults: textAlignment 2 gives size 0.5, anchor 1 and ALIGN_CENTER, width
     * becomes min(1.0, 0.5 * 2) = 1.0, and lineType 1 keeps the unset line as it is.
     */
    public final CueAttributes toCue() {
            float size = this.size;
            // -3.4028235E38F marks an unset dimension
            if (size == -3.4028235E38F) {
              switch (textAlignment) {
                case 4:
                  size = 0.0f;
                  break;
                case 5:
                  size = 1.0f;
                  break;
                default:
                  size = 0.5f;
                  break;
              }
            }
            int positionAnchor = this.positionAnchor;
            if (positionAnchor == Integer.MIN_VALUE) {
              switch (textAlignment) {
                case 4:
                case 1:
                  positionAnchor = 0;
                  break;
                case 5:
                case 3:
                  positionAnchor = 2;
                  break;
                default:
                  positionAnchor = 1;
                  break;
              }
            }
            CueAttributes builder = new CueAttributes();

            Layout.Alignment alignment;
            switch (textAlignment) {
              case 4:
              case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
              case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
              case 5:
              case 3:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
              default:
                TextUtil.warnValue(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                alignment = null;
                break;
            }
            builder.textAlignment = alignment;

            float line = this.line;
            int lineType = this.lineType;
            // Only for lineType 0 is line treated as a 0..1 fraction. There, a value such as 1.5
            // or -0.2, or an unset line, becomes 1.0. With any other lineType, line passes through
            // unchanged, sentinel included.
            if (line != -3.4028235E38F
                && lineType == 0
                && (line < 0.0f || line > 1.0f)) {
              // bad cue
              line = 1.0f;
            } else if (line == -3.4028235E38F && lineType == 0) {
              line = 1.0f;
            }
            builder.line = line;
            builder.lineType = lineType;
            builder.position = position;
            builder.size = size;
            builder.positionAnchor = positionAnchor;
            float width = this.width;
            // Caps width against size. Anchor 0 allows up to 1 - size (size 0.3 gives at most
            // 0.7). Anchor 1 allows twice the shorter distance to an edge (size 0.8 gives 0.4).
            // Anchor 2 allows up to size itself.
            switch (positionAnchor) {
              case 0:
                width = Math.min(width, 1.0f - size);
                break;
              case 1:
                if (size <= 0.5f) {
                  width = Math.min(width, size * 2);
                } else {
                  width = Math.min(width, (1.0f - size) * 2);
                }
                break;
              case 2:
                width = Math.min(width, size);
                break;
              default:
                // Reachable only when positionAnchor was set to a value other than 0, 1 or 2.
                // After the error call, toCue returns null.
                ErrorUtil.illegalState(String.valueOf(positionAnchor));
                return null;
            }
            builder.width = width;

            builder.windowAnchor = windowAnchor;
            // A null text leaves whatever text CueAttributes starts with.
            if (text != null) {
              builder.text = text;
            }
            return builder;
    }
}
