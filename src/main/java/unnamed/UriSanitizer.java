package unnamed;

import java.util.Collection;
import java.util.regex.Pattern;

/** Keeps account secrets out of the playback diagnostics report and logcat. */
public final class UriSanitizer {
    private static final String MASK = "***";
    // http://host/live/USER/PASS/123.ts (also movie, series, timeshift paths)
    private static final Pattern PATH_LOGIN = Pattern.compile("(/(?:live|movie|series|timeshift)/)[^/?#]+/[^/?#]+/");
    private static final Pattern QUERY_LOGIN = Pattern.compile("([?&](?:username|password)=)[^&#]*", Pattern.CASE_INSENSITIVE);
    private static final Pattern USER_INFO = Pattern.compile("(://)[^/@?#]+@");

    private UriSanitizer() {
    }

    /** The URI with the login in its path, query and user info masked; "" for null. */
    public static String sanitize(String uri) {
        if (uri == null) {
            return "";
        }
        String masked = PATH_LOGIN.matcher(uri).replaceAll("$1" + MASK + "/" + MASK + "/");
        masked = QUERY_LOGIN.matcher(masked).replaceAll("$1" + MASK);
        return USER_INFO.matcher(masked).replaceAll("$1" + MASK + "@");
    }

    /** The message with every non-blank credential replaced by the mask. */
    public static String redact(String message, Collection credentials) {
        if (message == null) {
            return "";
        }
        String redacted = message;
        for (Object credential : credentials) {
            String secret = (String) credential;
            if (secret != null && !secret.trim().isEmpty()) {
                redacted = redacted.replace(secret, MASK);
            }
        }
        return redacted;
    }
}
