package unnamed;

import java.util.regex.Pattern;

import kotlin.text.Regex;

/** A kotlin.text.Regex; callers also reach its compiled java.util.regex pattern as a field. */
public final class ContentFilterInstance {
    public final Regex regex;
    public final Pattern pattern;

    public ContentFilterInstance(String pattern) {
        this.regex = new Regex(pattern);
        this.pattern = regex.toPattern();
    }

    /** Replaces every match in input with replacement. */
    public String replaceIn(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    @Override
    public String toString() {
        return regex.toString();
    }
}
