package unnamed;

/** KeyGen under the name the QR activation uses. */
public final class CredentialCache extends KeyGen {
   private CredentialCache() {
   }

   public static String get(String username, String password) {
      return lookup(username, password);
   }
}
