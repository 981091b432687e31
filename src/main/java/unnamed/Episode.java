package unnamed;

/**
 * One episode as the player gets it (as JSON, from the series screen): stream id, file extension,
 * season and episode number, title, still image, synopsis and running-time text.
 */
public final class Episode {
   private final String id;
   private final String extension;
   private final int season;
   private final int episodeNumber;
   private final String title;
   private final String stillPath;
   private final String synopsis;
   private final String details;

   public Episode(String id, String extension, int season, int episodeNumber, String title, String stillPath,
                  String synopsis, String details) {
      this.id = id;
      this.extension = extension;
      this.season = season;
      this.episodeNumber = episodeNumber;
      this.title = title;
      this.stillPath = stillPath;
      this.synopsis = synopsis;
      this.details = details;
   }

   public String getId() {
      return id;
   }

   public String getExtension() {
      return extension;
   }

   public int getSeason() {
      return season;
   }

   public int getSeasonNumber() {
      return season;
   }

   public int getEpisodeNumber() {
      return episodeNumber;
   }

   public String getTitle() {
      return title;
   }

   public String getStillPath() {
      return stillPath;
   }

   public String getSynopsis() {
      return synopsis;
   }

   /** The running-time text shown beside the synopsis. */
   public String getDetails() {
      return details;
   }
}
