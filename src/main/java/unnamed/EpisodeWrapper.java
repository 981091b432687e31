package unnamed;

/** One title of an actor's page: the credit (role, TMDB artwork) and the catalogue title it matched. */
public final class EpisodeWrapper {
    public final CreditInfo credit;
    public final CinemaCatalogTitle title;

    public EpisodeWrapper(CreditInfo credit, CinemaCatalogTitle title) {
        this.credit = credit;
        this.title = title;
    }
}
