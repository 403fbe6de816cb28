/*
 * Tells whether every value passed in is non-null.
 */
package unnamed;

/**
 * Null checks over several values at once.
 */
public final class NullUtils {

    private NullUtils() {
    }

    public static boolean allNonNull(Object... values) {
        // A null array counts as failing, while an empty call passes because the loop finds no
        // null element.
        if (values == null) {
            return false;
        }
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }
}
