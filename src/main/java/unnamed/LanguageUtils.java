/*
 * Turns raw track metadata into readable labels: language codes and free-text names become display
 * names, codec strings become short format names, and flag bits become feature labels. Codes go
 * through normalizeLanguageCode and text through normalizeKey before comparison, so case, accents,
 * underscores and common three-letter codes do not change the result. Display strings are English
 * when AppConfig.language is "en" and Spanish for any other value. addLanguage builds an
 * insertion-ordered set of such labels without duplicates.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class LanguageUtils {
    /**
     * Phrases in normalized text that mark Spanish from Spain; they are checked before the Latin
     * American aliases, so text holding both resolves to Spain.
     */
    public static final List SPANISH_ALIASES =
            ListUtils.listOf(new String[]{"castellano", "espana", "espanol espana", "spanish spain", "iberico"});

    /**
     * Phrases in normalized text that mark Latin American Spanish.
     */
    public static final List LATIN_ALIASES =
            ListUtils.listOf(new String[]{"latino", "latam", "latinoamerica", "latin america", "mexicano", "mexico"});

    /**
     * Region subtags after "es-" that count as Latin American, so "es-mx", "es-419" and "es-us"
     * all get the Latin America label.
     */
    public static final Set LATAM_REGIONS =
            ApiCallAwaiter.setOf(new String[]{
                    "419", "mx", "ar", "bo", "cl", "co", "cr", "cu", "do", "ec", "sv",
                    "gt", "hn", "ni", "pa", "py", "pe", "pr", "uy", "ve", "us"
            });

    // Once any label is present, duplicates and generic Spanish labels are skipped.
    public static void addLanguage(LinkedHashSet accumulator, String lang) {
        if (StringUtils.isBlank(lang)) return;
        String key = normalizeKey(lang);
        // Comparison goes through normalizeKey, so "Español" duplicates "espanol". The
        // generic-label test sits inside the loop, so an empty set accepts even "latino"; with
        // {"Inglés"} present, adding "Castellano" is skipped because its key is "castellano".
        if (!accumulator.isEmpty()) {
            Iterator iterator = accumulator.iterator();
            while (iterator.hasNext()) {
                String existing = (String) iterator.next();
                String norm = normalizeKey(existing);
                if (key.equals(norm)
                        || key.equals("espanol")
                        || key.equals("spanish")
                        || key.equals("latino")
                        || key.equals("latam")
                        || key.equals("castellano")) {
                    return;
                }
            }
        }
        accumulator.add(lang);
    }

    public static String normalizeWhitespace(String input) {
        if (input != null) {
            // Trims, then collapses each run of whitespace to one space; null yields "". Example:
            // "  Audio \t  1 " becomes "Audio 1".
            String trimmed = StringUtils.trim(input).toString();
            if (trimmed != null) {
                Pattern pattern = Pattern.compile("\\s+");
                return pattern.matcher(trimmed).replaceAll(" ");
            }
        }
        return "";
    }

    public static String codecName(String codec, String mime, boolean text) {
        // The text flag selects the subtitle table, otherwise the audio table is used; a null
        // codec is treated as empty, no match returns null, and only the audio branch falls back
        // to the MIME type.
        if (codec == null) {
            codec = "";
        }
        Locale locale = Locale.ROOT;
        String lower = StringCompat.lowercase(locale, codec, locale);
        if (text) {
            if (StringUtils.contains(lower, "subrip", false)) {
                return "SRT";
            } else if (StringUtils.contains(lower, "ssa", false) || StringUtils.contains(lower, "ass", false)) {
                return "ASS/SSA";
            } else if (StringUtils.contains(lower, "webvtt", false) || StringUtils.contains(lower, "vtt", false)) {
                return "WebVTT";
            } else if (StringUtils.contains(lower, "ttml", false)) {
                return "TTML";
            } else if (StringUtils.contains(lower, "pgs", false)) {
                return "PGS";
            } else if (StringUtils.contains(lower, "dvb", false)) {
                return "DVB";
            } else if (StringUtils.contains(lower, "cea-608", false)) {
                return "CEA-608";
            } else {
                return StringUtils.contains(lower, "cea-708", false) ? "CEA-708" : null;
            }
        } else if (StringUtils.contains(lower, "eac3", false)) {
            return "E-AC-3";
        } else if (StringUtils.contains(lower, "ac3", false)) {
            return "AC-3";
        } else if (StringUtils.contains(lower, "truehd", false)) {
            return "TrueHD";
        } else if (StringUtils.contains(lower, "dts", false)) {
            return "DTS";
        } else if (StringUtils.contains(lower, "mp4a", false) || StringUtils.contains(lower, "aac", false)) {
            return "AAC";
        } else if (StringUtils.contains(lower, "opus", false)) {
            return "Opus";
        } else if (StringUtils.contains(lower, "vorbis", false)) {
            return "Vorbis";
        } else if (mime != null) {
            // Takes the first comma-separated MIME entry, trimmed and uppercased: "audio/flac,
            // audio/x-flac" gives "AUDIO/FLAC".
            String first = StringUtils.trim(StringUtils.substringBefore(mime, ',')).toString();
            if (first != null) {
                return first.toUpperCase(locale);
            }
        }
        return null;
    }

    public static boolean containsAny(String text, List aliases) {
        // Returns true as soon as any alias occurs in the text; an empty alias list gives false.
        if (!aliases.isEmpty()) {
            Iterator iterator = aliases.iterator();
            while (iterator.hasNext()) {
                CharSequence alias = (CharSequence) iterator.next();
                if (StringUtils.contains(text, alias, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSpanish(String rawLanguage, String text) {
        // Expects an already normalized code, so "spa" has normally become "es" by now; text is
        // also matched against generic Spanish words, so a track coded "und" but titled "Latino"
        // still counts as Spanish.
        return rawLanguage.equals("es")
                || StringMatcher.startsWith(rawLanguage, "es-", false)
                || rawLanguage.equals("spa")
                || containsAny(text, ListUtils.listOf(new String[]{"espanol", "spanish", "castellano", "latino", "latam"}));
    }

    public static String languageDisplayName(String rawCode, String rawText) {
        // The code is prefixed to the text so alias checks also see it; code "es_MX" with text
        // "Audio" gives code "es-mx" and text "es-mx audio".
        String code = normalizeLanguageCode(rawCode);
        String text = normalizeKey(code + " " + rawText);
        if (isSpanish(code, text)) {
            if (containsAny(text, SPANISH_ALIASES) || code.equals("es-es")) {
                return AppConfig.language.equals("en") ? "Spanish (Spain)" : "Español (España)";
            } else if (!containsAny(text, LATIN_ALIASES) && (!StringMatcher.startsWith(code, "es-", false)
                    || !LATAM_REGIONS.contains(StringUtils.substringAfter(code, "-")))) {
                return AppConfig.language.equals("en") ? "Spanish" : "Español";
            } else {
                return AppConfig.language.equals("en") ? "Spanish (Latin America)" : "Español (Latinoamérica)";
            }
        } else if (!code.equals("pt-br")
                && !containsAny(text, ListUtils.listOf(new String[]{"portugues brasil", "brazilian"}))) {
            if (code.equals("pt-pt")) {
                return AppConfig.language.equals("en") ? "Portuguese (Portugal)" : "Portugués (Portugal)";
            } else if (code.equals("en-us")) {
                return AppConfig.language.equals("en") ? "English (United States)" : "Inglés (Estados Unidos)";
            } else if (code.equals("en-gb")) {
                return AppConfig.language.equals("en") ? "English (United Kingdom)" : "Inglés (Reino Unido)";
            } else {
                // Only the part before the first dash is matched, so "fr-ca" gives French; an
                // empty code returns null, as does "und".
                String prefix = StringUtils.substringBefore(code, '-');
                switch (prefix) {
                    case "":
                        return null;
                    case "ar":
                        return AppConfig.language.equals("en") ? "Arabic" : "Árabe";
                    case "de":
                        return AppConfig.language.equals("en") ? "German" : "Alemán";
                    case "en":
                        return AppConfig.language.equals("en") ? "English" : "Inglés";
                    case "fr":
                        return AppConfig.language.equals("en") ? "French" : "Francés";
                    case "it":
                        return AppConfig.language.equals("en") ? "Italian" : "Italiano";
                    case "ja":
                        return AppConfig.language.equals("en") ? "Japanese" : "Japonés";
                    case "ko":
                        return AppConfig.language.equals("en") ? "Korean" : "Coreano";
                    case "pt":
                        return AppConfig.language.equals("en") ? "Portuguese" : "Portugués";
                    case "ru":
                        return AppConfig.language.equals("en") ? "Russian" : "Ruso";
                    case "zh":
                        return AppConfig.language.equals("en") ? "Chinese" : "Chino";
                    case "und":
                        return null;
                    default:
                        break;
                }

                // Unknown languages return the raw code trimmed and uppercased with its
                // underscores kept: " nl_be " gives "NL_BE"; a blank raw code gives null.
                if (rawCode == null) {
                    return null;
                } else {
                    String tag = StringUtils.trim(rawCode).toString();
                    if (tag != null) {
                        if (tag.length() <= 0) {
                            tag = null;
                        }
                        if (tag == null) {
                            return null;
                        }
                        return tag.toUpperCase(Locale.ROOT);
                    } else {
                        return null;
                    }
                }
            }
        } else {
            return AppConfig.language.equals("en") ? "Portuguese (Brazil)" : "Portugués (Brasil)";
        }
    }

    // Strips diacritics and lowercases, so accented and plain spellings compare equal.
    public static String normalizeKey(String text) {
        // NFD splits accented letters into base letter plus combining mark, and \p{M}+ removes the
        // marks: "Español" becomes "espanol". The text must not be null.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern marks = Pattern.compile("\\p{M}+");
        String stripped = marks.matcher(decomposed).replaceAll("");
        Locale locale = Locale.ROOT;
        return StringCompat.lowercase(locale, stripped, locale);
    }

    public static String normalizeLanguageCode(String rawCode) {
        String code;
        // Trims, turns underscores into dashes and lowercases; null becomes "". Only whole codes
        // are mapped from three-letter forms, so "ENG" gives "en" but "eng_US" stays "eng-us".
        if (rawCode != null) {
            String trimmed = StringUtils.trim(rawCode).toString();
            if (trimmed != null) {
                String dashed = trimmed.replace('_', '-');
                Locale locale = Locale.ROOT;
                code = StringCompat.lowercase(locale, dashed, locale);
            } else {
                code = null;
            }
        } else {
            code = null;
        }
        if (code == null) {
            code = "";
        }
        switch (code) {
            case "chi":
                return "zh";
            case "deu":
                return "de";
            case "eng":
                return "en";
            case "fra":
            case "fre":
                return "fr";
            case "ger":
                return "de";
            case "ita":
                return "it";
            case "jpn":
                return "ja";
            case "kor":
                return "ko";
            case "por":
                return "pt";
            case "spa":
                return "es";
            case "zho":
                return "zh";
            default:
                return code;
        }
    }

    public static CategoryList flagLabels(int flags, boolean includeSdh) {
        CategoryList rawdata = Delay.createList();
        CategoryList labels = rawdata;
        // Bits are tested independently and labels keep this order: commentary, audio description,
        // then SDH.
        if ((flags & 8) != 0) {
            labels.add(AppConfig.language.equals("en") ? "Commentary" : "Comentarios");
        }

        if ((flags & 512) != 0) {
            labels.add(AppConfig.language.equals("en") ? "Audio description" : "Audiodescripción");
        }

        // Mask 1088 is bits 64 and 1024, so either adds the label, but only when includeSdh is
        // true; flags 72 with includeSdh true give Commentary and SDH/CC.
        if (includeSdh && (flags & 1088) != 0) {
            labels.add("SDH/CC");
        }

        return Delay.freeze(labels);
    }
}
