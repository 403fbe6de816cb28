/*
 * Small helpers over the fixed sequence 1 to 6.
 */
package unnamed;

public abstract class SequenceUtils {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6};

    public static int decrementNonZero(int value) {
        if (value == 0) {
            throw null;  // throws a NullPointerException for zero
        }
        return value - 1;
    }

    /**
     * For example, 3 gives {1, 2, 3}; a length above 6 makes arraycopy throw, and a negative
     * length fails when the array is created.
     */
    public static int[] copyPrefix(int length) {
        int[] result = new int[length];
        System.arraycopy(sequence, 0, result, 0, length);
        return result;
    }
}
