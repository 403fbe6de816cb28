/*
 * Reads "global#googleAdWaitTime" from SimilarConfigs, passing 10 * 1000 = 10000 as the default.
 */
package unnamed

class AdConfig {
    companion object {
        fun getGoogleAdWaitTime(): Long {
            return SimilarConfigs.instance.getConfig("global#googleAdWaitTime", 10L * 1000L)
        }
    }
}
