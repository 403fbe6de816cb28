package unnamed

import com.netease.bae.user.i.meta.SimpleLoginBindInfo

/**
 * One row of the account security list: [bindType] 0 is a bindable account described by
 * [bindInfo], 1 is the fixed phone row (no bind info). The info defaults to null, so a type alone
 * is enough.
 */
data class SimpleLoginBindInfoWrapper(
    val bindType: Int,
    val bindInfo: SimpleLoginBindInfo? = null
) {
    companion object
}
