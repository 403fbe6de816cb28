package unnamed;

/**
 * Tests a primitive int without boxing it.
 */
public interface IntPredicate {
    boolean test(int value);
}
