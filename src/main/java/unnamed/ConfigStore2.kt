/*
 * Contract for reading, writing, clearing and checking integer config statuses keyed by string.
 */
package unnamed

interface ConfigStore2 {
    fun getConfig(accId: String): Int
    fun setConfig(key: String, configStatus: Int)

    fun clearConfig()

    fun checkConfig()
}
