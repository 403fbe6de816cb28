/*
 * Holds one recent-contact session handed back to pages, and is Serializable so it can be passed
 * whole. The companion names the sessionType codes: 1 for a normal session and 2 for an official
 * one.
 */
package com.netease.appcommon.webview.handler.jsbridge

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * 最近联系人会话
 */
data class Session(
    val sessionId: String,
    val bizId: String?,
    val nickName: String?,
    val avatarUrl: String?,
    val online: Boolean?,
    val lastOnlineTime: Long?,
    val sessionType: Int
) : Serializable,INoProguard {
    companion object{
        const val SESSION_NORMAL= 1 ;//普通session
        const val SESSION_OFFICIAL = 2 ;//官方session
    }
}
