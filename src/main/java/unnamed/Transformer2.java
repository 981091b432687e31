/*
 * Maps one ResultWrapper to another; implementations define the mapping.
 */
package unnamed;

public interface Transformer2 {
    ResultWrapper transform(ResultWrapper resultWrapper);
}
