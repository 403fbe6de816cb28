/*
 * Callback given a partner string and a room string; its one method may throw any checked
 * exception to its caller.
 */
package unnamed;

public interface PairCallback {
    void onPair(String partner, String room) throws Exception;
}
