/*
 * Switches a password field between masked and plain display whenever a compound button is
 * toggled, then puts the cursor at the end of the text.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lanrivik.yorch.LoginActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
   public final EditText passwordField;

   public PasswordVisibilityListener(EditText passwordField) {
      this.passwordField = passwordField;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      boolean pendingSplashReturn = LoginActivity.pendingSplashReturn;
      // Dereferencing button makes a null button fail here with a NullPointerException.
      button.getClass();
      TransformationMethod method;
      // Checked shows the characters; unchecked masks them again.
      if (checked) {
         method = HideReturnsTransformationMethod.getInstance();
      } else {
         method = PasswordTransformationMethod.getInstance();
      }

      EditText field = this.passwordField;
      field.setTransformationMethod(method);
      CharSequence text = field.getText();
      int cursor;
      // A null text counts as empty, so the cursor goes to position 0.
      if (text == null) {
         cursor = 0;
      } else {
         cursor = text.length();
      }

      // Keep the cursor at the end after switching the transformation
      field.setSelection(cursor);
   }
}
