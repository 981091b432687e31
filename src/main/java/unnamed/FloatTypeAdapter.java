/*
 * Supplies float reads for FloatBox values by casting the given object and unboxing it.
 */
package unnamed;

public final class FloatTypeAdapter extends CoroutineUtils {
   @Override
   public final float getFloat(Object value) {
      return FloatBox.unbox((FloatBox)value);
   }

   @Override
   public final void setFloat(FloatTarget target, float value) {
      FloatBox box = (FloatBox)(Object)target;
      throw null;
   }
}
