/*
 * Static helpers for text normalization, timestamp parsing and list sorting. parseToMillis accepts
 * an epoch number or one of three date layouts and returns milliseconds, with Long.MIN_VALUE
 * meaning the input could not be parsed. sortByMode chooses an ordering from a SortOrder and four
 * key selectors. sortAscending and sortDescending supply two fixed sets of selectors, and sortVod
 * and sortSeries delegate to them.
 */
package unnamed;
import kotlin.Result;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.sequences.SequencesKt;

public final class TimestampUtils {
	public static final TimestampUtils INSTANCE = new TimestampUtils();
	/**
	 * The patterns are tried in this order. SimpleDateFormat.parse can stop before the end of the
	 * text, so the date-only pattern comes last; otherwise it would accept a longer string and
	 * drop the time.
	 */
	public static final List<String> DATE_FORMATS = CollectionUtils.listOf(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"});

	/**
	 * Returns an empty string, never null, when the input, the trimmed text or the result of
	 * convertCase is null.
	 */
	public static final String normalizeText(String raw) {
		String result = null;
		String trimmed;
		if (raw != null) {
			trimmed = StringUtils.trim(raw).toString();
			if (trimmed != null) {
				Locale locale = Locale.ROOT;
				result = LocaleText.convertCase(locale, trimmed, locale);
			}
		}

		return result != null ? result : "";
	}

	public static long parseToMillis(String raw) {
		String trimmed = raw != null ? StringUtils.trim(raw).toString() : null;
		if (trimmed == null) {
			trimmed = "";
		}

		if (trimmed.length() != 0) {
			// Whole numbers are tried first, then decimals, which longValue truncates toward zero;
			// for example, "12.9" counts as 12.
			Long numeric = IntParser.parseLongOrNull(trimmed);
			if (numeric == null) {
				Double asDouble = DoubleParser.parseDoubleOrNull(trimmed);
				if (asDouble != null) {
					numeric = asDouble.longValue();
				} else {
					numeric = null;
				}
			}

			// Example: "1500" becomes 1500000 ms, while 1000000000000 or more is returned as is.
			// Negative values are below the threshold too and are multiplied.
			if (numeric != null) {
				long value = numeric;
				// values below 10^12 are taken as seconds
				return value < 1000000000000L ? numeric * 1000L : numeric;
			}

			Iterator formats = DATE_FORMATS.iterator();

			while (formats.hasNext()) {
				String pattern = (String) formats.next();
				// Each pattern gets a fresh non-lenient UTC parser. A parse exception is wrapped
				// in a Result.Failure and then dropped to null, so the loop moves on, and the
				// first pattern that parses decides the result.
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
				format.setLenient(false);
				format.setTimeZone(TimeZone.getTimeZone("UTC"));
				Object parsed;
				try {
					Date date = format.parse(trimmed);
					if (date != null) {
						parsed = date.getTime();
					} else {
						parsed = null;
					}
				} catch (Throwable e) {
					parsed = new Result.Failure(e);
				}

				if (parsed instanceof Result.Failure) {
					parsed = null;
				}

				numeric = (Long) parsed;
				if (numeric != null) {
					return numeric;
				}
			}
		}

		// Reached for null, blank or wholly unparseable input.
		return Long.MIN_VALUE;
	}

	/**
	 * Lists with fewer than two items come back as the same instance. Modes 0 and 1 map each item
	 * to a pair of name and artist keys, sort the pairs and unwrap them back to items; each step
	 * gets a different variant index. Mode 2 sorts by the artist key alone. Modes 3 to 5 chain a
	 * genre or album comparator with artist. Any other ordinal goes to ThrowHelper.
	 */
	public static List sortByMode(List raw, SuspendFunction1 name, SuspendFunction1 artist, SuspendFunction1 album, SuspendFunction1 genre, SortOrder sortMode) {
		if (raw.size() < 2) {
			return raw;
		} else {
			switch (sortMode.ordinal()) {
				case 0:
					if (raw.size() >= 2) {
						IterableSequence items = new IterableSequence(1, raw);
						KeyPairMapper toPairs = new KeyPairMapper(name, artist, 1);
						SequenceStep paired = new SequenceStep(items, toPairs);
						KeyComparator order = new KeyComparator(1);
						PairSorter sorter = new PairSorter(1, order);
						SequenceStep sorted = new SequenceStep(paired, 5, sorter);
						MapperFn unwrap = new MapperFn(8);
						return SequencesKt.toList(new SequenceStep(sorted, unwrap));
					}
					return raw;
				case 1:
					if (raw.size() >= 2) {
						IterableSequence items = new IterableSequence(1, raw);
						KeyPairMapper toPairs = new KeyPairMapper(name, artist, 0);
						SequenceStep paired = new SequenceStep(items, toPairs);
						KeyComparator order = new KeyComparator(0);
						PairSorter sorter = new PairSorter(0, order);
						SequenceStep sorted = new SequenceStep(paired, 5, sorter);
						MapperFn unwrap = new MapperFn(7);
						return SequencesKt.toList(new SequenceStep(sorted, unwrap));
					}
					return raw;
				case 2:
					return ListUtils.sortedWith(raw, new KeyComparator(artist, 3));
				case 3: {
					KeyComparator byGenre = new KeyComparator(genre, 1);
					return ListUtils.sortedWith(raw, new ThenByComparator(byGenre, artist, 0));
				}
				case 4: {
					KeyComparator byAlbum = new KeyComparator(album, 0);
					return ListUtils.sortedWith(raw, new ThenByComparator(byAlbum, artist, 1));
				}
				case 5: {
					KeyComparator byAlbum = new KeyComparator(album, 2);
					return ListUtils.sortedWith(raw, new ThenByComparator(byAlbum, artist, 2));
				}
				default:
					ThrowHelper.throwUnsupported();
					return null;
			}
		}
	}

	public static List sortAscending(List raw, SortOrder sortMode) {
		return sortByMode(raw, new MapperFn(3), new MapperFn(4), new MapperFn(5), new MapperFn(6), sortMode);
	}

	public static List sortDescending(List raw, SortOrder sortMode) {
		// Same path as sortAscending, but with selectors 9, 0, 1 and 2 in place of 3 to 6.
		return sortByMode(raw, new MapperFn(9), new MapperFn(0), new MapperFn(1), new MapperFn(2), sortMode);
	}

	/** Movies in the given order (the movie grid's sort). */
	public static List<VodStream> sortVod(List<VodStream> raw, SortOrder sortMode) {
		return sortAscending(raw, sortMode);
	}

	/** Series in the given order (the series grid's sort). */
	public static List<SeriesInfo2> sortSeries(List<SeriesInfo2> raw, SortOrder sortMode) {
		return sortDescending(raw, sortMode);
	}
}
