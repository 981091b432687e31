package unnamed;

/** An episode's place in its series: stream id, season and episode number. */
public final class EpisodeRef {
   private final String id;
   private final int seasonNumber;
   private final int episodeNumber;

   public EpisodeRef(String id, int seasonNumber, int episodeNumber) {
      this.id = id;
      this.seasonNumber = seasonNumber;
      this.episodeNumber = episodeNumber;
   }

   public String getId() {
      return id;
   }

   public int getSeasonNumber() {
      return seasonNumber;
   }

   public int getEpisodeNumber() {
      return episodeNumber;
   }
}
