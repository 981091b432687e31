/*
 * Runs one of three connection jobs on a task runner, chosen by kind. The default job merges a
 * peer settings frame into the stored peer settings while holding the writer and connection locks.
 * It then schedules a kind-0 task to report the merged settings, writes them through the writer,
 * and shifts each open stream's window counter by the change in size. Every branch returns -1L.
 */
package unnamed;

import java.io.IOException;

// kind 0: deliver merged settings to the listener, 1: deliver a new stream to the listener,
// otherwise: merge and apply incoming peer settings
public final class Http2Task extends k12 {
   public final int kind;
   public final Object target;
   public final Object payload;

   public Http2Task(String name, Object target, Object payload, int kind) {
      super(name, true);
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final long a() {
      switch (this.kind) {
         case 0: {
            DiskCache connection = (DiskCache) this.target;
            // The ObjectHolder is filled by the default branch before this task is queued.
            Http2Settings newSettings = (Http2Settings) ((ObjectHolder) this.payload).value;
            connection.listener.onSettings(connection, newSettings);
            return -1L;
         }
         case 1: {
            DiskCache connection = (DiskCache) this.target;
            qm0 newStream = (qm0) this.payload;
            try {
               connection.listener.onStream(newStream);
            } catch (IOException exception) {
               LogUtils.log("Http2Connection.Listener failure for " + connection.connectionName, 4, exception);
               try {
                  // A listener failure is logged, and the stream is then closed through c with
                  // code 2; an error from that close is dropped.
                  newStream.c(2, exception);
               } catch (IOException ignored) {
               }
            }
            return -1L;
         }
         default: {
             em0 reader = (em0) this.target;
             Http2Settings peerSettings = (Http2Settings) this.payload;

             ObjectHolder mergedHolder = new ObjectHolder(0);
             DiskCache connection = reader.j;
             long windowDelta;
             qm0[] streamsToUpdate;
             // The writer lock is taken before the connection lock, so storing and writing the new
             // settings cannot interleave with other writes.
             synchronized (connection.writer) {
                 synchronized (connection) {
                     Http2Settings currentSettings = connection.peerSettings;
                     Http2Settings merged = new Http2Settings();
                     // Copy current values
                     for (int i = 0; i < 10; i++) {
                         // Bit i of mask marks setting i as present; for example, a mask of 0b101
                         // copies only settings 0 and 2.
                         if ((1 << i & currentSettings.mask) != 0) {
                             merged.set(i, currentSettings.values[i]);
                         }
                     }
                     // Incoming values override them
                     for (int i = 0; i < 10; i++) {
                         if ((1 << i & peerSettings.mask) != 0) {
                             merged.set(i, peerSettings.values[i]);
                         }
                     }
                     mergedHolder.value = merged;
                     // Example: sizes of 65535 before and 131070 after give a delta of 65535,
                     // which is later added to every stream's f.
                     windowDelta = (long) merged.getSize() - currentSettings.getSize();
                     // The streams are copied to an array inside the lock, so the window loop
                     // below can run after the lock is released.
                     streamsToUpdate = (windowDelta == 0L || connection.streams.isEmpty())
                             ? null
                             : connection.streams.values().toArray(new qm0[0]);
                     Http2Settings settingsToApply = (Http2Settings) mergedHolder.value;
                     connection.peerSettings = settingsToApply;
                     n12 taskRunner = connection.taskRunner;
                     String onSettingsTask = connection.connectionName + " onSettings";
                     taskRunner.c(new Http2Task(onSettingsTask, connection, mergedHolder, 0), 0L);
                 }
                 // Apply the new settings...
                 try {
                     connection.writer.applySettings((Http2Settings) mergedHolder.value);
                 } catch (IOException exception) {
                     // If writing the settings fails, the connection is closed with codes 2 and 2.
                     connection.close(2, 2, exception);
                 }
             }
             if (streamsToUpdate != null) {
                 // Adjust each stream's send window by the delta
                 for (qm0 windowToUpdate : streamsToUpdate) {
                     synchronized (windowToUpdate) {
                         windowToUpdate.f += windowDelta;
                         if (windowDelta > 0L) {
                             // Only a growing window calls notifyAll, which wakes threads waiting
                             // on that stream's monitor.
                             windowToUpdate.notifyAll();
                         }
                     }
                 }
             }
             return -1L;
         }
      }
   }
}
