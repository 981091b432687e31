/*
 * A cache task that, whichever constructor built it, calls reset(key, 9) on the cache's writer and
 * then removes key from the cache's pending set. The list and flag arguments are not stored.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RemoveEntryTask
  extends k12 {
  public final int mode;

  public final DiskCache cache;
  public final int key;

  public RemoveEntryTask(String name, DiskCache diskcache, int i, List list, boolean flag)
  {
    super(name, true);
    // The five-argument constructor picks mode 0 and the four-argument one picks mode 1; both
    // modes run the same steps.
    mode = 0;
    cache = diskcache;
    key = i;
  }

  public RemoveEntryTask(String name, DiskCache diskcache, int i, List list)
  {
    super(name, true);
    mode = 1;
    cache = diskcache;
    key = i;
  }

  private final long removeEntry()
  {
    // Throws NullPointerException if the cache has no observer, before anything is reset.
    cache.observer.getClass();
    try
    {
      // keeps the IOException handler valid for the compiler
      if (false) {
        throw (IOException) null;
      }
      cache.writer.reset(key, 9);
      synchronized (cache)
      {
        cache.pending.remove(key);
      }
    }
    catch (IOException e)
    {
    }
    // Returns -1 whether or not the reset threw an IOException, which is swallowed.
    return -1L;
  }

  @Override
  public final long runOnce()
  {
    switch (mode) {
    case 0:
      return removeEntry();
    default:
      cache.observer.getClass();
      try
      {
        // keeps the IOException handler valid for the compiler
        if (false) {
          throw (IOException) null;
        }
        cache.writer.reset(key, 9);
        synchronized (cache)
        {
          cache.pending.remove(key);
        }
      }
      catch (IOException e)
      {
      }
      return -1L;
    }
  }
}
