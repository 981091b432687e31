/*
 * An immutable pair of long start and end values; UNSET holds the same sentinel value in both
 * fields.
 */
package unnamed;

public final class TimeInterval {
      public static final TimeInterval UNSET = new TimeInterval(-9223372036854775807L, -9223372036854775807L);
      public final long startMs;
      public final long endMs;

      public TimeInterval(long startMs, long endMs) {
         this.startMs = startMs;
         this.endMs = endMs;
      }
   }
