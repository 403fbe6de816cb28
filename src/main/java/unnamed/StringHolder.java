/*
 * One global mutable string; volatile makes each write visible to other threads.
 */
package unnamed;

public final class StringHolder {
    public static volatile String value = "";
}
