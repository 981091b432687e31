package unnamed;

public final class CharIsMatcher implements MatchPredicate {
	public final char match;

	public CharIsMatcher(char match) {
		this.match = match;
	}

	@Override
	public final boolean apply(Object input) {
		return this.matchesChar(((Character)input).charValue());
	}

	public final boolean matchesChar(char c) {
		return c == this.match;
	}

	@Override
	public final String toString() {
		StringBuilder query = new StringBuilder("CharMatcher.is(\'");
		char[] hex = new char[]{'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
		char c = this.match;

		// Writes the char as four hex digits, lowest digit last
		for (int i = 0; i < 4; i++) {
			hex[5 - i] = "0123456789ABCDEF".charAt(c & 15);
			c = (char)(c >> 4);
		}

		query.append(String.copyValueOf(hex));
		query.append("\')");
		return query.toString();
	}
}
