/*
 * A Gson-mapped TMDB person with combined credits. Deserialization fills the fields and the
 * getters read them. withBiography builds a field-by-field copy that differs only in its
 * biography.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A TMDB person with combined_credits: the actor screen's header and credit rows. */
public final class PersonCredits {
   /**
    * This is 0 when the JSON has no id. Absent string and object fields stay null.
    */
   @SerializedName("id")
   private int id;
   @SerializedName("name")
   private String name;
   @SerializedName("biography")
   private String biography;
   @SerializedName("birthday")
   private String birthday;
   @SerializedName("deathday")
   private String deathday;
   @SerializedName("place_of_birth")
   private String placeOfBirth;
   @SerializedName("profile_path")
   private String profilePath;
   @SerializedName("combined_credits")
   private CreditList creditList;

   /** A copy of credits with another biography (the English one when the localized one is blank). */
   public static PersonCredits withBiography(PersonCredits credits, String biography) {
      // A new instance is built instead of changing the given one, so other holders of the
      // original keep its biography.
      PersonCredits copy = new PersonCredits();
      copy.id = credits.id;
      copy.name = credits.name;
      copy.biography = biography;
      copy.birthday = credits.birthday;
      copy.deathday = credits.deathday;
      copy.placeOfBirth = credits.placeOfBirth;
      copy.profilePath = credits.profilePath;
      // The credit list is the same object as in the source, not a duplicate, so it is shared
      // between both instances.
      copy.creditList = credits.creditList;
      return copy;
   }

   public int getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getBiography() {
      return biography;
   }

   public String getBirthday() {
      return birthday;
   }

   public String getDeathday() {
      return deathday;
   }

   public String getPlaceOfBirth() {
      return placeOfBirth;
   }

   public String getProfilePath() {
      return profilePath;
   }

   public CreditList getCreditList() {
      return creditList;
   }
}
