/*
 * A thin subclass of LinearLayout.LayoutParams that adds no fields or logic; each constructor
 * hands its arguments unchanged to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearLayoutParams extends LinearLayout.LayoutParams {

  public LinearLayoutParams(int width, int height) {
    super(width, height);
  }

  /**
   * Reads layout attributes such as weight and gravity from the inflated XML through the
   * superclass.
   */
  public LinearLayoutParams(Context c, AttributeSet attrs) {
    super(c, attrs);
  }

  public LinearLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }

  public LinearLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }
}
