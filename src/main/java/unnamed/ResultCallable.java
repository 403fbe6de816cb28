/*
 * Single-method interface that produces an R and declares no checked exceptions.
 */
package unnamed;

public interface ResultCallable<R> {
    R call();
}
