/*
 * Base holder for pre-cache state: preloaded and cancelled flags, an optional callback and a map
 * of cached values.
 */
package unnamed

abstract class PreCacheConfig<T>(private var preCacheCallback: PreCacheCallback<T>? = null) {
  private var preloaded: Boolean = false
  private var cancelled: Boolean = false

  /**
   * A linked map, so iteration follows insertion order. getCacheMap returns this same mutable
   * instance rather than a copy.
   */
  private val cacheMap: MutableMap<String, Any> = linkedMapOf()

  fun isPreloaded(): Boolean = preloaded


  fun getCacheMap(): MutableMap<String, Any> = cacheMap

  fun hasPreCacheCallback(): Boolean = preCacheCallback != null

  fun setPreloaded(preloaded: Boolean) {
    this.preloaded = preloaded
  }
  fun setCancelled(cancelled: Boolean) {
    this.cancelled = cancelled
  }
}
