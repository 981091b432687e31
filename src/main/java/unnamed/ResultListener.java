package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A one-result callback; as a Function1 it can be handed to the repository's callback parameters. */
public interface ResultListener extends Function1<Object, Unit> {
   Object onResult(Object result);

   @Override
   default Unit invoke(Object result) {
      onResult(result);
      return Unit.INSTANCE;
   }
}
