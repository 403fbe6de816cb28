package meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * The pre-call check result: what unlocking an audio or a video call costs, the callee as the
 * server knows it, and the RTC supplier to use.
 */
@JsonClass(generateAdapter = true)
class PreCheckInfo(
        val audioCheckInfo: UnlockInfo?,
        val videoCheckInfo: UnlockInfo?,
        val beCalledUserInfo: ChetUserInfo? = null,
        val supplier: Int = 0
) : KAbsModel()
