/*
 * Describes a call unlock state: whether it is unlocked, the charge, the intimacy threshold and
 * the auth status, with mutable freeTime and income defaulting to 0 and "0".
 */
package meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnlockInfo(
        val unlocked: Boolean = false,
        val charge: Int = 0,
        val intimacyThreshold: String? = null,
        val callAuthStatus: CallAuthStatus? = null,
        var freeTime: Int = 0,
        var income: String = "0"
) : KAbsModel()
