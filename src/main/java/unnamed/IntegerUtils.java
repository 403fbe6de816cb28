/*
 * Maps zero to Integer.MAX_VALUE and leaves every other value, negatives included, unchanged.
 */
package unnamed;

public class IntegerUtils {

    public static int orMaxIfZero(int value) {
        return value == 0 ? Integer.MAX_VALUE : value;
    }

}
