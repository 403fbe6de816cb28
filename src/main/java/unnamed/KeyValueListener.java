/*
 * BaseResolver extension that accepts a value under a string key for a given resource object.
 */
package unnamed;

public interface KeyValueListener  extends BaseResolver {
        void put(Object resource, String key, Object value);
}
