package meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Whether the caller may place a call: a code the pre-call checks act on and a message for it.
 */
@JsonClass(generateAdapter = true)
class CallAuthStatus(
        val code: Int,
        val message: String? = null
) : KAbsModel()
