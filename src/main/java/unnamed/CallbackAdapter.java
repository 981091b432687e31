/*
 * Bridges call callbacks to a suspended CancellableContinuation, with the int kind choosing how
 * each success or failure becomes the resumed value. Most kinds resume only while the continuation
 * is active and turn failures into null. Kinds 5 and 6 resume without that check and pass failures
 * on as Failure values. Kind 5 also checks the response status and whether the body is null, and
 * kind 6 hands over the whole response.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;

public final class CallbackAdapter implements LoadCallback2 {
   /**
    * Selects the branch in both callbacks; values other than 0 to 6 take the default branch.
    */
   public final int kind;
   public final CancellableContinuation callback;

   public CallbackAdapter(CancellableContinuation callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onFailure(Call2 call, Throwable error) {
      int kind = this.kind;
      CancellableContinuation callback = this.callback;
      // Kinds 0 to 4 and the default drop the error and resume with null, and skip resuming once
      // the continuation is no longer active.
      switch(kind) {
      case 0:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
         break;
      case 1:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
         break;
      case 2:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
         break;
      case 3:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
         break;
      case 4:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
         break;
      // Kinds 5 and 6 resume with the error wrapped in Failure, without first checking isActive.
      case 5:
         Failure failure = new Failure(error);
         callback.resumeWith(failure);
         return;
      case 6:
         Failure wrapped = new Failure(error);
         callback.resumeWith(wrapped);
         return;
      default:
         if(callback.isActive()) {
            callback.resumeWith(null);
            return;
         }
      }

   }

   @Override
   public final void onSuccess(Call2 call, ApiResponse response) {
      int kind = this.kind;
      CancellableContinuation callback = this.callback;
      switch(kind) {
      case 0:
         if(callback.isActive()) {
            callback.resumeWith(response.body);
            return;
         }
         break;
      case 1:
         if(callback.isActive()) {
            callback.resumeWith(response.body);
            return;
         }
         break;
      // Kinds 2 and 4 deliver the body only when the raw response reports success, so an
      // unsuccessful reply resumes with null.
      case 2:
         Object body;
         if(callback.isActive()) {
            if(response.rawResponse.isSuccessful()) {
               body = response.body;
            } else {
               body = null;
            }

            callback.resumeWith(body);
            return;
         }
         break;
      case 3:
         if(callback.isActive()) {
            callback.resumeWith(response.body);
            return;
         }
         break;
      case 4:
         Object payload;
         if(callback.isActive()) {
            if(response.rawResponse.isSuccessful()) {
               payload = (StreamPayload)response.body;
            } else {
               payload = null;
            }

            callback.resumeWith(payload);
            return;
         }
         break;
      // Kind 5 resumes with the body, or with a Failure: HttpException for an unsuccessful
      // response, NullValueException when a successful response has a null body.
      case 5:
         if(response.rawResponse.isSuccessful()) {
            Object responseBody = response.body;
            if(responseBody == null) {
               AppHelper request = call.request();
               // The request's map in field cache is looked up with the InvocationInfo class as
               // key to find the called method, so the error message can name its declaring class
               // and method.
               Object invocation = InvocationInfo.class.cast(((Map)request.cache).get(InvocationInfo.class));
               // Without that entry nothing can be named, so the exception is thrown here instead
               // of being delivered through the continuation.
               if(invocation == null) {
                  NullValueException missing = new NullValueException();
                  ResultKt.sanitizeStackTrace(missing, ResultKt.class.getName());
                  throw missing;
               }

               Method method = ((InvocationInfo)invocation).method;
               Class declaringClass = method.getDeclaringClass();
               String message = "Response from " + declaringClass.getName() + "." + method.getName()
                     + " was null but response body type was declared as non-null";
               NullValueException nullBody = new NullValueException(message);
               callback.resumeWith(new Failure(nullBody));
            } else {
               callback.resumeWith(responseBody);
            }
         } else {
            HttpException httpError = new HttpException(response);
            callback.resumeWith(new Failure(httpError));
         }
         break;
      case 6:
         // Kind 6 resumes with the whole ApiResponse, unsuccessful ones included, and does not
         // check isActive.
         callback.resumeWith(response);
         break;
      default:
         // The default kind casts the body to EpgResponse and resumes with its data, or with null
         // when the body is null.
         if(callback.isActive()) {
            EpgResponse epg = (EpgResponse)response.body;
            Object data;
            if(epg != null) {
               data = epg.getData();
            } else {
               data = null;
            }

            callback.resumeWith(data);
         }
      }

   }
}
