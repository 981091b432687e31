/*
 * Abstract factory for BodyConverter objects: subclasses must supply createConverter, and
 * createDefaultConverter yields null unless it is overridden.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public BodyConverter createDefaultConverter(Type returnType) {
        return null;
    }

    public abstract BodyConverter createConverter(Type returnType,
                                                  Annotation[] annotations,
                                                  ResponseCallback callback);
}
