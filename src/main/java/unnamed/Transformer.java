/*
 * Single-method function that converts one input of type T into a U.
 */
package unnamed;

public interface Transformer<T, U> {
    U apply(T input);
}
