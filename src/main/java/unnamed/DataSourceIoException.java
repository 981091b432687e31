/*
 * Error-coded IOException wrapper that picks its code from the kind of IOException, using a
 * separate subclass when cleartext traffic is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class DataSourceIoException extends ErrorCodeException {

   public final int errorType;

   public DataSourceIoException(int errorCode, int errorType, IOException cause) {
      // 2000 is replaced by 2001 only when errorType is 1; any other type keeps 2000.
      super(cause, errorCode == 2000 && errorType == 1 ? 2001 : errorCode);
      this.errorType = errorType;
   }

   public static DataSourceIoException createForIOException(int errorType, IOException cause) {
      String message = cause.getMessage();
      int errorCode;
      // SocketTimeoutException is a subclass of InterruptedIOException, so it must be tested first
      // or it would get 1004.
      if (cause instanceof SocketTimeoutException) {
         errorCode = 2002;
      } else if (cause instanceof InterruptedIOException) {
         errorCode = 1004;
      } else if (message != null && TextNormalizer.normalize(message).matches("cleartext.*not permitted.*")) {
         errorCode = 2007;
      } else {
         errorCode = 2001;
      }

      if (errorCode == 2007) {
         return new CleartextNotPermittedException(2007, cause, "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted");
      }

      return new DataSourceIoException(errorCode, errorType, cause);
   }

   public DataSourceIoException(int errorCode, String message) {
      // These constructors fix errorType at 1 and always replace 2000 with 2001.
      super(errorCode == 2000 ? 2001 : errorCode, message);
      this.errorType = 1;
   }

   public DataSourceIoException(int errorCode) {
      super(errorCode == 2000 ? 2001 : errorCode);
      this.errorType = 1;
   }

   public DataSourceIoException(int errorCode, IOException cause, String message) {
      super(message, cause, errorCode == 2000 ? 2001 : errorCode);
      this.errorType = 1;
   }
}
