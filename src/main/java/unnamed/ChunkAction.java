package unnamed;

/** A progress callback of the speed measurement: (percent, Mbit/s so far). */
public interface ChunkAction extends SuspendFunction2 {
}
