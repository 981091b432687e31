package unnamed;

import com.lanrivik.yorch.MyAccountActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores one answer of the account screen's refresh: kind 0 the provider login (its user_info
 * becomes the account), kind 1 the panel's check_mac result. A null answer leaves the field empty.
 */
public final class ResponseHandler implements Function1<Object, Unit> {
   public final MyAccountActivity activity;
   public final int kind;

   public ResponseHandler(MyAccountActivity activity, int kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public Unit invoke(Object body) {
      if (kind == 0) {
         activity.account = body == null ? null : ((LoginResponse) body).getUserInfo();
      } else {
         activity.checkResult = (MacResponse) body;
      }
      return Unit.INSTANCE;
   }
}
