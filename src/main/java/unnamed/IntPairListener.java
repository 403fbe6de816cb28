/*
 * Callback taking two int values in a single call.
 */
package unnamed;

public interface IntPairListener {
    void onPairChanged(int value1, int value2);
}
