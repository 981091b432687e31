/*
 * String helpers. indent joins the output of a filtered sequence over the input with newline
 * separators. trimMargin removes a "|" margin line by line and joins the kept lines with newlines
 * into a builder sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndentKt extends AppLocale {
    /** Indents the lines of {@code str} by four spaces. */
    public static String indent(String str) {
        FilteringSequence2 fs = new FilteringSequence2(new SequenceSource(3, str),
                new CatalogQuery(19, "    "));
        return SequenceUtils.joinToString(fs,
                "\n"
        );
    }

    /**
     * Strips leading whitespace followed by the "|" margin from each line and drops a blank
     * first or last line.
     */
    public static String trimMargin(String str) {
        String marginPrefix = "|";
        if (!StringUtils.isBlank(marginPrefix)) {
            List lines = StringUtils.lines(str);

            int resultLength = str.length();
            lines.size();
            // The first and last lines are dropped only when blank: the lines "", "  |a", "b", " "
            // give "a" and "b" joined by a newline.
            int last = lines.size() - 1;
            ArrayList destination = new ArrayList<>();

            Iterator values = lines.iterator();
            int index = 0;
            while (values.hasNext()) {
                Object element = values.next();
                int i = index + 1;
                // index turns negative only if the counter overflows int, which is reported
                // through CollectionUtils.throwIndexOverflow.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }

                String line = (String) element;
                // Blank lines in the middle are kept; they go through the margin step below and
                // come out unchanged.
                if (index != 0 && index != last || !StringUtils.isBlank(line)) {
                    int length = line.length();
                    int firstNonWhitespace = 0;
                    while (true) {
                        if (firstNonWhitespace >= length) {
                            // -1 marks a line made only of whitespace, and such a line keeps its
                            // text unchanged.
                            firstNonWhitespace = -1;
                            break;
                        }
                        if (!AccountEditorBinder.isWhitespace(line.charAt(firstNonWhitespace))) {
                            break;
                        }
                        firstNonWhitespace++;
                    }
                    String stripped;
                    // A line whose first non-whitespace character is not the prefix keeps its
                    // indentation: "  x" stays "  x".
                    if (firstNonWhitespace == -1 || !StringMatching.startsWith(line, marginPrefix, firstNonWhitespace, false)) {
                        stripped = null;
                    } else {
                        // Removes the leading whitespace and exactly one bar and keeps what
                        // follows: "  | a" becomes " a".
                        stripped = line.substring(marginPrefix.length() + firstNonWhitespace);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }

                if (line != null) destination.add(line);
                index = i;
            }

            StringBuilder sb = new StringBuilder(resultLength);
            ListUtils.joinTo(destination, sb, "\n", "", "", "...", null);
            return sb.toString();
        } else {
            Logger2.throwIllegalArgument("marginPrefix must be non-blank string.");
            return null;
        }
    }
}
