package unnamed;

/** The name the person search and the actor-page loader use for a CreditInfo (TMDB known_for entry). */
public class PageSource extends CreditInfo {
}
