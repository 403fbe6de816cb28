/*
 * Open model for a list item. status, volume and onlineNum are observable for data binding, while
 * uid and viewType are plain fields set directly.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.netease.cloudmusic.common.framework.KAbsModel

open class RecycleMicUIMeta : KAbsModel() {

    val status = ObservableInt()
    val volume = ObservableFloat()
    var uid = ""
    /**
     * Expected to hold VIEW_TYPE_USER or VIEW_TYPE_NUM.
     */
    var viewType = VIEW_TYPE_USER
    var onlineNum = ObservableInt()

    companion object {
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_NUM = 2
    }
}
