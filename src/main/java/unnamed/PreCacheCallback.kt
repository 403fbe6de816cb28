package unnamed

/**
 * Marks a request whose response is fetched ahead for the cache; PreCacheConfig only checks that
 * one is set.
 */
interface PreCacheCallback<T>
