/*
 * Pairs a SessionSource, fixed at construction, with a mutable Session field that starts null.
 */
package unnamed;

public final class SessionHolder {
    public Session session;
    public final SessionSource source;

    public SessionHolder(SessionSource sessionSource) {
        this.source = sessionSource;
    }
}
