/*
 * Indexes stream summaries so that a number, some titles and an optional year resolve to one
 * summary id. The constructor files each summary with a positive number under that number, and
 * every summary under each distinct word of its name. search tries an exact number match first.
 * Otherwise it looks titles up through the word index, filters the candidates by number, caller
 * filter, year and tokens, and returns null when the result is ambiguous by year.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import java.util.regex.Matcher;

public final class SearchIndex {
   /**
    * Applied after NFD decomposition, so accents split off as combining marks and are removed,
    * e.g. "é" becomes "e".
    */
   public static final ContentFilterInstance DIACRITICS_PATTERN = new ContentFilterInstance("\\p{M}+");
   /**
    * Runs of anything but lowercase letters and digits, used as word separators after lowercasing.
    */
   public static final ContentFilterInstance NON_ALPHANUMERIC_PATTERN = new ContentFilterInstance("[^a-z0-9]+");
   /**
    * Summaries whose number is missing, non-numeric or not above zero, in input order; search does
    * not read it.
    */
   public final ArrayList entries;
   /**
    * Maps each positive number to the entries carrying it, in input order.
    */
   public final HashMap entriesByLength;
   /**
    * Maps each name word to the entries whose name contains it; an entry is listed once per
    * distinct word.
    */
   public final HashMap entriesByToken;


   public SearchIndex(List contentList) {
      ArrayList unnumbered = new ArrayList();
      Iterator iterator = contentList.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         String number = ((StreamSummary)item).number;
         // A null or unparseable number counts as 0, so that summary lands in entries.
         int value = 0;
         if(number != null) {
            Integer parsed = IntParser.toIntOrNull(number);
            if(parsed != null) {
               value = parsed.intValue();
            }
         }

         // Keeps only entries without a positive number
         if(value <= 0) {
            unnumbered.add(item);
         }
      }

      this.entries = unnumbered;

      this.entriesByLength = new HashMap();
      this.entriesByToken = new HashMap();
      Iterator summaries = contentList.iterator();

      while(summaries.hasNext()) {
         StreamSummary summary = (StreamSummary)summaries.next();
         String number = summary.number;
         Integer positiveNumber = null;
         if(number != null) {
            Integer parsed = IntParser.toIntOrNull(number);
            if(parsed != null && parsed.intValue() > 0) {
               positiveNumber = parsed;
            }
         }

         // Every summary gets an entry, numbered or not, and all of them go into the word index
         // below.
         SearchEntry entry = new SearchEntry(summary, positiveNumber);
         if(positiveNumber != null) {
            Integer key = positiveNumber.intValue();
            List bucket = (List)this.entriesByLength.get(key);
            if(bucket == null) {
               bucket = new ArrayList();
               this.entriesByLength.put(key, bucket);
            }

            bucket.add(entry);
         }

         // E.g. "Café Noir-2" becomes "cafe noir-2" and splits into "cafe", "noir" and "2".
         String normalized = Normalizer.normalize(summary.name, Normalizer.Form.NFD);
         String stripped = DIACRITICS_PATTERN.replaceIn(normalized, "");
         Locale locale = Locale.ROOT;
         String lowered = stripped.toLowerCase(locale);
         Matcher matcher = NON_ALPHANUMERIC_PATTERN.pattern.matcher(lowered);
         Iterable parts;
         if(!matcher.find()) {
            parts = CoroutineUtilsKt.listOf(lowered.toString());
         } else {
            ArrayList pieces = new ArrayList(10);
            int start = 0;
            do {
               pieces.add(lowered.subSequence(start, matcher.start()).toString());
               start = matcher.end();
            } while(matcher.find());
            // The tail after the last separator is added too; leading or trailing separators leave
            // empty pieces, which the blank check below drops.
            pieces.add(lowered.subSequence(start, lowered.length()).toString());
            parts = pieces;
         }

         ArrayList tokens = new ArrayList();
         Iterator partIterator = parts.iterator();

         while(partIterator.hasNext()) {
            Object part = partIterator.next();
            if(!StringUtils.isBlank((String)part)) {
               tokens.add(part);
            }
         }

         // Duplicates are removed so an entry is added only once per word, even if its name
         // repeats that word.
         Iterator tokenIterator = CollectionsKt.toList(CollectionsKt.toMutableSet(tokens)).iterator();

         while(tokenIterator.hasNext()) {
            String token = (String)tokenIterator.next();
            HashMap byToken = this.entriesByToken;
            List bucket = (List)byToken.get(token);
            if(bucket == null) {
               bucket = new ArrayList();
               byToken.put(token, bucket);
            }

            bucket.add(entry);
         }
      }
   }

   /**
    * match is the number to look for; name, searchQuery and extraTitles are candidate titles;
    * searchQuery2 supplies the number compared with each entry's year; filter must accept a
    * summary before it can be returned.
    */
   public final Integer search(int match, String name, String searchQuery, String searchQuery2, List extraTitles, Function1 filter) {
      // A numbered entry that passes filter wins before any title matching; a match of zero or
      // below never finds a bucket, since only positive numbers are keys.
      List candidates = (List)this.entriesByLength.get(match);
      if(candidates != null) {
         Iterator iterator = candidates.iterator();

         Object found;
         do {
            if(!iterator.hasNext()) {
               found = null;
               break;
            }

            found = iterator.next();
         } while(!((Boolean)filter.invoke(((SearchEntry)found).summary)).booleanValue());

         SearchEntry numbered = (SearchEntry)found;
         if(numbered != null) {
            return numbered.summary.id;
         }
      }

      Integer query = null;
      if(searchQuery2 != null) {
         // query is the number parsed from take(4, searchQuery2); it stays null when searchQuery2
         // is null or parsing yields null.
         query = IntParser.toIntOrNull(StringUtils.take(4, searchQuery2));
      }

      List titles = CollectionsKt.plus(ArrayUtils.filterNotNull(new String[]{name, searchQuery}), extraTitles);
      ArrayList nonBlankTitles = new ArrayList();
      Iterator titleIterator = titles.iterator();

      while(titleIterator.hasNext()) {
         Object title = titleIterator.next();
         if(!StringUtils.isBlank((String)title)) {
            nonBlankTitles.add(title);
         }
      }

      List distinctTitles = CollectionsKt.toList(CollectionsKt.toMutableSet(nonBlankTitles));
      ArrayList normalizedTitles = new ArrayList(CollectionUtils.collectionSizeOrDefault(distinctTitles));
      Iterator distinctIterator = distinctTitles.iterator();

      while(distinctIterator.hasNext()) {
         normalizedTitles.add(TitleUtils.normalize((String)distinctIterator.next()));
      }

      ArrayList queries = new ArrayList();
      Iterator normalizedIterator = normalizedTitles.iterator();

      while(normalizedIterator.hasNext()) {
         Object normalized = normalizedIterator.next();
         if(!StringUtils.isBlank((String)normalized)) {
            queries.add(normalized);
         }
      }

      // Titles that normalize to the same string collapse here, so each query string is processed
      // once.
      Set querySet = CollectionsKt.toSet(queries);
      ArrayList matches = new ArrayList();
      Iterator queryIterator = querySet.iterator();

      while(queryIterator.hasNext()) {
         Iterable words = StringUtils.split((String)queryIterator.next(), new char[]{' '});
         ArrayList wordEntries = new ArrayList(CollectionUtils.collectionSizeOrDefault(words));
         Iterator wordIterator = words.iterator();

         while(wordIterator.hasNext()) {
            List wordMatches = (List)this.entriesByToken.get((String)wordIterator.next());
            if(wordMatches == null) {
               // A word with no entries gives an empty list, which is always the smallest, so a
               // query with any unindexed word adds no candidates.
               wordMatches = java.util.Collections.EMPTY_LIST;
            }

            wordEntries.add(wordMatches);
         }

         // Uses the word with the fewest indexed entries
         Iterator listIterator = wordEntries.iterator();
         Object smallest;
         if(!listIterator.hasNext()) {
            smallest = null;
         } else {
            smallest = listIterator.next();
            if(listIterator.hasNext()) {
               int smallestSize = ((List)smallest).size();
               do {
                  Object next = listIterator.next();
                  int nextSize = ((List)next).size();
                  if(smallestSize > nextSize) {
                     smallest = next;
                     smallestSize = nextSize;
                  }
               } while(listIterator.hasNext());
            }
         }

         List smallestList = (List)smallest;
         if(smallestList == null) {
            smallestList = java.util.Collections.EMPTY_LIST;
         }

         // E.g. words "dark" with 50 entries and "knight" with 3 add only those 3 entries.
         CollectionsKt.addAll(matches, smallestList);
      }

      HashSet seenIds = new HashSet();
      ArrayList uniqueMatches = new ArrayList();
      Iterator matchIterator = matches.iterator();

      while(matchIterator.hasNext()) {
         Object candidate = matchIterator.next();
         // Keeps the first occurrence of each summary id, since several queries can yield the same
         // entry.
         if(seenIds.add(((SearchEntry)candidate).summary.id)) {
            uniqueMatches.add(candidate);
         }
      }

      ArrayList results = new ArrayList();
      Iterator uniqueIterator = uniqueMatches.iterator();

      while(uniqueIterator.hasNext()) {
         Object candidate = uniqueIterator.next();
         SearchEntry entry = (SearchEntry)candidate;
         Integer number = entry.number;
         kotlin.Lazy year = entry.year;
         // An entry is skipped when it has a number other than match, when filter rejects it, or
         // when its year and query are both known and differ; a missing year on either side
         // passes.
         if(number != null && number.intValue() != match || !((Boolean)filter.invoke(entry.summary)).booleanValue()
               || (Integer)year.getValue() != null && query != null && !ResultKt.areEqual((Integer)year.getValue(), query)) {
            continue;
         }

         // entry.tokens is computed on first use through the Lazy; an empty set disqualifies the
         // entry.
         Set tokens = (Set)entry.tokens.getValue();
         if(tokens != null && tokens.isEmpty()) {
            continue;
         }

         Iterator tokenIterator = tokens.iterator();

         while(tokenIterator.hasNext()) {
            // Tokens are compared with the whole query strings in querySet, not with their split
            // words, and one hit is enough.
            if(querySet.contains((String)tokenIterator.next())) {
               results.add(candidate);
               break;
            }
         }
      }

      // The year check runs only without query, since with query the filter above already removed
      // entries from other years.
      if(query == null) {
         ArrayList years = new ArrayList();
         Iterator resultIterator = results.iterator();

         while(resultIterator.hasNext()) {
            Integer year = (Integer)((SearchEntry)resultIterator.next()).year.getValue();
            if(year != null) {
               years.add(year);
            }
         }

         // Gives up when the matches disagree on the year
         if(CollectionsKt.toList(CollectionsKt.toMutableSet(years)).size() > 1) {
            return null;
         }
      }

      // Otherwise the first surviving candidate wins, in the order the queries and their smallest
      // word lists produced them.
      SearchEntry best = (SearchEntry)ListUtils.firstOrNull(results);
      Integer id;
      if(best != null) {
         id = best.summary.id;
      } else {
         id = null;
      }

      return id;
   }
}
