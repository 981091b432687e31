/*
 * Subclass of hf2 that passes its window, resource and night-mode arguments unchanged to hf2.
 */
package unnamed;

import android.view.Window;

public class WindowCallbackImpl extends hf2 {
	
	public WindowCallbackImpl(Window window, kp1 resource, int nightMode) {
		super(window, resource, nightMode);
	}
	
}
