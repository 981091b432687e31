/*
 * Creates the java.util.logging Logger named after LoggedComponent on first use. The volatile
 * field lets later calls return without locking, and the second check under the lock ensures only
 * one creation.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public volatile Logger logger;

    public final Object lock = new Object();

    public final String loggerName = LoggedComponent.class.getName();

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        synchronized (this.lock) {
            Logger logger2 = this.logger;
            if (logger2 != null) {
                return logger2;
            }
            Logger logger3 = Logger.getLogger(this.loggerName);
            this.logger = logger3;
            return logger3;
        }
    }
}
