/*
 * Builds LOADED_SERVICES once, at class initialization, from a fixed one-element array holding a
 * new BundledServiceProvider, passed through SequenceSource, OnceSequence and
 * SequenceUtils.toList.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderHolder {
    public static final List LOADED_SERVICES;

    static {
        Iterator i;
        try {
            i = Arrays.asList(
                    new BundledServiceProvider[]{new BundledServiceProvider()}
            ).iterator();
        } catch (Throwable t) {
            // Failures while creating the provider become a ServiceConfigurationError with the
            // original as its cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        i.getClass();

        LOADED_SERVICES = SequenceUtils.toList(
                new OnceSequence(
                        new SequenceSource(2, i)));
    }
}
