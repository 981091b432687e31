package unnamed;

import com.lanrivik.yorch.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The panel's MAC answer for the content splash: hands it, with the cached expiry, to
 * SplashExpiryCheck on the main thread, which then continues with the next account check step.
 */
public final class SeriesStreamsQuery implements Function1<Object, Unit> {
   public final SplashActivity activity;
   public final Long cachedExpiry;
   public final SplashAccountCheck next;
   public final int step;

   public SeriesStreamsQuery(SplashActivity activity, Long cachedExpiry, SplashAccountCheck next, int step) {
      this.activity = activity;
      this.cachedExpiry = cachedExpiry;
      this.next = next;
      this.step = step;
   }

   @Override
   public Unit invoke(Object macResponse) {
      activity.runOnUiThread(new SplashExpiryCheck(activity, (MacResponse) macResponse, activity, cachedExpiry, next));
      return Unit.INSTANCE;
   }
}
