package unnamed;

/**
 * Has no members of its own; any implementation is a kotlin Function (the marker interface of
 * lambdas and function references).
 */
public interface CatalogListener extends kotlin.Function {}
