package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The credits block of a TMDB title: its cast, in billing order. */
public final class CinemaCredits {
    @SerializedName("cast")
    private List<CastMember> cast;

    public List<CastMember> getCast() {
        return cast;
    }
}
