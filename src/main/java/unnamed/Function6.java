package unnamed;

/**
 * A functional interface (callback) that returns a single value.
 * @param <T1> the first value
 * @param <T2> the second value
 * @param <T3> the third value
 * @param <T4> the fourth value
 * @param <T5> the fifth value
 * @param <T6> the sixth value
 * @param <R> the result type
 */
public interface Function6<T1, T2, T3, T4, T5, T6, R> {
    /**
     * Called with all six arguments. The nullness of the arguments and of the result is left to
     * implementations.
     */
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
}
