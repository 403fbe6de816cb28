/*
 * Supplies one String value through a getter that takes no arguments.
 */
package unnamed;

public interface ValueProvider7 {
    String getValue();
}
