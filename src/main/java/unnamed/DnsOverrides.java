package unnamed;

/** KeyGen under the name the panel account sync uses: a DNS known locally for an account. */
public final class DnsOverrides extends KeyGen {
   public static final byte[] data = key;

   private DnsOverrides() {
   }

   public static String find(String username, String password) {
      return lookup(username, password);
   }
}
