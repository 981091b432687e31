/*
 * Gson fills both fields from the JSON keys id and name; the getters only read them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A TMDB genre of a title. */
public final class Genre {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
