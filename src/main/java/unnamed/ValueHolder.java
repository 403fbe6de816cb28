/*
 * Static string holder; setPendingValue stores pendingValue, while getCurrentValue returns the
 * separate currentValue field.
 */
package unnamed;

public final class ValueHolder {
    private static String pendingValue;
    private static String currentValue;

    public static String getCurrentValue() {
        return currentValue;
    }

    public static void setPendingValue(String value) {
        pendingValue = value;
    }
}
