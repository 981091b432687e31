/*
 * Stores the value passed to l and marks flags, then calls CatalogRepository2.fetchVodCategories
 * again. The call passes the constructor's repository, null for the four middle arguments and this
 * object last.
 */
package unnamed;

import java.util.List;

public final class LoginContinuation extends pw {
    public String user;
    public String pass;
    public Object result;
    public final CatalogRepository2 repository;
    public int flags;
    public String dns;
    public String macAddress;
    public String deviceCode;
    public List accounts;
    public AppConfig retryState;

    public LoginContinuation(CatalogRepository2 repository, pw continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the low bits are kept: flags 2 becomes -2147483646.
        this.flags |= Integer.MIN_VALUE;
        return CatalogRepository2.fetchVodCategories(this.repository, null, null, null, null, this);
    }
}
