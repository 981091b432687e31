/*
 * Wraps a Glide Resource, kept in delegate, as a ResourceWrapper.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceHolder implements ResourceWrapper {
    public final Resource delegate;

    public ResourceHolder(Resource resource) {
        this.delegate = resource;
    }
}
