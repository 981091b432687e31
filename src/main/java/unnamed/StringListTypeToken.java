/*
 * Gives TypeToken2 the type argument List<? extends String>. The class has no members.
 */
package unnamed;

import java.util.List;

public final class StringListTypeToken extends TypeToken2<List<? extends String>> {
}
