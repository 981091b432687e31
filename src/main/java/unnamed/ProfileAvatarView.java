/*
 * Edits one profile's avatar color and symbol. The constructor loads both current values for the
 * profile id through DeviceInfo. applyAvatar draws the symbol on the editor's avatar view over a
 * rounded background in the chosen color. saveProfileSettings writes the color, and the symbol's
 * position in DeviceInfo.symbolResIds, to two SharedPreferences files keyed by profile id.
 * colorValue and avatarResId are the shared state, so a change to them shows only after
 * applyAvatar and is stored only after saveProfileSettings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lanrivik.yorch.R;

import java.util.ArrayList;

public final class ProfileAvatarView {
   public final View anchorView;
   public final SavedAccount profile;
   public final boolean selected;
   public int colorValue;
   public int avatarResId;
   public final ArrayList colorOptions;
   public final ArrayList symbolOptions;

   public ProfileAvatarView(View view, SavedAccount profile, boolean selected) {
      this.anchorView = view;
      this.profile = profile;
      this.selected = selected;
      DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
      Context context = view.getContext();
      String profileId = profile.getId();
      this.colorValue = deviceInfo.getProfileColor(context, profileId);
      context = view.getContext();
      profileId = profile.getId();
      this.avatarResId = DeviceInfo.getProfileSymbol(context, profileId);
      this.colorOptions = new ArrayList();
      this.symbolOptions = new ArrayList();
   }

   public final void applyAvatar() {
      ImageView avatarView = (ImageView)this.anchorView.findViewById(R.id.profile_editor_avatar);
      avatarView.setImageResource(this.avatarResId);
      GradientDrawable background = new GradientDrawable();
      background.setColor(this.colorValue);
      Context context = avatarView.getContext();
      // 18 dp converted to pixels and truncated to a whole number before use: at density 2.75,
      // 49.5 becomes 49.
      background.setCornerRadius((float)((int)(18.0F * context.getResources().getDisplayMetrics().density)));
      avatarView.setBackground(background);
   }

   public final void saveProfileSettings() {
      DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
      Context context = this.anchorView.getContext();
      String profileId = this.profile.getId();
      int color = this.colorValue;
      int symbol = this.avatarResId;
      // Mode 0 is private mode, and apply writes in the background and returns at once.
      context.getSharedPreferences("yorchflix_profile_colors", 0).edit().putInt(profileId, color).apply();
      SharedPreferences.Editor editor = context.getSharedPreferences("yorchflix_profile_symbols", 0).edit();
      // A resource id missing from the list gives -1, which is stored as index 0 instead.
      int symbolIndex = DeviceInfo.symbolResIds.indexOf(symbol);
      int storedIndex = symbolIndex;
      if (symbolIndex < 0) {
         storedIndex = 0;
      }

      editor.putInt(profileId, storedIndex).apply();
   }
}
