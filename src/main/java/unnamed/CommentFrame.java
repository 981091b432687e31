/*
 * A metadata frame with id COMM that carries a language, a description and a text string. It can
 * be written to a Parcel and rebuilt from one, is compared and hashed by those three strings, and
 * prints them in toString.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CommentFrame extends MetadataFrame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new ParcelCreator(9);
    public final String description;
    public final String language;
    public final String text;

    /**
     * Reads the strings in the order writeToParcel writes them: language, description, then text.
     * Changing either order would silently swap the fields.
     */
    public CommentFrame(Parcel parcel) {
        super("COMM");
        String readString = parcel.readString();
        int sdkInt = Constants.SDK_INT;
        this.language = readString;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CommentFrame.class == obj.getClass()) {
            CommentFrame commentFrame = (CommentFrame) obj;
            String str = commentFrame.description;
            String str2 = this.description;
            // The comparison is null-safe, so two null descriptions count as equal; the language
            // and text checks follow the same rule.
            if (str2 != null ? str2.equals(str) : str == null) {
                String str3 = commentFrame.language;
                String str4 = this.language;
                if (str4 != null ? str4.equals(str3) : str3 == null) {
                    if (Objects.equals(this.text, commentFrame.text)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.language;
        // Uses the usual 31-multiplier hash seeded with 17 (17 × 31 = 527) over language,
        // description, then text, with a null field adding 0. It stays consistent with equals
        // because both use the same three fields.
        int hashCode = (str != null ? str.hashCode() : 0) + 527;
        String str2 = this.description;
        int hashCode2 = ((str2 != null ? str2.hashCode() : 0) + (hashCode * 31)) * 31;
        String str3 = this.text;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in the Parcel constructor.
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }
}
