/*
 * Builds objects for a reflective JSON adapter by creating an empty instance through
 * instanceCreator, then writing each decoded field straight onto it by reflection. finishInstance
 * returns the same object unchanged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public final class ReflectiveFieldAdapter
  extends ReflectiveAdapter
{
  public final u91 instanceCreator;

  public ReflectiveFieldAdapter(u91 instanceCreator, LinkedHashMap linkedhashmap)
  {
    super(linkedhashmap);
    this.instanceCreator = instanceCreator;
  }

  @Override
  public final Object createInstance()
  {
    return instanceCreator.construct();
  }

  @Override
  public final Object finishInstance(Object obj)
  {
    return obj;
  }

  @Override
  public final void readField(Object obj, JsonReader jsonreader, BoundField boundfield)
    throws IllegalAccessException
  {
    Field field = boundfield.field;
    Object obj1 = boundfield.adapter.read(jsonreader);
    // A null read is skipped only when the bound field ignores nulls, so the field keeps whatever
    // value construction gave it.
    if (obj1 == null && boundfield.ignoresNull)
    {
      return;
    }
    else
    {
      // Static final fields are refused with FieldWriteException, which names the field, before
      // any reflective set is attempted.
      if (boundfield.isStaticFinal)
      {
        throw new FieldWriteException("Cannot set value of 'static final' ".concat(dm1.describe(field, false)));
      }
      field.set(obj, obj1);
      return;
    }
  }
}
