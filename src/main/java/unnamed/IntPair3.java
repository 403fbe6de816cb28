/*
 * Holds two mutable public ints; for example (1,5) sorts before (2,0), and (2,3) sorts before
 * (2,4).
 */
package unnamed;

/**
 * Ordered by major, then by minor.
 */
public class IntPair3 implements Comparable<IntPair3> {
    public int major;
    public int minor;

    @Override
    public int compareTo(IntPair3 o) {
        if (this.major < o.major)
            return -1;
        else if (this.major == o.major) {
            // Relational tests instead of subtraction keep extreme values such as
            // Integer.MIN_VALUE from overflowing the result.
            return (this.minor >= o.minor) ? ((this.minor == o.minor) ? 0 : 1) : -1;
        } else return 1;
    }
}
