/*
 * Turns channel, title and category strings into comparison keys and classifies them against fixed
 * keyword lists. normalizeKey is the shared step: it removes accents, zero-width characters and
 * leading arrow markers, trims to the first and last letter or digit, lowercases, and collapses
 * punctuation to single spaces; most matching compares such keys by substring. On top of it sit
 * adult checks (regex, an exact "18" and list lookups), kids and anime checks, a map from category
 * names to display labels, and filterChannels, which picks streams for kids categories with two
 * fallbacks. All members are static and keep no state beyond the lists.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class TitleFilter {
    /**
     * Runs of anything other than a letter or digit; normalizeKey turns each run into one space.
     */
    public static final ContentFilterInstance nonAlnumRegex = new ContentFilterInstance("[^\\p{L}\\p{N}]+");
    /**
     * Matches +18 or 18+, with optional spaces, only when no other digit touches it: "Canal +18"
     * matches, while "118+" and "18+5" do not.
     */
    public static final ContentFilterInstance adultRegex = new ContentFilterInstance("(?<!\\d)(?:\\+\\s*18|18\\s*\\+)(?!\\d)");
    /**
     * The byte order mark, zero-width space, non-joiner, joiner and word joiner.
     */
    public static final ContentFilterInstance invisibleCharsRegex = new ContentFilterInstance("[\\uFEFF\\u200B-\\u200D\\u2060]+");
    /**
     * Anchored at the start: one or more whitespace, angle-bracket, arrow or triangle glyphs, or
     * the » quote.
     */
    public static final ContentFilterInstance leadingMarkerRegex = new ContentFilterInstance("^([\\s>›▶➤\\uFF1E\\u25B6\\u25BA]|\\u00BB)+");
    public static final List adultKeywords = CollectionUtils.listOf(new String[]{"Adulto", "Adultos", "Adult", "XXX", "Porn", "Porno", "PornBox", "Playboy", "Play Boy", "Blue Hustler", "Hustler", "Dorcel", "Dorcelvision", "Adultime", "Onlyfans", "Only Fans", "Erotico", "Erotica", "Erotico", "Erotica", "Sexo", "Sex", "+18", "18+", "18 anos", "18 anios", "18 años", "BangBros", "BangBross", "Brazzers", "Hentai", "Mia Khalifa", "Visit X", "VisiT-X"});
    /**
     * The adult keywords plus six more, made distinct, so entries repeated in adultKeywords appear
     * once here.
     */
    public static final List adultKeywordsWithFake = ListUtils.unmodifiable(ListUtils.distinct(ListUtils.plus(adultKeywords, CollectionUtils.listOf(new String[]{"Fake Agent", "Fake Cop", "Fake Driving", "Fake Hospital", "Fake Hostel", "Fake Taxi"}))));
    public static final LazyValue adultCategoryList;
    public static final LazyValue adultCategoryListExtended;
    public static final List kidsKeywords;
    public static final List kidsKeywordsLowercase;
    public static final List animeKeywords;

    static {
        adultCategoryList = new LazyValue(new IndexedSupplier(2));
        adultCategoryListExtended = new LazyValue(new IndexedSupplier(3));
        kidsKeywords = CollectionUtils.listOf(new String[]{"INFANTIL", "INFANTIS", "KIDS", "KIDZ", "CHILDREN", "CHILD", "ANIMAÇÃO", "ANIMACAO", "ANIMATION", "DESENHO", "CARTOON", "CRIANÇA", "CRIANCA", "FAMILIA", "FAMÍLIA", "FAMILY", "PEQUENOS", "BABY", "BEBÊ", "BEBE"});
        // Already lowercase; filterChannels' second tier looks for these in stream names.
        kidsKeywordsLowercase = CollectionUtils.listOf(new String[]{"desenho", "animacao", "animação", "infantil", "kids", "criança", "crianca", "cartoon", "pixar", "snoopy", "patrulha", "turma", "bob esponja", "disney"});
        // Decorated and differently cased variants collapse to one key in containsKeyword: ">
        // ANIMES," and "Animes" both become "animes".
        animeKeywords = CollectionUtils.listOf(new String[]{"> ANIMES", "> ANIMES,", "> ANIME", "> Animes", "> Anime", "ANIMES", "ANIME", "Animes", "Anime", "Crunchyroll"});
        CollectionUtils.listOf(new String[]{"naruto", "shippuden", "boruto", "dragon ball", "one piece", "bleach", "attack on titan", "shingeki", "jujutsu", "kimetsu", "demon slayer", "boku no hero", "my hero academia", "fullmetal", "hunter x hunter", "one punch", "death note", "tokyo ghoul", "chainsaw", "spy x family", "fairy tail", "black clover", "saint seiya", "pokemon", "digimon", "inuyasha", "sailor moon", "yu yu hakusho", "haikyuu", "dr stone", "mob psycho", "tokyo revengers", "blue lock", "anime", "animes", "crunchyroll", "otaku", "manga", "shonen", "shounen", "shojo", "shoujo", "seinen", "isekai", "mecha"});
        CollectionUtils.listOf(new String[]{"drama", "suspense", "ação", "acao", "action", "aventura", "adventure", "ficção", "ficcao", "novela", "serie", "series", "série", "temporada"});
    }

    /**
     * Three checks in order: the +18/18+ regex on the NFKC form, which turns fullwidth ＋１８ into
     * +18; then a title that is exactly "18" after trimming or contains the 🔞 emoji; then list
     * entries as substrings of the normalizeKey form. List entries are compared as given against
     * the lowercase key, and an entry "18" is skipped, so a key such as "top 18" is not flagged by
     * it.
     */
    public static boolean isAdultTitle(String str, List<String> list) {
        String strNormalize = Normalizer.normalize(str, Normalizer.Form.NFKC);
        String strReplaceAll = normalizeKey(strNormalize);
        if (adultRegex.pattern.matcher(strNormalize).find()) {
            return true;
        }
        if (Equality.sameValue(StringUtils.trim(strNormalize).toString(), "18") || StringUtils.contains(str, "🔞", false)) {
            return true;
        }
        // A title with no letter or digit, or an empty list, stops here as not adult.
        if (strReplaceAll.length() <= 0 || (Strings.isNonNull(list) && list.isEmpty())) {
            return false;
        }
        for (String str2 : list) {
            if (!Equality.sameValue(str2, "18") && StringUtils.contains(strReplaceAll, str2, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text and each keyword are both reduced with normalizeKey, and the keyword is then sought
     * as a substring: "» Kids Zone" gives "kids zone", which contains "kids" from KIDS, and CHILD
     * also matches "children". Keywords that normalize to empty are skipped; an empty text or
     * empty collection gives false.
     */
    public static boolean containsKeyword(String str, Iterable<String> iterable) {
        String strNormalizeKey = normalizeKey(str);
        if (strNormalizeKey.length() == 0) {
            return false;
        }
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator<String> it = iterable.iterator();
        while (it.hasNext()) {
            String strNormalizeKey2 = normalizeKey(it.next());
            if (strNormalizeKey2.length() > 0 && StringUtils.contains(strNormalizeKey, strNormalizeKey2, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the normalized second string occurs in the normalized first; an empty needle never
     * matches, so a blank second string gives false.
     */
    public static boolean matchesTitle(String str, String str2) {
        String strNormalizeKey = normalizeKey(str);
        String strNormalizeKey2 = normalizeKey(str2);
        return strNormalizeKey2.length() != 0 && StringUtils.contains(strNormalizeKey, strNormalizeKey2, false);
    }

    /**
     * Cleans a category name for display and maps known Portuguese and English names to fixed
     * labels by their normalizeKey. Blank input comes back unchanged, and unknown names come back
     * trimmed to their first and last letter or digit in their original case. Example: "  ▶ Filmes
     * " becomes "Filmes", whose key "filmes" returns "Peliculas".
     */
    public static String normalizeCategory(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }
        String strRemovePrefix = StringUtils.removePrefix(StringUtils.trim(str).toString(), "\ufeff");
        String strReplaceIn = invisibleCharsRegex.replaceIn(strRemovePrefix, "");
        String strStripLeadingMarkers = stripLeadingMarkers(strReplaceIn);
        // If marker stripping left nothing, trimming starts again from the text before it; if no
        // letter or digit exists at all, the marker-stripped text is kept, trimmed.
        String strTrimToAlphanumeric = trimToAlphanumeric(strStripLeadingMarkers.length() != 0 ? strStripLeadingMarkers : strReplaceIn);
        if (strTrimToAlphanumeric.length() == 0) {
            strTrimToAlphanumeric = StringUtils.trim(strStripLeadingMarkers).toString();
        }
        switch (normalizeKey(strTrimToAlphanumeric)) {
            case "favorites":
                return "Favoritos";
            case "favoritos":
                return "Favoritos";
            case "telenovela":
                return "Telenovelas";
            case "all channels":
                return "Todos los canales";
            case "documentario":
                return "Documental";
            case "cinema":
                return "Cine";
            case "filmes":
                return "Peliculas";
            case "novela":
                return "Telenovelas";
            case "series":
                return "Series";
            case "terror":
                return "Terror";
            case "animacao":
                return "Animacion";
            case "anima\u00e7\u00e3o":
                return "Animacion";
            case "todos os canais":
                return "Todos los canales";
            case "acao":
                return "Accion";
            case "a\u00e7\u00e3o":
                return "Accion";
            case "serie":
                return "Series";
            // Both infantil and infantis leave the switch and reach the "Infantil" return after
            // it.
            case "infantil":
                break;
            case "infantis":
                break;
            case "lancamentos":
                return "Estrenos";
            case "comedia":
                return "Comedia";
            case "romance":
                return "Romance";
            case "desenho":
                return "Animacion";
            case "aventura":
                return "Aventura";
            case "novelas":
                return "Telenovelas";
            default:
                return strTrimToAlphanumeric;
        }
        return "Infantil";
    }

    /**
     * Walks code points from the front to the first letter or digit and from the back to the last
     * one, so surrogate pairs are never split: "** Kids! **" gives "Kids", and a string with no
     * letter or digit gives the empty string.
     */
    public static String trimToAlphanumeric(String str) {
        if (str.length() == 0) {
            return "";
        }
        int i = 0;
        while (true) {
            if (i < str.length()) {
                int iCodePointAt = str.codePointAt(i);
                if (Character.isLetterOrDigit(iCodePointAt)) {
                    break;
                }
                i += Character.charCount(iCodePointAt);
            } else {
                i = -1;
                break;
            }
        }
        if (i < 0) {
            return "";
        }
        int length = str.length();
        int length2 = str.length();
        while (length2 > 0) {
            int i2 = length2;
            int iCodePointBefore = str.codePointBefore(i2);
            length2 = i2 - Character.charCount(iCodePointBefore);
            if (Character.isLetterOrDigit(iCodePointBefore)) {
                length = length2 + Character.charCount(iCodePointBefore);
                break;
            }
        }
        return length <= i ? "" : str.substring(i, length);
    }

    /**
     * Uses the base adult category list, where isExtendedAdult uses the extended one.
     */
    public static boolean isAdultName(String str) {
        return isAdultTitle(str, (List) adultCategoryList.getValue());
    }

    /**
     * A title flagged by the extended check wins. Otherwise the trimmed category id is matched
     * against each category's trimmed id, and any match with an adult name returns true. A null or
     * blank id, or an empty category list, gives false.
     */
    public static boolean isAdultEntry(String str, String str2, List<Category> list) {
        if (isExtendedAdult(str)) {
            return true;
        }
        if (str2 == null) {
            str2 = null;
        } else {
            str2 = StringUtils.trim(str2).toString();
        }
        if (str2 == null || str2.length() == 0 || list.isEmpty()) {
            return false;
        }
        for (Category category : list) {
            if (Equality.sameValue(StringUtils.trim(category.getCategoryId()).toString(), str2) && isAdultName(category.getCategoryName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The title check runs whatever the id is; otherwise only an exact match of the trimmed id in
     * the set blocks, with no case folding.
     */
    public static boolean isBlockedCategory(String str, String str2, Set<String> set) {
        if (str2 != null) {
            str2 = StringUtils.trim(str2).toString();
        }
        if (isExtendedAdult(str)) {
            return true;
        }
        return str2 != null && str2.length() > 0 && set.contains(str2);
    }

    /**
     * Null or blank titles are never adult here, and the extended list is consulted only after
     * that check.
     */
    public static boolean isExtendedAdult(String str) {
        return str != null && !StringUtils.isBlank(str) && isAdultTitle(str, (List) adultCategoryListExtended.getValue());
    }

    /**
     * Substring match of the normalized name against kidsKeywords: "Desenhos Animados" gives
     * "desenhos animados", which contains "desenho" from DESENHO.
     */
    public static boolean isKidsCategory(String str) {
        return containsKeyword(str, kidsKeywords);
    }

    // Names the catalogue repository uses for the kids checks and lists above.
    public static boolean isSpecialCategory(String str) { return isKidsCategory(str); }
    public static boolean matchesAny(String str, Iterable<String> keywords) { return containsKeyword(str, keywords); }
    /**
     * Delegates to filterChannels, so the order is random whenever both kids tiers there come up
     * empty.
     */
    public static List<VodStream> recentCategories(List<VodStream> streams, List<Category> categories) { return filterChannels(streams, categories); }
    public static Set<String> indexCategories(List<Category> categories) { return collectKidsTitles(categories); }

    /**
     * Returns "" for blank input. NFKD splits accented letters and the \p{M} pass drops the marks,
     * so "» Ação & Aventura!" becomes "» Acao & Aventura!". It then loses the leading marker and
     * the trailing "!", is lowercased to "acao & aventura", and has the " & " run replaced by one
     * space, giving "acao aventura".
     */
    public static String normalizeKey(String str) {
        if (StringUtils.isBlank(str)) {
            return "";
        }
        String strNormalize = Normalizer.normalize(str, Normalizer.Form.NFKD);
        Pattern patternCompile = Pattern.compile("\\p{M}+");
        String strReplaceAll = patternCompile.matcher(strNormalize).replaceAll("");
        String strRemovePrefix = StringUtils.removePrefix(StringUtils.trim(strReplaceAll).toString(), "\ufeff");
        String strReplaceIn = invisibleCharsRegex.replaceIn(strRemovePrefix, "");
        String strStripLeadingMarkers = stripLeadingMarkers(strReplaceIn);
        if (strStripLeadingMarkers.length() == 0) {
            strStripLeadingMarkers = strReplaceIn;
        }
        String strTrimToAlphanumeric = trimToAlphanumeric(strStripLeadingMarkers);
        if (strTrimToAlphanumeric.length() > 0) {
            strStripLeadingMarkers = strTrimToAlphanumeric;
        } else if (strStripLeadingMarkers.length() == 0) {
            strStripLeadingMarkers = strReplaceIn;
        }
        String strReplaceIn2 = nonAlnumRegex.replaceIn(strStripLeadingMarkers.toLowerCase(Locale.getDefault()), " ");
        Pattern patternCompile2 = Pattern.compile("\\s+");
        String strReplaceAll2 = patternCompile2.matcher(StringUtils.trim(strReplaceIn2).toString()).replaceAll(" ");
        return strReplaceAll2;
    }

    /**
     * Picks kids streams in three tiers, returning from the first tier that yields anything, with
     * duplicate stream ids removed and the first kept. Tier one takes streams whose category is a
     * kids category that categoryFilter does not reject. Tier two takes streams whose name
     * contains a lowercase kids keyword, unless their category name (empty when no category
     * matches) is rejected. Tier three takes every stream with a category id outside the rejected
     * categories, shuffled.
     */
    public static List<VodStream> filterChannels(List<VodStream> list, List<Category> list2) {
        IndexedFunction categoryFilter = new IndexedFunction(11);
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : list2) {
            Category category = (Category) obj;
            if (!(Boolean) categoryFilter.apply(category.getCategoryName()) && isKidsCategory(category.getCategoryName())) {
                arrayList3.add(obj);
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            String categoryId = ((Category) it.next()).getCategoryId();
            if (categoryId != null) {
                arrayList4.add(categoryId);
            }
        }
        // Membership uses the category ids as given, untrimmed.
        Set set = ListUtils.toSet(arrayList4);
        ArrayList arrayList5 = new ArrayList();
        for (Object obj2 : list) {
            VodStream vodStream = (VodStream) obj2;
            if (vodStream.getCategoryId() != null && set.contains(vodStream.getCategoryId())) {
                arrayList5.add(obj2);
            }
        }
        if (!arrayList5.isEmpty()) {
            HashSet hashSet = new HashSet();
            ArrayList arrayList6 = new ArrayList();
            for (Object obj3 : arrayList5) {
                if (hashSet.add(((VodStream) obj3).getStreamId())) {
                    arrayList6.add(obj3);
                }
            }
            return arrayList6;
        }
        ArrayList arrayList7 = new ArrayList();
        for (Object obj4 : list) {
            VodStream vodStream2 = (VodStream) obj4;
            // Each stream scans the whole category list for the first id match, so this tier costs
            // streams times categories comparisons.
            Iterator it2 = list2.iterator();
            Object next3;
            while (true) {
                if (!it2.hasNext()) {
                    next3 = null;
                    break;
                } else {
                    next3 = it2.next();
                    if (Equality.sameValue(((Category) next3).getCategoryId(), vodStream2.getCategoryId())) {
                        break;
                    }
                }
            }
            Category category2 = (Category) next3;
            String categoryName;
            if (category2 == null || (categoryName = category2.getCategoryName()) == null) {
                categoryName = "";
            }
            if (!(Boolean) categoryFilter.apply(categoryName)) {
                List list3 = kidsKeywordsLowercase;
                if (list3 != null && list3.isEmpty()) {
                    continue;
                }
                for (Object keyword : list3) {
                    String name = vodStream2.getName();
                    // Here the raw stream name is searched, not a normalized key.
                    if (name != null && StringUtils.contains(name, (String) keyword, true)) {
                        arrayList7.add(obj4);
                        break;
                    }
                }
            }
        }
        if (!arrayList7.isEmpty()) {
            HashSet hashSet2 = new HashSet();
            ArrayList arrayList8 = new ArrayList();
            for (Object obj5 : arrayList7) {
                if (hashSet2.add(((VodStream) obj5).getStreamId())) {
                    arrayList8.add(obj5);
                }
            }
            return arrayList8;
        }
        ArrayList arrayList9 = new ArrayList();
        for (Object obj6 : list2) {
            if ((Boolean) categoryFilter.apply(((Category) obj6).getCategoryName())) {
                arrayList9.add(obj6);
            }
        }
        ArrayList arrayList10 = new ArrayList();
        Iterator it4 = arrayList9.iterator();
        while (it4.hasNext()) {
            String categoryId2 = ((Category) it4.next()).getCategoryId();
            if (categoryId2 != null) {
                arrayList10.add(categoryId2);
            }
        }
        Set set2 = ListUtils.toSet(arrayList10);
        ArrayList arrayList11 = new ArrayList();
        for (Object obj7 : list) {
            VodStream vodStream3 = (VodStream) obj7;
            if (vodStream3.getCategoryId() != null && !set2.contains(vodStream3.getCategoryId())) {
                arrayList11.add(obj7);
            }
        }
        HashSet hashSet3 = new HashSet();
        ArrayList arrayList12 = new ArrayList();
        for (Object obj8 : arrayList11) {
            if (hashSet3.add(((VodStream) obj8).getStreamId())) {
                arrayList12.add(obj8);
            }
        }
        // The last tier is shuffled, so its order can differ between calls with the same input;
        // empty inputs give an empty list.
        List shuffled = ListUtils.copyOf(arrayList12);
        Collections.shuffle(shuffled);
        return shuffled;
    }

    /**
     * Whitespace is stripped before and after each removal, and the loop ends after 12 passes or
     * when a pass changes nothing: "> » Kids" loses "> » " in the first pass, and the second pass
     * finds no change.
     */
    public static String stripLeadingMarkers(String str) {
        String string = StringUtils.stripWhitespace(str).toString();
        int i = 0;
        while (true) {
            int i2 = i + 1;
            if (i >= 12 || string.length() <= 0) {
                return string;
            }
            String string2 = StringUtils.stripWhitespace(leadingMarkerRegex.pattern.matcher(string).replaceFirst("")).toString();
            if (Equality.sameValue(string2, string)) {
                return string;
            }
            string = string2;
            i = i2;
        }
    }

    /**
     * Collects the trimmed ids of categories whose names contain an anime keyword; the returned
     * set collapses duplicate ids.
     */
    public static Set<String> collectKidsTitles(List<Category> list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (containsKeyword(((Category) obj).getCategoryName(), animeKeywords)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.capacityFor(arrayList));
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            arrayList2.add(StringUtils.trim(((Category) obj).getCategoryId()).toString());
        }
        return ListUtils.toSet(arrayList2);
    }
}
