/*
 * Callback that returns whether a file passes a check, given a matcher and copy options.
 */
package unnamed;

import java.io.File;

public interface FileCheck {
    boolean check(Object matcher, File file, CopyOptions options);
}
