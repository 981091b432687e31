/*
 * Contract for an object that hands back its following link through next().
 */
package unnamed;

public interface Chainable {
    Chainable next();
}
