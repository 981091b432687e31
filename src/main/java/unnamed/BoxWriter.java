/*
 * Writes by calling write on the given stream with code 8 and no payload, and nothing else.
 */
package unnamed;

public final class BoxWriter extends EmptyHeaders {
	@Override
	public final void writeTo(Http2Stream stream) {
		stream.write(8, null);
	}
}
