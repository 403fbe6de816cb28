package com.netease.appcommon.webview.service

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.handler.jsbridge.Session
import com.netease.cloudmusic.INoProguard

/**
 * What the web pages ask of the messages module.
 */
interface IMessageWebService : INoProguard {
    /**
     * The recent sessions, then the intimacy contacts.
     */
    fun recentSessions(): MutableList<Session>

    /**
     * Shows the accost floating view for the user given as UserBase JSON.
     */
    fun heatup(activity: FragmentActivity, root: ConstraintLayout, userBaseJson: String)

    fun isAiEnable(): Boolean
}
