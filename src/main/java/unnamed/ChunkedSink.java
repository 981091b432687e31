/*
 * Writes a message body with HTTP/1.1 chunked transfer encoding onto a codec's sink, framing each
 * write as one chunk and ending the body on close.
 */
package unnamed;

public final class ChunkedSink implements FlushableSink {

   public boolean closed;
   public final ConnectionCodec sink;
   public final ForwardingTimeout timeout;

   public ChunkedSink(ConnectionCodec codec) {
      this.sink = codec;
      this.timeout = new ForwardingTimeout(codec.sink.timeout());
   }

   @Override
   public final void write(Buffer2 source, long byteCount) {
      BufferedSink output = this.sink.sink;
      if (this.closed) {
         Logger2.log("closed");
      } else if (byteCount != 0L) {
         // Each chunk is its size in hex, CRLF, the bytes, then CRLF, so 26 bytes start with 1a;
         // zero-length writes are skipped because a zero-size chunk marks the end of the body.
         output.writeHexadecimalUnsignedLong(byteCount);
         output.writeUtf8("\r\n");
         output.write(source, byteCount);
         output.writeUtf8("\r\n");
      }
   }

   @Override
   public final Timeout timeout() {
      return this.timeout;
   }

   @Override
   public final synchronized void close() {
      if (!this.closed) {
         this.closed = true;
         // The zero-size chunk followed by an empty line ends the body, and closed stops later
         // writes and flushes from reaching the sink.
         this.sink.sink.writeUtf8("0\r\n\r\n");
         // Detach the timeout from the underlying sink.
         ForwardingTimeout forwarding = this.timeout;
         Timeout previous = forwarding.delegate;
         forwarding.delegate = Timeout.NONE;
         previous.clearDeadline();
         previous.clearTimeout();
         this.sink.state = 3;
      }
   }

   @Override
   public final synchronized void flush() {
      if (!this.closed) {
         this.sink.sink.flush();
      }
   }
}
