/*
 * Exposes one track of a ProgressivePeriod as a sample stream, using a fixed index into
 * parent.sampleQueues. While the parent has a reset pending, isReady returns false, skipData
 * returns 0 and readData returns -3. Reads and skips first let the parent report format changes. A
 * skip of zero, or a read returning -3, asks the parent to start a deferred retry.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleStreamSource {
   public final int track;
   public final ProgressivePeriod parent;

   public TrackSampleStream(ProgressivePeriod parent, int track) {

      this.parent = parent;

      this.track = track;

   }

   @Override
   public final boolean isReady() {
      ProgressivePeriod parent = this.parent;
      return !parent.isPendingReset() && parent.sampleQueues[this.track].isReady(parent.loadingFinished);
   }

   /**
    * Errors are raised in a fixed order: first the error of a DRM session in state 1, then the
    * loader's fatal error, then the task's current error once its count exceeds the retry limit. A
    * limit of Integer.MIN_VALUE from the policy means the task's default applies. Example: with a
    * limit of 3, the error is thrown once errorCount reaches 4.
    */
   @Override
   public final void maybeThrowError() {
      try {
         int track = this.track;
         ProgressivePeriod parent = this.parent;
         SampleBufferQueue queue = parent.sampleQueues[track];
         DrmSessionHandle session = queue.drmSession;
         if (session != null && session.getState() == 1) {
            DrmSessionError error = queue.drmSession.getError();
            throw error;
         }
         CacheBundle loader = parent.loader;
         int minRetryCount = parent.loadErrorPolicy.getMinimumLoadableRetryCount(parent.dataType);
         IOException fatalError = (IOException) loader.secondaryRef;
         if (fatalError != null) {
            throw fatalError;
         }
         LoadTask task = (LoadTask) loader.primaryRef;
         if (task != null) {
            int retryLimit = minRetryCount == Integer.MIN_VALUE ? task.defaultMinRetryCount : minRetryCount;
            IOException currentError = task.currentError;
            if (currentError != null && task.errorCount > retryLimit) {
               throw currentError;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final int skipData(long positionUs) {
      ProgressivePeriod parent = this.parent;
      if (parent.isPendingReset()) {
         return 0;
      }
      int track = this.track;
      parent.maybeNotifyDownstreamFormat(track);
      SampleBufferQueue queue = parent.sampleQueues[track];
      int skipCount = queue.getSkipCount(positionUs, parent.loadingFinished);
      queue.skip(skipCount);
      if (skipCount == 0) {
         parent.maybeStartDeferredRetry(track);
      }
      return skipCount;
   }

   @Override
   public final int readData(ContextTask formatHolder, SampleInputBuffer buffer, int readFlags) {
      ProgressivePeriod parent = this.parent;
      if (parent.isPendingReset()) {
         return -3;
      }
      int track = this.track;
      parent.maybeNotifyDownstreamFormat(track);
      int result = parent.sampleQueues[track].read(formatHolder, buffer, readFlags, parent.loadingFinished);
      if (result == -3) {
         parent.maybeStartDeferredRetry(track);
      }
      return result;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
