package unnamed

/**
 * 可预加载
 */
interface Preloadable {

    /**
     * 预加载
     */
    fun preload()
}
