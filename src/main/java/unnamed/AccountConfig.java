package unnamed;

import kotlin.Lazy;

/**
 * Where the licence panel lives. The address is a setting, not part of the app: the system
 * property {@value #PANEL_URL_PROPERTY}. When it is not set the value is "", and every panel call
 * takes the code's "panel unavailable" path.
 */
public final class AccountConfig {
   public static final String PANEL_URL_PROPERTY = "app.panel.url";

   /** The panel base URL, read from the setting on each access. */
   public static final Lazy<String> panelBaseUrl = new Lazy<String>() {
      @Override
      public String getValue() {
         String value = System.getProperty(PANEL_URL_PROPERTY);
         return value == null ? "" : value.trim();
      }

      @Override
      public boolean isInitialized() {
         return true;
      }
   };

   /** The same setting under the name the account screen uses. */
   public static final Lazy<String> dnsLazy = panelBaseUrl;

   private AccountConfig() {
   }
}
