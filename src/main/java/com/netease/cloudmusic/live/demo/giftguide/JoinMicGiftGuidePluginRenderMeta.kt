/*
 * Builds the gift guide plugin's render state from two sources. A gift query result gives the
 * "init" state with progress as a fraction of the target. A completion message gives the
 * "canObtain" state at full progress. isValid lets callers drop states that lack an icon or a
 * positive gift id.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.demo.message.JoinMicGiftCompleteMsg

data class JoinMicGiftGuidePluginRenderMeta(
    val popupText: String,
    val giftIcon: String,
    val giftId: Long,
    val renderType: String,
    val progress: Float
) : KAbsModel() {

    companion object {
        const val RENDER_TYPE_INIT = "init"
        const val RENDER_TYPE_CAN_OBTAIN = "canObtain"

        /**
         * Missing values become empty strings or zero, so the result can fail isValid.
         */
        fun fromQueryInfo(meta: JoinMicGiftQueryInfoMeta): JoinMicGiftGuidePluginRenderMeta {
            val popupText = meta.popupText ?: ""
            val giftIcon = meta.backpackInfo?.giftInfo?.iconUrl() ?: ""
            val giftId = meta.backpackInfo?.giftInfo?.id ?: 0L
            val progress = meta.progressRate?.toFloat() ?: 0F
            val targetValue = meta.targetValue?.toFloat() ?: 0F
            return JoinMicGiftGuidePluginRenderMeta(
                popupText = popupText,
                giftIcon = giftIcon,
                giftId = giftId,
                renderType = RENDER_TYPE_INIT,
                progress = if (targetValue > 0F) progress / targetValue else 0F
            )
        }

        fun fromCompleteMsg(meta: JoinMicGiftCompleteMsg): JoinMicGiftGuidePluginRenderMeta {
            return JoinMicGiftGuidePluginRenderMeta(
                popupText = meta.popupText,
                giftIcon = meta.giftIcon,
                giftId = meta.giftId,
                renderType = RENDER_TYPE_CAN_OBTAIN,
                progress = 1F
            )
        }
    }

    fun isValid(): Boolean {
        return giftIcon.isNotEmpty() && giftId > 0
    }
}
