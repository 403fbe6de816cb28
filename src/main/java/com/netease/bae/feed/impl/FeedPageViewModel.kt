/*
 * Holds feed-tab page state in a ViewModel, so it survives configuration changes: a lazily built
 * page monitor and a flag recording that the page has loaded.
 */
package com.netease.bae.feed.impl

import androidx.lifecycle.ViewModel
import com.netease.appcommon.pagemonitor.PageMonitor

/**
 * 动态页
 */
class FeedPageViewModel : ViewModel() {

    /**
     * 页面监控
     */
    val pageMonitor by lazy {
        PageMonitor("FeedTabPage", "动态页", "动态页LCP")
    }
    /**
     * 页面是否加载过
     */
    var isLoaded = false
}
