package unnamed;

/** Mutable flags shared by the callbacks of one load: whether one failed, is active, is loading. */
public final class LoadStatus {
   public boolean failed;
   public boolean active;
   public boolean loading;
   public boolean rateLimited;
}
