/*
 * A catalog entry that pairs a required display name and an optional image with a movie stream, a
 * series record, or both. Equality and hashing cover all four fields. getKey builds an identifier
 * string from whichever record is set. withImage copies an entry with a different image, and
 * openDetails turns the records into launches of the details screens. Every field is final, so a
 * change always means a new instance.
 */
package unnamed;

import android.content.Intent;

import com.lanrivik.yorch.MovieDetailsActivity;
import com.lanrivik.yorch.SeriesDetailsActivity;

public final class CinemaCatalogTitle {
    public final String name;
    public final String image;
    public final VodStream movie;
    public final SeriesInfo2 series;

    /**
     * Bit 4 of the mask replaces vodStream with null and bit 8 replaces seriesInfo with null;
     * other bits are ignored. For example, i = 12 gives an entry with neither record, and i = 4
     * keeps only the series.
     */
    public CinemaCatalogTitle(String name, String image, VodStream vodStream, SeriesInfo2 seriesInfo, int i) {
        this(name, image, (i & 4) != 0 ? null : vodStream, (i & 8) != 0 ? null : seriesInfo);
    }

    /**
     * Builds a new entry that keeps name, movie and series and takes str as the image; the given
     * entry is left as it was.
     */
    public static CinemaCatalogTitle withImage(CinemaCatalogTitle cinemaCatalogTitle, String str) {
        return new CinemaCatalogTitle(cinemaCatalogTitle.name, str, cinemaCatalogTitle.movie, cinemaCatalogTitle.series);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CinemaCatalogTitle)) {
            return false;
        }
        CinemaCatalogTitle cinemaCatalogTitle = (CinemaCatalogTitle) obj;
        if (!Util.areEqual(this.name, cinemaCatalogTitle.name)) {
            return false;
        }
        if (!Util.areEqual(this.image, cinemaCatalogTitle.image)) {
            return false;
        }
        if (!Util.areEqual(this.movie, cinemaCatalogTitle.movie)) {
            return false;
        }
        return Util.areEqual(this.series, cinemaCatalogTitle.series);
    }

    // "s:" plus the series id for series, "m:" plus the stream id otherwise
    public final String getKey() {
        Object valueOf;
        // The series takes precedence, so an entry with both records gets "s:" and the series id.
        // An entry with neither gets "m:null", since valueOf stays null and string concatenation
        // prints it.
        if (this.series != null) {
            valueOf = Integer.valueOf(this.series.getSeriesId());
        } else {
            VodStream vodStream = this.movie;
            valueOf = vodStream != null ? Integer.valueOf(vodStream.getStreamId()) : null;
        }
        return (this.series != null ? "s:" : "m:") + valueOf;
    }

    public final int hashCode() {
        // The constructor guarantees a non-null name, so its hash is used directly; each nullable
        // field adds 0 when it is null.
        int n = this.name.hashCode() * 31;
        String str = this.image;
        int n2 = 0;
        int hashCode = (n + (str == null ? 0 : str.hashCode())) * 31;
        VodStream vodStream = this.movie;
        int hashCode2 = (hashCode + (vodStream == null ? 0 : vodStream.hashCode())) * 31;
        SeriesInfo2 seriesInfo = this.series;
        if (seriesInfo != null) {
            n2 = seriesInfo.hashCode();
        }
        return hashCode2 + n2;
    }

    public final void openDetails(ViewContext activity) {
        VodStream vodStream = this.movie;
        if (vodStream != null) {
            // The movie screen gets the stream id, name, icon, category id and container extension
            // taken from the stream.
            activity.startActivity(new Intent(activity, MovieDetailsActivity.class).putExtra("STREAM_ID", vodStream.getStreamId()).putExtra("MOVIE_NAME", vodStream.getName()).putExtra("STREAM_ICON", vodStream.getStreamIcon()).putExtra("CATEGORY_ID", vodStream.getCategoryId()).putExtra("CONTAINER", vodStream.getContainerExtension()));
        }
        SeriesInfo2 seriesInfo = this.series;
        // This is a separate if, not an else, so an entry holding both records starts two
        // activities, the movie one first.
        if (seriesInfo != null) {
            activity.startActivity(new Intent(activity, SeriesDetailsActivity.class).putExtra("SERIES_ID", seriesInfo.getSeriesId()).putExtra("SERIES_NAME", seriesInfo.getName()).putExtra("SERIES_COVER", seriesInfo.getCover()).putExtra("CATEGORY_ID", seriesInfo.getCategoryId()));
        }
    }

    public final String toString() {
        return "CinemaCatalogTitle(name=" + this.name + ", image=" + this.image + ", movie=" + this.movie + ", series=" + this.series + ")";
    }

    public CinemaCatalogTitle(String str, String str2, VodStream vodStream, SeriesInfo2 seriesInfo) {
        // getClass throws NullPointerException for a null name before any field is assigned.
        str.getClass();
        this.name = str;
        this.image = str2;
        this.movie = vodStream;
        this.series = seriesInfo;
    }
}
