/*
 * Declares queries about the top activity: its class, which may be null, yes/no page checks, and a
 * router call taking a URL string.
 */
package com.netease.appcommon.topactivity

import android.app.Activity

import com.netease.cloudmusic.INoProguard

interface ITopActivityManager : INoProguard {
    fun router(url: String)
    fun top(): Class<out Activity>?
    fun isMainPage(): Boolean
    fun isChatOrPartyOrVChat(): Boolean
    fun isMainPageAndPartyTab(): Boolean
    fun isPartyActivity(): Boolean
    fun isPrivacyMatchPage(): Boolean
}
