package unnamed;

import java.util.List;

/** KeyGen under the name the splash check uses. */
public final class AccountLookup extends KeyGen {
   private AccountLookup() {
   }

   public static List<String> resolveServers(String username, String password, String dns, CacheBundle store) {
      return buildServerList(username, password, dns, store);
   }
}
