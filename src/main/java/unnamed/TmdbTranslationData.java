/*
 * Holds title, overview and name strings with value semantics. equals compares all three through
 * ResultUtils.areEqual, and hashCode mixes the same three, so equal objects hash alike.
 */
package unnamed;

public final class TmdbTranslationData {

    public final String getName() {
        return name;
    }

    public final String getOverview() {
        return overview;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true without comparing fields.
        if (this != o) {
            if (!(o instanceof TmdbTranslationData)) {
                return false;
            }

            TmdbTranslationData other = (TmdbTranslationData) o;
            if (!ResultUtils.areEqual(this.title, other.title)) {
                return false;
            }

            if (!ResultUtils.areEqual(this.overview, other.overview)) {
                return false;
            }

            if (!ResultUtils.areEqual(this.name, other.name)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0; for example, all three null give 0, and only title set gives
        // title.hashCode() * 961.
        int result = this.title == null ? 0 : this.title.hashCode();
        result = result * 31 + (this.overview == null ? 0 : this.overview.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "TmdbTranslationData(title="
                + this.title
                + ", overview="
                + this.overview
                + ", name="
                + this.name
                + ")";
    }

    private String title;

    private String overview;

    private String name;
}
