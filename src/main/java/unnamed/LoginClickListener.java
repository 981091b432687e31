/*
 * Forwards a focus move between two profile positions to the host screen. Kind 0 calls
 * LoginActivity.scheduleProfileFocus, and any other kind calls MainActivity.onProfileFocusChanged.
 * Both get the stored store, list, buttons and host, and the call returns UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.Button;

import com.lanrivik.yorch.LoginActivity;
import com.lanrivik.yorch.MainActivity;

public final class LoginClickListener implements SuspendFunction2 {

	public final int kind;
	public final AccountStore first;
	public final ProfileListView second;
	public final ViewContext host;
	public final Button firstButton;
	public final Button secondButton;

	public LoginClickListener(AccountStore profileAdapter, ProfileListView profileList, ViewContext activity, Button lastFocusedSelector, Button triggerButton, int kind) {
		this.kind = kind;
		this.first = profileAdapter;
		this.second = profileList;
		this.host = activity;
		this.firstButton = lastFocusedSelector;
		this.secondButton = triggerButton;

	}

	@Override
	public final Object invoke(Object o, Object o2) {
		int kind = this.kind;
		Object result = UnitValue.INSTANCE;
		ViewContext spinner = this.host;
		// host is cast according to kind, so kind 0 needs a LoginActivity and any other kind a
		// MainActivity.
		switch (kind) {
			case 0: {
				LoginActivity loginActivity = (LoginActivity) spinner;
				int oldPosition = (Integer) o;
				int newPosition = (Integer) o2;
				LoginActivity.scheduleProfileFocus(this.second, oldPosition, newPosition, 128, this.first, this.firstButton, this.secondButton, loginActivity);
				return result;
			}
			default: {
				MainActivity mainActivity = (MainActivity) spinner;
				int oldPosition = (Integer) o;
				int newPosition = (Integer) o2;
				MainActivity.onProfileFocusChanged(this.second, oldPosition, newPosition, 128, this.first, this.firstButton, this.secondButton, mainActivity);
				return result;
			}
		}
	}
}
