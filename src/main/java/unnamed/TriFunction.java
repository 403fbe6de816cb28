/*
 * Function that takes three typed arguments and returns a typed result.
 */
package unnamed;

public interface TriFunction<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
