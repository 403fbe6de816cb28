/*
 * Holds message list screen state: a lazily built page monitor and a loaded flag.
 */
package com.netease.bae.message.impl.session2

import androidx.lifecycle.ViewModel
import com.netease.appcommon.pagemonitor.PageMonitor

internal class MessageListViewModel : ViewModel() {

    val pageMonitor by lazy {
        PageMonitor("ContactTabPage", "消息列表页", "消息列表页LCP")
    }

    var loaded: Boolean = false
}
