/*
 * Holds mutable extra state attached to a contact: intimacy, online status, match and reply flags,
 * VIP and promotion data, and on-position or recommended live room markers. The areContentsTheSame
 * override from KAbsModel compares only eight of these fields. Changes to the others, such as
 * intimacy, vipInfo or rcmdMatchIcon, therefore go unseen by it.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class BizContactExt(
    var intimacy: Long? = -1,
    var online: Boolean = false,
    var isMatched: Boolean = false,
    // 是否是目标用户回复了打招呼消息
    var isTargetUserReply: Boolean = true,
    var vipInfo: VipInfo? = null,
    var promMatch: PromMatch? = null,
    var isSessionExist: Boolean = false,
    var freeVideoTime: Int = 0,// 免费视频时长
    var bestMatch: Boolean = false,
    var isOnPos: Boolean = false, // 是否位于POS位
    var rcmdMatch: Boolean = false, // 是否是推荐上播标记
    var rcmdMatchIcon: String = "", // 推荐上播展示的动态图地址
    var rcmdMatchExpireTime: Long = 0, // 推荐上播的失效时间
    var onPosLiveRoom: Long = 0,
    var secretRoomNo: String = "",
    var secretOnPos: Boolean = false,
    var cpRoomUnlock: Boolean = false
) : KAbsModel() {
    companion object {
        /**
         * Exposed for callers; nothing in this class reads it.
         */
        const val Default_Dynamic_Url =
            "https://p1.cdn.example/images/volume.webp"
    }

    /**
     * Only another BizContactExt can match, and any other type returns false. rcmdMatch itself is
     * not compared, only its expiry time.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo is BizContactExt) {
            return compareTo.online == online
                    && compareTo.promMatch == promMatch
                    && compareTo.isOnPos == isOnPos
                    && compareTo.rcmdMatchExpireTime == rcmdMatchExpireTime
                    && compareTo.onPosLiveRoom == onPosLiveRoom
                    && compareTo.secretRoomNo == secretRoomNo
                    && compareTo.secretOnPos == secretOnPos
                    && compareTo.cpRoomUnlock == cpRoomUnlock
        } else {
            return false
        }
    }

    /**
     * True only when isMatched is set and isTargetUserReply is false. Because isTargetUserReply
     * defaults to true, a freshly built instance returns false.
     */
    fun isFromMatchAndNotReply(): Boolean {
        return isMatched && !isTargetUserReply
    }

}
