package unnamed

import com.netease.bae.user.i.meta.SimpleLoginBindInfo

/**
 * Pairs a type code with optional bind info. The info defaults to null, so a type alone is enough.
 */
data class SimpleLoginBindInfoWrapper(
    val type: Int,
    val wrapper: SimpleLoginBindInfo? = null
) {
    companion object
}
