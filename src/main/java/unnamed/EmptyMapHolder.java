/*
 * Holds one ApiClient in a static field, created when this class loads.
 */
package unnamed;

public abstract class EmptyMapHolder {

   public static final ApiClient EMPTY = new ApiClient(TmdbClient.api);

}
