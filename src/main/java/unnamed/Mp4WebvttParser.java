/*
 * Decodes one sample of WebVTT cues stored as MP4 boxes into a single TimeWindow holding a list of
 * Cue objects. encodeInto walks the top-level boxes, each starting with a 4-byte size and a 4-byte
 * type: cue boxes are opened and their child boxes read for settings and text, and any other box
 * is skipped whole. encode copies the requested slice and hands it to Formatter.encodeWhole.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttParser implements Codec {

   public final ParsableByteArray parser;

   public Mp4WebvttParser(int variant) {
      switch (variant) {
         case 1:
            this.parser = new ParsableByteArray();
            return;
         default:
            this.parser = new ParsableByteArray(10);
            return;
      }
   }

   @Override
   public Timeline2 encode(byte[] data, int offset, int length) {
      return Formatter.encodeWhole(this, Arrays.copyOfRange(data, offset, offset + length), length);
   }

   @Override
   public void encodeInto(byte[] data, int offset, int length, ClockState clockState, OutputConsumer output) {
      ParsableByteArray parser = this.parser;
      // The shared parser is pointed at the new data on each call and limited to offset + length,
      // so no bytes of an earlier sample are read.
      parser.reset(offset + length, data);
      parser.setPosition(offset);
      ArrayList cues = new ArrayList();

      while(parser.bytesLeft() > 0) {
         AccountEditorBinder.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", parser.bytesLeft() >= 8);
         int remaining = parser.readInt();
         // 'vttc' box: one cue
         if (parser.readInt() == 1987343459) {
            // The size includes the 8 header bytes already read, so a cue box of size 24 leaves 16
            // bytes for its child boxes.
            remaining -= 8;
            CharSequence text = null;
            CueDraft draft = null;

            while(remaining > 0) {
               AccountEditorBinder.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);
               int boxSize = parser.readInt();
               int boxType = parser.readInt();
               remaining -= 8;
               int payloadSize = boxSize - 8;
               // The child payload is the box size minus its 8-byte header, decoded as UTF-8
               // before the position moves past it.
               String payload = new String(parser.data, parser.position, payloadSize, StandardCharsets.UTF_8);
               parser.skipBytes(payloadSize);
               remaining -= payloadSize;
               // 'sttg' box: cue settings
               if (boxType == 1937011815) {
                  CueBuilder builder = new CueBuilder();
                  CueParser.parseSettings(payload, builder);
                  draft = builder.toCue();
                  continue;
               }

               // 'payl' box: cue text
               if (boxType == 1885436268) {
                  text = CueParser.parseText((String)null, payload.trim(), Collections.EMPTY_LIST);
               }
            }

            // A cue with no text box gets empty text, and one with no settings box is built from a
            // default builder.
            if (text == null) {
               text = "";
            }

            Cue cue;
            if (draft != null) {
               draft.text = text;
               cue = draft.build();
            } else {
               Pattern pattern = CueParser.PATTERN;
               CueBuilder builder = new CueBuilder();
               builder.text = text;
               cue = builder.toCue().build();
            }

            cues.add(cue);
            continue;
         }

         // Other top-level boxes are skipped by their size less the 8 header bytes already read.
         remaining -= 8;
         parser.skipBytes(remaining);
      }

      output.accept(new TimeWindow(cues, -9223372036854775807L, -9223372036854775807L));
   }

   @Override
   public void reset() {
   }
}
