package com.netease.cloudmusic.core.jsbridge

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * What the app gives the bridge: its name, and the loading toast of the page's host. An overload
 * that a service doesn't take over falls back to the one with fewer arguments.
 */
interface IJSBridgeService {
    fun getAppName(): String

    fun toastShowLoading(fragment: Fragment?): Boolean

    fun toastShowLoading(fragment: Fragment?, context: Context?): Boolean = toastShowLoading(fragment)

    fun toastShowLoading(fragment: Fragment?, context: Context?, content: String?): Boolean =
        toastShowLoading(fragment, context)

    fun toastHideLoading(fragment: Fragment?): Boolean

    fun toastHideLoading(fragment: Fragment?, context: Context?): Boolean = toastHideLoading(fragment)
}
