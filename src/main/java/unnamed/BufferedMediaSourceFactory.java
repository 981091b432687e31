/*
 * Builds a BufferedMediaSource for each MediaItemInfo. Every source shares the TypeDispatcher and
 * PoolFactory made in the constructor, and loaderPool supplies a LockHandle for each item.
 * setEnabled and setOptions ignore their arguments and return this, so chaining them changes
 * nothing. build dereferences mediaItem.config first, so a null config throws NullPointerException
 * before any source is made.
 */
package unnamed;

public final class BufferedMediaSourceFactory implements FetchBuilder {
  public final ResultProvider dataSourceFactory;
  public final TypeDispatcher extractors;
  public final LockProvider loaderPool;
  public final PoolFactory allocator;
  public final int bufferSize;

  public BufferedMediaSourceFactory(ResultProvider dataSourceFactory, ExtractorSource extractorSource) {
    this.dataSourceFactory = dataSourceFactory;
    this.extractors = new TypeDispatcher(18, extractorSource);
    this.loaderPool = new LockProvider();
    this.allocator = new PoolFactory(6);
    bufferSize = 1048576;
  }

  @Override
  public FetchBuilder setEnabled(boolean enabled) {
    return this;
  }

  @Override
  public FetchBuilder setOptions(DrmSessionSource drmSessionManagerProvider) {
    return this;
  }

  @Override
  public MediaSourceBase build(MediaItemInfo mediaItem) {
    mediaItem.config.getClass();
    LockHandle loadErrorHandlingPolicy = loaderPool.apply(mediaItem);
    return new BufferedMediaSource(
        mediaItem,
        dataSourceFactory,
        extractors,
        loadErrorHandlingPolicy,
        allocator,
        bufferSize,
        false);
  }
}
