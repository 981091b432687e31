/*
 * An ErrorCodeException that passes message, nested cause and code straight to its superclass.
 */
package unnamed;

public final class StatusException extends ErrorCodeException {

   public StatusException(String message, Exception nested, int code) {
      super(message, nested, code);
   }
}
