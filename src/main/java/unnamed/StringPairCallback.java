/*
 * Callback receiving two strings in one call, returning nothing.
 */
package unnamed;

public interface StringPairCallback {
    void accept(String first, String second);
}
