/*
 * Key-value store of long values, read with a fallback default and clearable at once.
 */
package unnamed;

public interface LongKeyValueStore {
    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    void clear();
}
