package unnamed;

/** The adult-content rules of the search screen, applied to titles and category names. */
public final class FilterRules {
    private FilterRules() {
    }

    /** True for a title that the adult rules (extended keyword list) match. */
    public static boolean isTitleBlocked(String title) {
        return title != null && TitleFilter.isAdultName(title);
    }

    /** True for a category whose name the adult rules match. */
    public static boolean isCategoryBlocked(String categoryName) {
        return categoryName != null && TitleFilter.isAdultName(categoryName);
    }
}
