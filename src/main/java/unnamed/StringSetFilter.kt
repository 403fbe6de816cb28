/*
 * Copies the String elements of an untyped set into a new mutable HashSet; a null or empty input
 * returns an empty set.
 */
package unnamed

import com.netease.cloudmusic.utils.AppUtils

class StringSetFilter {
    companion object {
        fun filterStrings(data: Set<*>?): MutableSet<String> {
            val result = HashSet<String>()
            if (data.isNullOrEmpty()) {
                return result
            }

            data.forEach {
                if (it is String) {
                    result.add(it)
                } else {
                    // A non-string element throws in debug builds but is silently dropped
                    // otherwise.
                    if (AppUtils.isAppDebug()) {
                        throw IllegalArgumentException("Param mast is Set<String> but contain ${it?.javaClass?.name ?: ""}")
                    }
                }
            }
            return result
        }
    }
}
