/*
 * Reads the in-app notification tolerant time from shared configs, defaulting to 3600.
 */
package unnamed

class NotificationConfig {
    companion object {
        fun getInAppNotificationTolerantTime(): Long {
            return (SimilarConfigs.getSimilarValue("global#inAppNotificationTolerantTime", 3600 * 1L) as Number).toLong()
        }
    }
}
