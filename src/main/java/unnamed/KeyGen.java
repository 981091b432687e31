package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Server lookup for a login. The app looks credentials up in a credential-to-server table behind
 * the byte[] keys below; that table is not part of this source, so every lookup finds nothing and
 * the callers fall back to the login's own DNS and the DNS store. The list of servers to try is
 * built for real.
 */
public class KeyGen {
   /** Keys of the credential-to-server table, which is not shipped: empty. */
   public static final byte[] key = new byte[0];
   public static final byte[] keyBytes = key;
   public static final byte[] KEY_BYTES = key;

   protected KeyGen() {
   }

   /** The server the table assigns to these credentials: always null, as there is no table. */
   public static String lookup(String username, String password) {
      return null;
   }

   public static String resolveDns(String username, String password) {
      return lookup(username, password);
   }

   public static String deriveDns(String username, String password) {
      return lookup(username, password);
   }

   public static String deriveMacAddress(String username, String password) {
      return lookup(username, password);
   }

   public static String findServer(String username, String password) {
      return lookup(username, password);
   }

   public static String encode(String username, String password) {
      return lookup(username, password);
   }

   /** Reloads the table; with no table shipped there is nothing to load. */
   public static void refresh() {
   }

   /**
    * The servers to try for a login, in order and without repeats: the table's server for the
    * credentials, the login's DNS, the store's current DNS, then the store's DNS list. Each is
    * normalised; blank and unusable entries are left out.
    */
   public static List<String> buildServerList(String username, String password, String dns, CacheBundle store) {
      List<String> servers = new ArrayList<>();
      add(servers, lookup(username, password));
      add(servers, dns);
      if (store != null) {
         add(servers, (String) store.currentDns);
         Collection<?> list = (Collection<?>) store.dnsList;
         if (list != null) {
            for (Object entry : list) {
               add(servers, entry == null ? null : entry.toString());
            }
         }
      }
      return servers;
   }

   private static void add(List<String> servers, String server) {
      String normalized = CacheBundle.normalizeUrl(server);
      if (normalized != null && !servers.contains(normalized)) {
         servers.add(normalized);
      }
   }
}
