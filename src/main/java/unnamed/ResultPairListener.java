/*
 * Callback receiving two untyped result values in a single onResult call.
 */
package unnamed;

public interface ResultPairListener {

    void onResult(Object first, Object second);
}
