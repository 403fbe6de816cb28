/*
 * Single-method function mapping an input of type T to a result of type R.
 */
package unnamed;

public interface Transformer3<T, R> {
    R apply(T input);
}
