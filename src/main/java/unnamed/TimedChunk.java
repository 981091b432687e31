/*
 * An abstract base for a time-indexed chunk. Its constructor only stores the source, position,
 * sequence, timing, DRM info, format strings, length and key-frame flag in final fields, and its
 * one behavior is ordering against a time value.
 */
package unnamed;

public abstract class TimedChunk implements Comparable {

   public final String name;


   public final InitSegment dataSource;


   public final long startPosition;


   public final int sequence;


   public final long startTimeUs;


   public final DrmInitInfo drmInit;


   public final String mimeType;


   public final String codecs;


   public final long length;


   public final long endTimeUs;


   public final boolean isKeyFrame;


   public TimedChunk(String name,

                 InitSegment dataSource,

                 long startPosition,

                 int sequence,

                 long startTimeUs,

                 DrmInitInfo drmInit,

                 String mimeType,

                 String codecs,

                 long length,

                 long endTimeUs,

                 boolean isKeyFrame) {


      this.name = name;

      this.dataSource = dataSource;

      this.startPosition = startPosition;

      this.sequence = sequence;

      this.startTimeUs = startTimeUs;

      this.drmInit = drmInit;

      this.mimeType = mimeType;

      this.codecs = codecs;

      this.length = length;

      this.endTimeUs = endTimeUs;

      this.isKeyFrame = isKeyFrame;


   }

   /**
    * Compares against a bare Long time rather than another chunk. The argument is cast to Long and
    * checked against startTimeUs, so passing a TimedChunk throws ClassCastException and passing
    * null throws NullPointerException. Example: with startTimeUs 5000, the result is 1 against
    * 3000, 0 against 5000 and -1 against 8000.
    */
   @Override
   public final int compareTo(Object o) {
      Long other = (Long) o;

      int result;
      compare: {
         long otherValue = other;
         long startTimeUs = this.startTimeUs;
         if (startTimeUs > otherValue) {
            result = 1;
            break compare;
         }

         if (startTimeUs < other) {
            result = -1;
            break compare;
         }

         result = 0;
      }

      return result;
   }
}
