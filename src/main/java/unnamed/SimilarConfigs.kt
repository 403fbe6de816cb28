/*
 * Reads app custom config values through ICustomConfig under one fixed namespace, returning the
 * caller's default when the service or the value is missing. When HeatUpVariant.variant is VEST,
 * it first tries a "similar" form of the key and uses it only if that form is actually configured;
 * otherwise it reads the plain key. All the alias getters funnel into getSimilarValue, and
 * isEnabled treats a configured string as a regular expression over the logged-in user id.
 */
package unnamed

import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import java.util.regex.Pattern

class SimilarConfigs {

    companion object {
        /** The forms that the callers reach the reader under: `instance.x(...)`, `INSTANCE.x(...)`. */
        val instance get() = this
        @JvmField val INSTANCE = this

        /** The names that the callers read one value under, each with its default. */
        fun <T> getConfig(key: String, value: T): T = getSimilarValue(key, value)
        fun <T> get(key: String, value: T): T = getSimilarValue(key, value)
        fun <T> getValue(key: String, value: T): T = getSimilarValue(key, value)
        fun getBoolean(key: String, value: Boolean) = getSimilarValue(key, value)
        fun getString(key: String, value: String) = getSimilarValue(key, value)
        fun getLongValue(key: String, value: Long) = getSimilarValue(key, value)
        fun <T> getList(key: String, value: List<T>) = getSimilarValue(key, value)
        fun <T> getIds(key: String, value: List<T>) = getSimilarValue(key, value)
        fun <T> getJson(key: String, value: T): T = getSimilarValue(key, value)
        fun isEnabled(vararg keys: String) = matchesUserId(*keys)

        /**
         * The regex is read from the given keys with an empty default. An unset value, a missing
         * session or a blank user id all give false. The whole id must match, so ".*5" matches
         * "12345" but not "12354".
         */
        fun matchesUserId(vararg keys: String): Boolean {
            val similarRegex = getSimilarValues("", *keys)
            if (similarRegex.isNullOrBlank()) return false

            val session = ServiceLocator.getService(ISession::class.java)
            val strUserId = session?.strUserId.orEmpty()
            if (strUserId.isBlank()) return false
            return Pattern.compile(similarRegex).matcher(strUserId).matches()
        }

        /**
         * Splits at '#': "feed#limit" becomes "feed#similar_limit". Anything after a second '#' is
         * dropped, and a key without '#' throws IndexOutOfBoundsException.
         */
        private fun buildSimilarKey(baeKey: String): String {
            val ret = baeKey.split("#")
            return "${ret[0]}#similar_${ret[1]}"
        }

        fun <T> getSimilarValue(key: String, value: T): T {
            // Outside VEST, the plain key is read once, with the caller's value as the default.
            if (HeatUpVariant.variant != RoomType.VEST) {
                return ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                    "aqyoJZTR1tKq4Ajy", value, key
                ) ?: value
            } else {
                // placeholder default: if the similar key returns something else, it is configured
                val v = when (value) {
                    is Int -> Int.MAX_VALUE
                    is Float -> Float.MAX_VALUE
                    is Long -> Long.MAX_VALUE
                    is Double -> Double.MAX_VALUE
                    is String -> "similar_similar"
                    else -> null
                }
                // For Boolean, List or other defaults the sentinel is null, so the similar key
                // counts as set only when the service returns non-null. For example,
                // getBoolean("a#b", false) reads "a#similar_b", gets null back, and then reads
                // "a#b".
                val similarConfig = ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                    "aqyoJZTR1tKq4Ajy", v, buildSimilarKey(key)
                ) ?: v
                return if (v != similarConfig) {
                    return similarConfig as T? ?: value
                } else {
                    ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                        "aqyoJZTR1tKq4Ajy", value, key
                    ) ?: value
                }
            }
        }

        fun <T> getSimilarValues(value: T, vararg keys: String): T {
            if (HeatUpVariant.variant != RoomType.VEST) {
                return ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                    "aqyoJZTR1tKq4Ajy", value, *keys
                )
                    ?: value
            } else {
                val similarKeys = ArrayList<String>()
                // Only the first key gets the similar form: ("live#uids", "x") becomes
                // ("live#similar_uids", "x").
                keys.forEachIndexed { index, s ->
                    similarKeys.add(
                        if (index == 0) {
                            buildSimilarKey(s)
                        } else {
                            s
                        }
                    )
                }
                // placeholder default: if the similar keys return something else, they are configured
                val v = when (value) {
                    is Int -> Int.MAX_VALUE
                    is Float -> Float.MAX_VALUE
                    is Long -> Long.MAX_VALUE
                    is Double -> Double.MAX_VALUE
                    is String -> "similar_similar"
                    else -> null
                }
                val similarConfig = ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                    "aqyoJZTR1tKq4Ajy", v, *similarKeys.toTypedArray()
                ) ?: v
                // Uses the same sentinel comparison as getSimilarValue, falling back to the
                // original keys when the similar ones return the sentinel.
                return if (v != similarConfig) {
                    return similarConfig as T? ?: value
                } else {
                    ServiceLocator.getService(ICustomConfig::class.java)?.getAppCustomConfig(
                        "aqyoJZTR1tKq4Ajy", value, *keys
                    ) ?: value
                }
            }
        }
    }
}
