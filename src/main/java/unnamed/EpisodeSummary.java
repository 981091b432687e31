package unnamed;

/** An episode's place in its series (season, episode number) and its id, for ordering episodes. */
public final class EpisodeSummary {
    private final int season;
    private final int episode;
    private final String id;

    public EpisodeSummary(int season, int episode, String id) {
        this.season = season;
        this.episode = episode;
        this.id = id;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }
}
