/*
 * Contract for a store of token-holding objects keyed by long token.
 */
package unnamed;

import java.util.Map;

public interface ObjectRegistry<T extends TokenHolder> {

    void register(T obj);

    void unregister(long token);

    void clear();

    Map<Long, T> getAll();

    T getCurrent();
}
