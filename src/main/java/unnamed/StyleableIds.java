/*
 * Holds one static int array of attribute ids: two literal ids followed by eleven R.attr
 * references from the app's resources.
 */
package unnamed;

public abstract class StyleableIds {
    public static final int[] attrIds = {16843071, 16843072, R.attr.drawableBottomCompat, R.attr.drawableEndCompat, R.attr.drawableLeftCompat, R.attr.drawableRightCompat, R.attr.drawableStartCompat, R.attr.drawableTopCompat, R.attr.subMenuArrow, R.attr.submenuArrow, R.attr.viewBindingType, R.attr.viewBindingViewGroupAdd, R.attr.viewInflateClass};
}
