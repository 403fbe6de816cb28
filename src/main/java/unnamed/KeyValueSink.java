/*
 * Single-method callback that accepts one value under a string key.
 */
package unnamed;

public interface KeyValueSink {
    void put(String key, Object value);
}
