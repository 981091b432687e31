package unnamed;

import java.io.IOException;
import java.util.Objects;

/**
 * Base class for sources that wrap another Source. timeout and toString are final, so subclasses
 * always report the delegate's values.
 */
public abstract class ForwardingDataSource implements Source {

  public final Source delegate;

  /**
   * Constructs an instance which delegates to the given {@link Source}.
   *
   * @param delegate The source to delegate to.
   */
  public ForwardingDataSource(Source delegate) {
    // A null delegate fails here, at construction, not on first use.
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public final Timeout timeout() {
    return delegate.timeout();
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName() + "(" + delegate + ")";
  }
}
