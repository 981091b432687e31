package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One programme of a channel guide. title and description are as the provider sends them (often
 * Base64; the screens decode them). Times: start/end as text, start_timestamp/stop_timestamp as
 * epoch seconds.
 */
public final class ProgramEntry {
   @SerializedName("title")
   private String title;
   @SerializedName("description")
   private String description;
   @SerializedName("start")
   private String start;
   @SerializedName(value = "end", alternate = {"stop"})
   private String end;
   @SerializedName("start_timestamp")
   @JsonAdapter(StringAdapter.class)
   private String startTimestamp;
   @SerializedName("stop_timestamp")
   @JsonAdapter(StringAdapter.class)
   private String stopTimestamp;

   public String title() {
      return title;
   }

   public String getTitle() {
      return title;
   }

   public String description() {
      return description;
   }

   public String getDescription() {
      return description;
   }

   public String startTime() {
      return start;
   }

   public String endTime() {
      return end;
   }

   /** start_timestamp in epoch seconds, or null. */
   public Long startEpoch() {
      return toLong(startTimestamp);
   }

   public Long endEpoch() {
      return toLong(stopTimestamp);
   }

   public Long getStopTime() {
      return endEpoch();
   }

   /** Start in epoch seconds: the timestamp, else the start text read as UTC; null when neither reads. */
   public Long getStartTime() {
      Long epoch = startEpoch();
      return epoch != null ? epoch : parse(start);
   }

   public Long getEndTime() {
      Long epoch = endEpoch();
      return epoch != null ? epoch : parse(end);
   }

   private static Long toLong(String text) {
      if (text == null) {
         return null;
      }
      try {
         return (long) Double.parseDouble(text.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }

   private static Long parse(String text) {
      if (text == null || text.trim().isEmpty()) {
         return null;
      }
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      try {
         return format.parse(text.trim()).getTime() / 1000L;
      } catch (ParseException e) {
         return null;
      }
   }
}
