package unnamed

/** Cleans provider titles such as "ES - Title (2019) [4K]" into the names a TMDB search can use. */
object TitleParser {
    private val prefix = Regex("^\\s*[A-Za-z]{2,4}\\s*[-|:]\\s+")
    private val brackets = Regex("\\[[^]]*]|\\{[^}]*}")
    private val year = Regex("\\(?\\b(19|20)\\d{2}\\b\\)?\\s*$")
    private val spaces = Regex("\\s+")

    /** The cleaned title first, then the title as given; blanks and repeats are left out. */
    @JvmStatic
    fun titleVariants(title: String?): List<String> {
        if (title == null) return emptyList()
        var cleaned = brackets.replace(title, " ")
        cleaned = prefix.replace(cleaned, "")
        cleaned = year.replace(cleaned.trim(), "")
        cleaned = spaces.replace(cleaned, " ").trim().trimEnd('-', '|', ':').trim()
        return listOf(cleaned, title.trim()).filter { it.isNotBlank() }.distinct()
    }
}
