/*
 * Receives one track's format, its sample bytes from a ParsableByteArray or a DataSource, and
 * per-sample timing, flags, size, offset and crypto data.
 */
package unnamed;

public interface TrackOutput {
  void appendBuffer(ParsableByteArray buffer, int length, int trackOutputKey);

  void appendBytes(int length, ParsableByteArray trackOutputKey);

  void setFormat(Database format);

  void sampleMetadata(
      long timeUs, int flags, int size, int offset, CryptoData cryptoData);

  int readFromStream(DataSource input, int length, boolean allowEndOfInput);

  int readFromSource(DataSource input, int length, boolean trackOutputKey);
}
