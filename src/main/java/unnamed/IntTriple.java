package unnamed;

/**
 * An ordered collection of three integers.
 */
public interface IntTriple {
  /** Returns the first element of the triple. */
  int getFirst();

  /** Returns the second element of the triple. */
  int getSecond();

  /** Returns the third element of the triple. */
  int getThird();
}
