/*
 * Contract for queueing requests with callbacks, plus count, type, reset and cancel operations.
 */
package unnamed;

public interface Downloader {
  int getCount();

   
   Class getType();

   
   void reset();

   
   void cancel();

   void enqueue(Request request, Callback callback);


}
