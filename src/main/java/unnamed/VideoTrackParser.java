/*
 * Splits an MPEG-2 video byte stream into samples. d scans each chunk for start codes. Until a
 * format has been sent, it copies bytes into sequenceHeaderBuffer and decodes width, height, pixel
 * aspect and frame duration, then sends the format to trackOutput once; after that, codes 0 and
 * 179 close the running sample and open the next. f supplies a time that d uses for the next
 * sample, falling back to the previous time plus frameDurationUs, and e flushes the last sample at
 * end of stream. g must run first because it sets mimeType and trackOutput, and a clears the scan
 * and timing state.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.util.Util;

import java.util.Arrays;
import java.util.Collections;

public final class VideoTrackParser implements k80 {
   /**
    * Indexed by a 4-bit code minus one, so only codes 1 to 8 are read; the fractional entries
    * equal 24000/1001, 30000/1001 and 60000/1001.
    */
   public static final double[] FRAME_RATES = new double[]{23.976023976023978, (double)24.0F, (double)25.0F, 29.97002997002997, (double)30.0F, (double)50.0F, 59.94005994005994, (double)60.0F};
   public final a90 extractorOutput;
   /**
    * Four flags handed to every g31.p scan and cleared by a.
    */
   public final boolean[] startCodeFlags;
   public final gj0 sequenceHeaderBuffer;
   public final ec0 userDataReader;
   public final oc1 scratchBuffer;
   public String mimeType;
   public l42 trackOutput;
   public long lastSampleTime;
   public long lastSampleOffset;
   /**
    * d adds each chunk's a() to this value and subtracts byte distances such as limit minus
    * startCodeOffset from it, so it is measured in the same units as those offsets.
    */
   public long timeUs;
   public long lastKeyFramePos;
   /**
    * Set once from the parsed header; it stays 0 when the frame-rate code is 0 or above 8.
    */
   public long frameDurationUs;
   public boolean seenSequenceHeader;
   public boolean seenKeyFrame;
   public boolean frameIsKey;
   public boolean pendingKeyFrame;

   /**
    * The user-data reader and scratch buffer exist only when extractorOutput is given; with null,
    * d skips all user-data handling. -9223372036854775807L marks lastSampleTime and
    * lastSampleOffset as unset, and d tests for that value before using either one.
    */
   public VideoTrackParser(a90 extractorOutput) {
      this.extractorOutput = extractorOutput;
      this.startCodeFlags = new boolean[4];
      gj0 headerBuffer = new gj0();
      headerBuffer.d = new byte[128];
      this.sequenceHeaderBuffer = headerBuffer;
      if (extractorOutput != null) {
         this.userDataReader = new ec0(178);
         this.scratchBuffer = new oc1();
      } else {
         this.userDataReader = null;
         this.scratchBuffer = null;
      }

      this.lastSampleTime = -9223372036854775807L;
      this.lastSampleOffset = -9223372036854775807L;
   }

   /**
    * Clears the flags, header buffer, user-data reader, byte total and timing, but leaves
    * seenKeyFrame set, so once a format has been sent the header is not parsed again after this
    * call.
    */
   @Override
   public void a() {
      g31.i(this.startCodeFlags);
      gj0 headerBuffer = this.sequenceHeaderBuffer;
      headerBuffer.a = false;
      headerBuffer.b = 0;
      headerBuffer.c = 0;
      ec0 userData = this.userDataReader;
      if (userData != null) {
         userData.f();
      }

      this.timeUs = 0L;
      this.seenSequenceHeader = false;
      this.lastSampleTime = -9223372036854775807L;
      this.lastSampleOffset = -9223372036854775807L;
   }

   @Override
   public void d(oc1 mdatBox) {
      mi0.r(this.trackOutput);
      int offset = mdatBox.b;
      int limit = mdatBox.c;
      byte[] data = mdatBox.a;
      // The chunk is added to the running total and passed to trackOutput.e once, before any
      // scanning.
      this.timeUs += mdatBox.a();
      this.trackOutput.e(mdatBox.a(), mdatBox);

      while(true) {
         int startCodeOffset = g31.p(data, offset, limit, this.startCodeFlags);
         gj0 headerBuffer = this.sequenceHeaderBuffer;
         ec0 userData = this.userDataReader;
         // No further start code in this chunk: its remaining bytes feed the header buffer (while
         // no format has been sent) and the user-data reader, and the method returns.
         if (startCodeOffset == limit) {
            if (!this.seenKeyFrame) {
               headerBuffer.a(data, offset, limit);
            }

            if (userData != null) {
               userData.a(data, offset, limit);
            }
            return;
         }

         byte[] currentBytes = mdatBox.a;
         int nextOffset = startCodeOffset + 3;
         // The byte three past the match is the start-code value, which the code below compares
         // with 0, 178, 179, 181 and 184.
         int startCodeValue = currentBytes[nextOffset] & 255;
         int bytesBeforeStartCode = startCodeOffset - offset;
         if (!this.seenKeyFrame) {
            if (bytesBeforeStartCode > 0) {
               this.sequenceHeaderBuffer.a(data, offset, startCodeOffset);
            }

            // A negative distance means the start code began before offset, in bytes already fed
            // to the header buffer, and that many bytes are taken back off its b count.
            int bytesSinceStart = bytesBeforeStartCode < 0 ? -bytesBeforeStartCode : 0;
            if (this.sequenceHeaderBuffer.a) {
               int bytesAfterStartCode = this.sequenceHeaderBuffer.b -= bytesSinceStart;
               // An open capture is finished unless this is the first 181 code after it. In that
               // case c records where the extension begins and capture continues, so the
               // extension's bytes end up in frameData.
               if (this.sequenceHeaderBuffer.c != 0 || startCodeValue != 181) {
                  this.sequenceHeaderBuffer.a = false;
                  this.mimeType.getClass();
                  byte[] frameData = Arrays.copyOf(this.sequenceHeaderBuffer.d, this.sequenceHeaderBuffer.b);
                  // Example: bytes 4 to 6 of 0x2D, 0x02, 0x40 give width (0x02 >> 4) | (0x2D << 4)
                  // = 720 and height 0x40 | (0x02 & 15) << 8 = 576.
                  int widthHigh = frameData[4] & 255;
                  byte sizeByte = frameData[5];
                  int heightLow = frameData[6] & 255;
                  int width = (sizeByte & 255) >> 4 | widthHigh << 4;
                  int height = heightLow | (sizeByte & 15) << 8;
                  int aspectRatioCode = (frameData[7] & 240) >> 4;
                  float pixelWidthHeightRatio;
                  // Codes 2 to 4 turn a display ratio into a pixel ratio: code 3 at 720 by 576
                  // gives 576*16 / (720*9), about 1.42. Any other code yields 1.0.
                  switch (aspectRatioCode) {
                     case 2:
                        pixelWidthHeightRatio = (float)(height * 4) / (float)(width * 3);
                        break;
                     case 3:
                        pixelWidthHeightRatio = (float)(height * 16) / (float)(width * 9);
                        break;
                     case 4:
                        pixelWidthHeightRatio = (float)(height * 121) / (float)(width * 100);
                        break;
                     default:
                        pixelWidthHeightRatio = 1.0F;
                  }

                  af0 formatBuilder = new af0();
                  formatBuilder.a = this.mimeType;
                  formatBuilder.m = m51.l("video/mpeg2");
                  formatBuilder.t = width;
                  formatBuilder.u = height;
                  formatBuilder.x = pixelWidthHeightRatio;
                  formatBuilder.p = Collections.singletonList(frameData);
                  bf0 format = new bf0(formatBuilder);
                  // Code 0, or a code above 8, leaves frameDuration at 0. Otherwise the rate may
                  // be scaled by (n+1)/(d+1) from the byte at c + 9: code 3 (25) with n = 1 and d
                  // = 0 becomes 50, giving 1000000/50 = 20000; without scaling the result is
                  // 40000.
                  int frameRateCode = frameData[7] & 15;
                  long frameDuration = 0L;
                  if (frameRateCode != 0) {
                     if (frameRateCode <= 8) {
                        double frameRate = FRAME_RATES[frameRateCode - 1];
                        int extensionIndex = this.sequenceHeaderBuffer.c + 9;
                        int numerator = (frameData[extensionIndex] & 96) >> 5;
                        int denominator = frameData[extensionIndex] & 31;
                        if (numerator != denominator) {
                           frameRate *= (double)(numerator + 1) / (double)(denominator + 1);
                        }

                        frameDuration = (long)((double)1000000.0F / frameRate);
                     }
                  }

                  Pair formatAndDuration = Pair.create(format, frameDuration);
                  this.trackOutput.d((bf0) formatAndDuration.first);
                  this.frameDurationUs = (Long) formatAndDuration.second;
                  // From here on d stops feeding the header buffer, so the format is sent only
                  // once per instance.
                  this.seenKeyFrame = true;
               } else {
                  this.sequenceHeaderBuffer.c = bytesAfterStartCode;
                  this.sequenceHeaderBuffer.a(gj0.e, 0, 3);
               }
            } else {
               // Outside a capture, only code 179 opens one; in both branches the first three
               // bytes of gj0.e are then appended.
               if (startCodeValue == 179) {
                  this.sequenceHeaderBuffer.a = true;
               }

               this.sequenceHeaderBuffer.a(gj0.e, 0, 3);
            }
         }

         // Bytes before the start code go to the user-data reader first. When the start code began
         // in earlier bytes, the overlap is passed to userData.d instead of zero.
         if (userData != null) {
            int bytesSinceStart;
            if (bytesBeforeStartCode > 0) {
               userData.a(data, offset, startCodeOffset);
               bytesSinceStart = 0;
            } else {
               bytesSinceStart = -bytesBeforeStartCode;
            }

            // A true result passes the reader's bytes, cut to the length g31.r0 returns, through
            // scratchBuffer to extractorOutput along with lastSampleOffset.
            if (userData.d(bytesSinceStart)) {
               int unescapedLength = g31.r0(userData.c, (byte[])userData.f);
               int ignored = Util.SDK_INT;
               byte[] userDataBytes = (byte[])userData.f;
               this.scratchBuffer.D(unescapedLength, userDataBytes);
               this.extractorOutput.i0(this.lastSampleOffset, this.scratchBuffer);
            }

            // Only code 178 whose preceding byte is 1 is passed to userData.g.
            if (startCodeValue == 178 && mdatBox.a[startCodeOffset + 2] == 1) {
               userData.g(startCodeValue);
            }
         }

         // Codes other than 0 and 179 move no boundary; 184 only sets frameIsKey for the sample
         // under way.
         if (startCodeValue != 0 && startCodeValue != 179) {
            if (startCodeValue == 184) {
               this.frameIsKey = true;
            }
         } else {
            int bytesToLimit = limit - startCodeOffset;
            // A sample is emitted only when the previous boundary code was 0, a format has been
            // sent and lastSampleOffset is set. Its size is the span from lastKeyFramePos up to
            // this start code: with timeUs 5000, lastKeyFramePos 1000 and 300 bytes to the limit,
            // size is 5000 - 1000 - 300 = 3700.
            boolean outputSample = this.pendingKeyFrame && this.seenKeyFrame && this.lastSampleOffset != -9223372036854775807L;
            int keyFlag;
            if (outputSample) {
               keyFlag = this.frameIsKey ? 1 : 0;
               int size = (int)(this.timeUs - this.lastKeyFramePos) - bytesToLimit;
               this.trackOutput.a(this.lastSampleOffset, keyFlag, size, bytesToLimit, null);
            }

            // The first boundary, and any boundary that follows a code 0, opens a new sample at
            // this start code's position.
            if (!this.seenSequenceHeader || this.pendingKeyFrame) {
               this.lastKeyFramePos = this.timeUs - (long)bytesToLimit;
               long sampleTime;
               // Without a fresh time from f, the new sample's time is the previous one plus
               // frameDurationUs, for example 40000 later at 25 frames per second; before any time
               // is known it stays unset.
               if (this.lastSampleTime == -9223372036854775807L && this.lastSampleOffset != -9223372036854775807L) {
                  sampleTime = this.lastSampleOffset + this.frameDurationUs;
               } else {
                  sampleTime = this.lastSampleTime;
               }

               this.lastSampleOffset = sampleTime;
               this.frameIsKey = false;
               this.lastSampleTime = -9223372036854775807L;
               this.seenSequenceHeader = true;
            }

            // pendingKeyFrame becomes true only for code 0 and false for 179, and the next
            // boundary reads it to decide whether to emit and reopen.
            keyFlag = startCodeValue == 0 ? 1 : 0;
            this.pendingKeyFrame = keyFlag != 0;
         }
         offset = nextOffset;
      }
   }

   /**
    * With endOfStream true, the open sample runs from lastKeyFramePos to the full byte total with
    * 0 as the fourth argument; with false, nothing is emitted.
    */
   @Override
   public void e(boolean endOfStream) {
      mi0.r(this.trackOutput);
      if (endOfStream) {
         int keyFlag = this.frameIsKey ? 1 : 0;
         int size = (int)(this.timeUs - this.lastKeyFramePos);
         this.trackOutput.a(this.lastSampleOffset, keyFlag, size, 0, null);
      }
   }

   /**
    * Only the time is kept and the flags are ignored; d uses it when the next sample opens and
    * then sets it back to unset.
    */
   @Override
   public void f(int flags, long time) {
      this.lastSampleTime = time;
   }

   /**
    * Must run before d and e: it sets mimeType, which d copies into formatBuilder.a, and
    * trackOutput, obtained from output.l with idGenerator.d and 2. extractorOutput, when present,
    * receives the same output and idGenerator.
    */
   @Override
   public void g(oc0 output, u52 idGenerator) {
      idGenerator.a();
      idGenerator.b();
      this.mimeType = idGenerator.e;
      idGenerator.b();
      this.trackOutput = output.l(idGenerator.d, 2);
      a90 reader = this.extractorOutput;
      if (reader != null) {
         reader.j0(output, idGenerator);
      }

   }
}
