package com.netease.appcommon.webview.service

import com.netease.cloudmusic.INoProguard

/**
 * The logged-in user's session facts that web pages ask for.
 */
interface ISessionWebService : INoProguard {
    fun isFemale(): Boolean
}
