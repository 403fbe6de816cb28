/*
 * Callback that receives a single int value.
 */
package unnamed;

public interface IntListener {

    void onValue(int value);
}
