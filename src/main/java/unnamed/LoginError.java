/*
 * Enumerates three login failures: expired account, invalid account, connection error.
 */
package unnamed;

public enum LoginError {
    
    EXPIRED_ACCOUNT,
    INVALID_ACCOUNT,
    CONNECTION_ERROR
    
}
