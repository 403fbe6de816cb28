/*
 * Contract for applying config maps, reporting loaded state and resetting.
 */
package unnamed

interface ConfigSyncCallback {
    fun isLoaded(): Boolean
    fun applyConfig(data: Map<String, String?>)
    fun reset()
}
