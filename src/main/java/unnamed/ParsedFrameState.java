/*
 * Mutable holder for parsed video frame values: size, frame-rate fraction, aspect code, an int
 * buffer that starts null with zero length and offset, and a list of pending samples.
 */
package unnamed;

import java.util.ArrayList;

public final class ParsedFrameState {
   public int width;
   public int height;
   public di0 sequenceHeader;
   public boolean hasFrameRate;
   public int frameRateNum;
   public int frameRateDen;
   public int aspectRatioCode;
   public int[] buffer = null;
   public int bufferLength = 0;
   public int bufferOffset = 0;
   public final ArrayList pendingSamples = new ArrayList<>();
}
