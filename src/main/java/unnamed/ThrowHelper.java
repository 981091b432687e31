/*
 * Combines static helpers that build a message and throw with small callbacks for media3 and Guava
 * whose behaviour an int kind picks. Every static helper throws and never returns normally. Each
 * helper that takes a message puts it first in the text and appends the values after it, whatever
 * their order in the signature. getDecoderInfos and score ignore kind.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class ThrowHelper implements androidx.media3.common.util.Consumer, androidx.media3.exoplayer.mediacodec.MediaCodecSelector, com.google.common.base.Function {
   /**
    * accept treats 7 specially and apply treats 10, 11, 12 and 14 specially; every other value
    * takes their default branches.
    */
   public final int kind;

   public ThrowHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Throws kotlin's NoWhenBranchMatchedException (R8 merged it into the HttpException copy).
    */
   public static void throwUnsupported() {
      throw new kotlin.NoWhenBranchMatchedException();
   }

   /**
    * Builds message followed by value, e.g. (5, "bad index: ") gives "bad index: 5".
    */
   public static void throwIllegalStateSimple(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      StringBuilder result = builder.append(value);
      throw new IllegalStateException(result.toString());
   }

   public static void throwIllegalStateDetail(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      StringBuilder result = builder.append(value);
      throw new IllegalStateException(result.toString());
   }

   /**
    * The int is appended after message as decimal text.
    */
   public static void throwIllegalStateIndexed(int index, String message) {
      StringBuilder builder = new StringBuilder(message);
      StringBuilder result = builder.append(index);
      throw new IllegalStateException(result.toString());
   }

   public static void throwIllegalStateMessage(Object value, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(value);
      throw new IllegalStateException(builder.toString());
   }

   public static void throwIllegalStateValue(Object value, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(value);
      throw new IllegalStateException(builder.toString().toString());
   }

   public static void throwIllegalState() {
      throw new IllegalStateException();
   }

   public static void throwIllegalArgumentSimple(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      StringBuilder result = builder.append(value);
      throw new IllegalArgumentException(result.toString());
   }

   /**
    * Appends a closing double quote after the value, e.g. (x, "Unknown name \"") gives Unknown
    * name "x".
    */
   public static void throwIllegalArgumentQuoted(Object value, String message) {
      StringBuilder builder = new StringBuilder(message);
      StringBuilder withValue = builder.append(value);
      StringBuilder quoted = withValue.append('\"');
      throw new IllegalArgumentException(quoted.toString());
   }

   public static void throwIllegalArgument() {
      throw new IllegalArgumentException();
   }

   /**
    * The text is message, first, second and third with no separators, e.g. ("size ", 3, " > ", 2)
    * gives "size 3 > 2".
    */
   public static void throwIllegalArgumentFormatted(String message, Object first, Object second, Object third) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second).append(third);
      throw new IllegalArgumentException(builder.toString());
   }

   /**
    * The values come first in the signature but still follow message in the text.
    */
   public static void throwIllegalArgumentPair(Object first, Object second, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second);
      throw new IllegalArgumentException(builder.toString());
   }

   /**
    * There is no message prefix: the three values are joined directly, and cause is attached.
    */
   public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
      StringBuilder builder = new StringBuilder();
      StringBuilder result = builder.append(first).append(second).append(third);
      throw new IllegalStateException(result.toString(), cause);
   }

   public static void throwNoWhenBranchMatched() {
      throw new kotlin.NoWhenBranchMatchedException();
   }

   public static void throwNoSuchElement() {
      throw new NoSuchElementException();
   }

   public static void throwRuntime(String message, Throwable cause) {
      throw new RuntimeException(message, cause);
   }

   public static void throwIllegalStateWithArgs(Object first, Object second, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second);
      throw new IllegalStateException(builder.toString());
   }

   public static void throwStateMismatch(Object first, Object second, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second);
      throw new IllegalStateException(builder.toString());
   }

   /**
    * Throws JsonIOException, not IllegalArgumentException, with the values appended to
    * message.
    */
   public static void throwFormattedError(String message, Object first, Object second, Object third) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second).append(third);
      throw new com.google.gson.JsonIOException(builder.toString());
   }

   @Override
   public void accept(Object item) {
      // Kind 7 shuts the ExecutorService down; every other kind only checks that the Pair's second
      // element is non-null, throwing NullPointerException otherwise.
      switch(this.kind) {
      case 7:
         ((ExecutorService)item).shutdown();
         break;
      default:
         Objects.requireNonNull(((android.util.Pair)item).second);
      }

   }

   @Override
   public Object apply(Object input) {
      Object result;
      // Kind picks the result: 10 gives the start, 11 the duration, 12 the track types of the period's groups, 14
      // the input itself. Any other kind reads value.
      switch(this.kind) {
      // A kind that doesn't match the input's type fails with ClassCastException; the long fields
      // come back boxed.
      case 10:
         result = ((androidx.media3.extractor.text.CuesWithTiming)input).startTimeUs;
         break;
      case 11:
         result = ((androidx.media3.extractor.text.CuesWithTiming)input).durationUs;
         break;
      case 12:
         // getTrackTypes maps each group to its type, as the default branch (kind 23) does.
         result = ((androidx.media3.exoplayer.source.MediaPeriod)input).getTrackGroups().getTrackTypes();
         break;
      case 14:
         result = input;
         break;
      default:
         result = ((androidx.media3.common.TrackGroup)input).type;
      }

      return result;
   }

   @Override
   public List getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException {
      // Looks up decoders directly through MediaCodecUtil, whatever kind is.
      return androidx.media3.exoplayer.mediacodec.MediaCodecUtil.getDecoderInfos(mimeType, requiresSecure, requiresTunneling);
   }

   // media3's MediaCodecUtil.ScoreProvider is package-private, so this scorer implements no interface.
   public int score(Object codec) {
      // Decoders whose names start with the two platform prefixes score 1; one named decoder
      // scores -1 below SDK 26; every other decoder scores 0.
      String name = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo)codec).name;
      if(!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
         if(androidx.media3.common.util.Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
         }

         return 0;
      }

      return 1;
   }
}
