/*
 * A metadata frame with id "PRIV" that carries an owner string and a raw byte array, parcelable
 * through CREATOR. The Parcel constructor reads owner and then data, the same order writeToParcel
 * writes them, so the two must change together. Equality needs the exact class, equal owners (both
 * may be null) and equal array contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class PrivFrame extends MetadataFrame {
   public static final Parcelable.Creator<PrivFrame> CREATOR = new FrameCreator(10);
   public final String owner;
   public final byte[] privateData;

   public PrivFrame(Parcel parcel) {
      super("PRIV");
      String owner = parcel.readString();
      int sdkInt = Constants.sdkInt;
      this.owner = owner;
      this.privateData = parcel.createByteArray();
   }

   public PrivFrame(String owner, byte[] privateData) {
      super("PRIV");
      this.owner = owner;
      this.privateData = privateData;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         boolean result = false;
         if(other != null) {
            if(PrivFrame.class != other.getClass()) {
               return result;
            }

            PrivFrame frame = (PrivFrame)other;
            String otherOwner = frame.owner;
            int sdkInt = Constants.sdkInt;
            // Arrays.equals compares contents, so two frames holding distinct but equal arrays are
            // equal.
            if(Objects.equals(this.owner, otherOwner) && Arrays.equals(this.privateData, frame.privateData)) {
               return true;
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      String owner = this.owner;
      int ownerHash;
      if(owner != null) {
         ownerHash = owner.hashCode();
      } else {
         ownerHash = 0;
      }

      // Example: null owner and null data give 31 * (527 + 0) + 0 = 16337; the array hash uses the
      // contents, matching equals.
      int result = 31 * (527 + ownerHash);
      return Arrays.hashCode(this.privateData) + result;
   }

   @Override
   public final String toString() {
      // Leaves the byte data out of the text.
      return this.id + ": owner=" + this.owner;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.owner);
      dest.writeByteArray(this.privateData);
   }
}
