package unnamed;

/** One title a TMDB person appeared in (combined_credits): id, kind (movie/tv), title or name, poster, role and date. */
public final class PersonInfoInfo extends CreditInfo {
}
