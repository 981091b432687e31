/*
 * Parses a line that starts with "Format:" into the column positions of its start, end, style and
 * text fields plus the field count. It can also test those positions against comparison flags
 * packed into startIndex.
 */
package unnamed;

import android.text.TextUtils;

public final class DialogueFormat {
    public int fieldCount;
    public int startIndex;
    public int endIndex;
    public int styleIndex;
    public int textIndex;

    public static DialogueFormat parse(String str) {
        boolean hasPrefix = str.startsWith("Format:");
        mi0.k(hasPrefix);
        // Splits what follows the 7-character prefix on commas; each column is trimmed and passed
        // through li0.O before matching.
        String[] columns = TextUtils.split(str.substring(7), ",");
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        for (int index = 0; index < columns.length; index++) {
            String column = li0.O(columns[index].trim());
            column.getClass();
            // Unknown column names are ignored, and a repeated name keeps the index of its last
            // occurrence.
            switch (column) {
                case "end":
                    end = index;
                    break;
                case "text":
                    text = index;
                    break;
                case "start":
                    start = index;
                    break;
                case "style":
                    style = index;
                    break;
            }
        }
        // Style is optional and stays -1 when absent, but a missing start, end or text column
        // yields null.
        if (start == -1 || end == -1 || text == -1) {
            return null;
        }
        int length = columns.length;
        DialogueFormat dialogueFormat = new DialogueFormat();
        dialogueFormat.startIndex = start;
        dialogueFormat.endIndex = end;
        dialogueFormat.styleIndex = style;
        dialogueFormat.textIndex = text;
        dialogueFormat.fieldCount = length;
        return dialogueFormat;
    }

    // Each 3-bit group of startIndex lists the comparison results (greater, equal, less) it accepts.
    public boolean matchesFlags() {
        // The bit groups at offsets 0, 4, 8 and 12 compare text with end, text with style,
        // fieldCount with end and fieldCount with style, and a zero group is skipped. With
        // startIndex 1, text 4 and end 2, the first test yields 1, 1 & 1 is nonzero, and the other
        // groups are zero, so the result is true.
        int i = this.startIndex;
        if ((i & 7) != 0) {
            int text = this.textIndex;
            int end = this.endIndex;
            if (((text > end ? 1 : text == end ? 2 : 4) & i) == 0) {
                return false;
            }
        }
        if ((i & 112) != 0) {
            int text = this.textIndex;
            int style = this.styleIndex;
            if (((text > style ? 1 : text == style ? 2 : 4) << 4 & i) == 0) {
                return false;
            }
        }
        if ((i & 1792) != 0) {
            int count = this.fieldCount;
            int end = this.endIndex;
            if (((count > end ? 1 : count == end ? 2 : 4) << 8 & i) == 0) {
                return false;
            }
        }
        if ((i & 28672) == 0) {
            return true;
        }
        int count = this.fieldCount;
        int style = this.styleIndex;
        return (((count > style ? 1 : count == style ? 2 : 4) << 12) & i) != 0;
    }
}
