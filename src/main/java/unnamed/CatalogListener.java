package unnamed;

/**
 * Has no members of its own; it marks the listeners an ActivationController is given.
 */
public interface CatalogListener {}
