package unnamed;

/** A programme as the live player shows it: decoded title, time range text, start and end in epoch seconds. */
public final class EpgSummary {
   public final String title;
   public final String time;
   public final Long startTime;
   public final Long endTime;

   public EpgSummary(String title, String time, Long startTime, Long endTime) {
      this.title = title;
      this.time = time;
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
