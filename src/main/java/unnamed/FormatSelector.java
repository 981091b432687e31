/*
 * Components that pick an int format code from the given copy options.
 */
package unnamed;

public interface FormatSelector extends BaseComponent {
    int selectFormat(CopyOptions options);
}
