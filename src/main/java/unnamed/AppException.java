/*
 * Unchecked application exception offering the message, message-and-cause and cause-only
 * constructors of RuntimeException.
 */
package unnamed;

public class AppException extends RuntimeException {

   public AppException(String message) {
      super(message);
   }

   public AppException(String message, Throwable cause) {
      super(message, cause);
   }

   public AppException(Throwable cause) {
      super(cause);
   }
}
