package unnamed

/**
 * What the launch screen starts once privacy and permissions are settled: the loading that was
 * held back at start.
 */
interface AppLoadable {
    fun doLoad()
}
