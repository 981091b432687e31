package unnamed;

/** One title a TMDB person appeared in (combined_credits): id, kind (movie/tv), title or name, poster, role and date. */
public final class PersonInfoInfo extends CreditInfo {
   /** The actor screen's row of this credit once the catalogue has the title (not part of the JSON). */
   public transient EpisodeWrapper row;
}
