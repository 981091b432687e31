/*
 * Carries an optional cause for a cancellation. Two shared cause-free instances are built once at
 * class load, but on Android both stay null.
 */
package unnamed;

public final class Cancellation {
   public static Cancellation CAUSELESS_CANCELLED;
   public static Cancellation CAUSELESS_INTERRUPTED;
   public final Throwable cause;

   static {
      if (PlatformFlags.ANDROID) {
         CAUSELESS_CANCELLED = null;
         CAUSELESS_INTERRUPTED = null;
      } else {
         CAUSELESS_CANCELLED = new Cancellation(null, false);
         CAUSELESS_INTERRUPTED = new Cancellation(null, true);
      }
   }

   public Cancellation(Throwable cause, boolean interrupted) {
      this.cause = cause;
   }
}
