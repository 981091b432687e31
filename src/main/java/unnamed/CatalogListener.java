package unnamed;

/**
 * Has no members of its own; any implementation is an EventCallback.
 */
public interface CatalogListener extends EventCallback {}
