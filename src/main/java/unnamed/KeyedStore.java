/*
 * Holds a key normalized by CacheHelper.validateApiPath and a RequestParams seeded with that key
 * mapped to an empty string; only its active and paused flags, both false initially, are exposed.
 */
package unnamed;

import com.netease.cloudmusic.network.cache.CacheHelper;

public class KeyedStore<T> implements ThrottleTag<KeyedStore<T>> {
    final private String key;
    private boolean active;
    private boolean finished = false;
    private final RequestParams store;
    private boolean paused = false;


    private KeyedStore(String key) {
        this.key = CacheHelper.validateApiPath(key);
        store = new RequestParams();
        store.put(this.key, "");
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public boolean getPaused() {
        return paused;
    }
}
