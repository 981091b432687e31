/*
 * Computes the running Java major version once, at class load, from the java.version property,
 * using two parsing stages with a last default of 6.
 */
package unnamed;

public abstract class JavaMajorVersion {
    public static final int JAVA_MAJOR = parseMajor();

    private static int parseMajor() {
        int toint = -1;

        String s = System.getProperty("java.version");
        try {
            // Splits on dots and underscores. For example, "1.8.0_292" gives 1 and then the second
            // part 8, while "17.0.2" gives 17.
            String[] parts = s.split("[._]");
            String firstToken = parts[0];
            toint = Integer.parseInt(firstToken);

            // Legacy "1.x" versions carry the major number in the second component
            if ((toint == 1) && (parts.length > 1)) {
                String secondToken = parts[1];
                toint = Integer.parseInt(secondToken);
            }
        } catch (NumberFormatException e) {
            toint = -1;
        }

        // Reached when the first number cannot be parsed. For example, "21-ea" does not split, so
        // the leading digits "21" are used.
        if (toint == -1) {
            // Fall back to the leading digits of the version string
            StringBuilder digits = new StringBuilder();
            for (int index = 0; index < s.length(); index++) {
                final char c = s.charAt(index);
                if (Character.isDigit(c)) {
                    digits.append(c);
                } else {
                    break;
                }
            }

            try {
                toint = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
                // ignored
            }
        }

        // -1 means neither stage found a number, and the default is 6.
        return (toint == -1) ? 6 : toint;
    }
}
