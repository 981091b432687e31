package unnamed;

import android.widget.TextView;

import com.lanrivik.yorch.LoginActivity;

import kotlin.Unit;

/**
 * Runs one of four login screen actions chosen by kind, after the remote config was fetched again;
 * every branch returns the same shared value. Kinds 0, 1 and 3 reopen the modal that found its
 * config missing (WhatsApp support, news, event schedule), now toasting if it is still missing;
 * kind 2 shows whether a server is known.
 */
public final class LoginStateTask implements Task {

       public final int kind;

       public final LoginActivity activity;

       public LoginStateTask(int kind, LoginActivity activity)
       {
         this.kind = kind;
         this.activity = activity;
       }

       @Override
       public final Object invoke() {
         Object unit = Unit.INSTANCE;
         switch(kind) {
         case 0:
         {
             boolean pending = LoginActivity.pendingSplashReturn;
             activity.showWhatsAppSupport(true);
             return unit;
         }

         case 1:
         {
             boolean pending = LoginActivity.pendingSplashReturn;
             activity.showHomeAndPromotions(true);
             return unit;
         }

         case 2:
         {
             TextView textview = activity.loadingInfoView;
             if(textview == null)
             {
                 ResultUtils.throwUninitialized("tvLoadingInfo");
                 throw null;
             }
             // A null value in dnsStore shows the failure text. Language "en" picks English,
             // anything else Spanish.
             textview.setText((String) activity.dnsStore.currentDns == null
                     ? AppConfig.language.equals("en") ? "Could not connect. Try again." : "No se pudo conectar. Intenta de nuevo."
                     : AppConfig.language.equals("en") ? "Ready. Press Sign in." : "Listo. Pulsa Entrar.");
             return unit;
         }

         // Any kind other than 0 to 2 retries the connection.
         default:
         {
             boolean pending = LoginActivity.pendingSplashReturn;
             activity.showEventSchedule(true);
             return unit;
         }
         }
       }
}
