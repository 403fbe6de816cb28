package unnamed

/**
 * Marks a request whose response is fetched ahead for the cache, and takes the cached result when
 * one is found; PreCacheConfig only checks that one is set.
 */
interface PreCacheCallback<T> {
    fun onResult(result: T)
}
