package unnamed;

/** Receives the programme now on air for a channel (or a "no guide" text). */
public interface GuideCallback {
    void onGuideUpdated(int channelId, String title);
}
