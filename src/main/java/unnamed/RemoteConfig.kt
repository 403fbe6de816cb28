package unnamed

/**
 * Reads the app's remote switches and values ("global#..." keys) with a default for a key that
 * is not configured. It reads through SimilarConfigs, so a "similar" variant of a key wins when
 * the user's variant has one.
 */
object RemoteConfig {

    val instance: RemoteConfig
        get() = this

    fun <T> get(key: String, default: T): T = SimilarConfigs.getSimilarValue(key, default)

    fun getString(key: String, default: String): String = get(key, default)

    fun <T> getConfig(key: String, default: T): T = get(key, default)
}
