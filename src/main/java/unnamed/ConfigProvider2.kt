/*
 * Contract for supplying an RNPerfData configuration on request.
 */
package unnamed

interface ConfigProvider2 {

    fun getConfig(): RNPerfData
}
