package unnamed;

/** Where to continue a series: season, episode, position in ms and the episode's stream id. */
public final class ResumePoint {
   public final int season;
   public final int episode;
   public final long position;
   public final String episodeId;

   public ResumePoint(int season, int episode, long position, String episodeId) {
      this.season = season;
      this.episode = episode;
      this.position = position;
      this.episodeId = episodeId;
   }
}
