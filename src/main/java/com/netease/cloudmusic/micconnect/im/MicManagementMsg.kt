/*
 * Carries mic management commands; the companion holds action codes and sender/receiver kinds,
 * while the payload model is read from the message JSON and this class produces no display text.
 */
package com.netease.cloudmusic.micconnect.im

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.imicconnect.MicManagementIMModel
import com.squareup.moshi.Json
import unnamed.MessageCallback2

open class MicManagementMsg(type: Int) : AbsMessage(type) {
    /**
     * Two separate code sets: admin actions 52 and 71 to 73, and sender/receiver kinds 1 to 4.
     */
    companion object {
        //管理端发出 主播同意麦位邀请 用户进入上麦流程
        const val ADMIN_AGREE_REQUEST = 52
        //主播发出 管理端关麦
        const val ADMIN_CLOSE_MIC = 71
        //主播发出 管理端开麦
        const val ADMIN_OPEN_MIC = 72
        //主播发出 踢用户下麦
        const val ADMIN_KICK = 73

        //主播 发给 用户
        const val TYPE_ANCHOR_TO_OTHER = 1
        //主播 发给 自己
        const val TYPE_ANCHOR_TO_SELF = 2
        //管理端 发给 用户
        const val TYPE_ADMIN_TO_OTHER = 3
        //非主播发给用户自己
        const val TYPE_USER_TO_SELF = 4
    }

    @Json(name = "serverExt/content")
    var micManagerIMModel: MicManagementIMModel? = null

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return ""
    }
}
