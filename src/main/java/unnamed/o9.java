package unnamed;

import java.util.regex.Matcher;

/**
 * A regex match result: j is the Matcher that made the match.
 */
public final class o9 {
    public final Matcher j;

    public o9(Matcher matcher) {
        this.j = matcher;
    }
}
