package unnamed;

import java.util.Arrays;

/**
 * Null-safe equality and hashing for the service keeper's value classes.
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equal(Object a, Object b) {
        return equals(a, b);
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
