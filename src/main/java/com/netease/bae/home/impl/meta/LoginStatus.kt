package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * 用来标识用户的登陆状态
 */

@JsonClass(generateAdapter = true)
data class LoginStatus(var lastOfflineTime: Long = 0L, // 上次离线时间
                       var lastOnlineTime: Long = 0L, // 上次在线时间
                       var online: Boolean = false    // 是否在线
                      ) : Serializable, INoProguard {

}
