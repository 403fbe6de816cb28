/*
 * Caches the enableSessionV2 switch. It reads false until loadSessionV2Enabled fetches the config,
 * passing true as the default.
 */
package unnamed

object SessionV2Config {

    private var sessionV2Enabled: Boolean = false

    fun isSessionV2Enabled(): Boolean {
        return sessionV2Enabled
    }

    fun loadSessionV2Enabled() {
        sessionV2Enabled = SimilarConfigs.getConfig("global#enableSessionV2", true)
    }
}
