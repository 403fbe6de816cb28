/*
 * Service contract that reports the current user's profile and whether they count as a Middle East
 * user.
 */
package com.netease.appcommon.webview.handler.jsbridge

import com.netease.cloudmusic.INoProguard
import unnamed.ProfileJsbHandler

interface IProfileService : INoProguard {
    /**
     * 是否中东用户
     */
    fun isMiddleEast(): Boolean

    /**
     * 获取当前用户信息
     */
    fun profile(): ProfileJsbHandler.ProfileInfo?
}
