package com.netease.appcommon.webview.handler.jsbridge

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * 查询最近联系人列表返回对象
 */
data class RecentListResult(
    val list: List<Session>,
    val more: Boolean
) : Serializable,INoProguard
