/*
 * Performs the atomic field operations a future needs through sun.misc.Unsafe, using field offsets
 * resolved once at class load. The static block obtains Unsafe directly or through a privileged
 * action, then resolves the offsets of three AbstractFutureBase fields and two WaiterNode fields.
 * setNext and setThread are plain writes. The two cas methods and the two getAndClear loops
 * compare-and-swap, so updates from concurrent threads are not lost.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends FavoritesStore {
   public static final Unsafe UNSAFE;
   public static final long WAITERS_OFFSET;
   public static final long LISTENERS_OFFSET;
   public static final long VALUE_OFFSET;
   public static final long THREAD_OFFSET;
   public static final long NEXT_OFFSET;

   static {
      Unsafe unsafe;
      try {
         unsafe = Unsafe.getUnsafe();
      } catch (SecurityException securityException) {
         try {
            unsafe = (Unsafe)AccessController.doPrivileged(new UnsafeAccessAction());
         } catch (PrivilegedActionException actionException) {
            ThrowHelper.throwRuntime("Could not initialize intrinsics", actionException.getCause());
            // This throw ensures the compiler sees no path past this block that leaves unsafe
            // unassigned.
            throw new AssertionError();
         }
      }

      try {
         // Field names are looked up reflectively and must match the declared names.
         WAITERS_OFFSET = unsafe.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("k"));
         LISTENERS_OFFSET = unsafe.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("j"));
         VALUE_OFFSET = unsafe.objectFieldOffset(AbstractFutureBase.class.getDeclaredField("i"));
         THREAD_OFFSET = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
         NEXT_OFFSET = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
         // UNSAFE is assigned last, only after every offset has resolved.
         UNSAFE = unsafe;
      } catch (NoSuchFieldException fieldException) {
         // A renamed field makes class initialization fail here instead of writing to a wrong
         // offset later.
         throw new RuntimeException(fieldException);
      }
   }

   @Override
   public final void setNext(WaiterNode waiter, WaiterNode next) {
      UNSAFE.putObject(waiter, NEXT_OFFSET, next);
   }

   @Override
   public final void setThread(WaiterNode waiter, Thread thread) {
      UNSAFE.putObject(waiter, THREAD_OFFSET, thread);
   }

   @Override
   public final boolean casValue(AbstractFutureBase future, Object expected, Object update) {
      return ValueCas.compareAndSwap(UNSAFE, future, VALUE_OFFSET, expected, update);
   }

   @Override
   public final boolean casWaiters(AbstractFutureBase future, WaiterNode expected, WaiterNode update) {
      return WaitersCas.compareAndSwap(UNSAFE, future, WAITERS_OFFSET, expected, update);
   }

   @Override
   public final Listener getAndClearListeners(AbstractFutureBase future) {
      Listener empty = Listener.EMPTY_LISTENER;

      Listener current;
      do {
         // If j already holds EMPTY_LISTENER, the loop stops and returns that marker.
         current = future.j;
         if (empty == current) {
            break;
         }

         Unsafe unsafe = UNSAFE;
         long offset = LISTENERS_OFFSET;
         AbstractFutureBase target = future;
         // Swaps the observed value for EMPTY_LISTENER. If this fails, another thread changed j in
         // between, so the loop reads it again and retries.
         if (UnsafeUtil.casReference(unsafe, target, offset, current, empty)) {
            break;
         }

         future = target;
      } while(true);

      return current;
   }

   @Override
   public final WaiterNode getAndClearWaiters(AbstractFutureBase future) {
      WaiterNode sentinel = WaiterNode.SENTINEL;

      WaiterNode current;
      do {
         current = future.k;
         // Returns the old head once k already holds SENTINEL or once the CAS has put SENTINEL in
         // its place. A failed CAS means k changed, so the loop reads it again.
         if (sentinel == current || this.casWaiters(future, current, sentinel)) {
            return current;
         }
      } while(true);
   }
}
