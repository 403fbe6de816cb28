/*
 * Forwards the loading state, status view holder creation and the show-status check to the wrapped
 * StatusPagedListAdapter, so holders of this wrapper reach only these members.
 */
package com.netease.cloudmusic.common.framework2.base

import android.content.Context
import unnamed.DataEventType

/**
 * 暴露 StatusPagedListAdapter 的部分方法和属性
 */
internal class StatusHostWrapper(private val inner: StatusPagedListAdapter<*, *>) {

    val loadingStates: DataEventType?
        get() = inner.loadingStates

    fun createStatusViewHolder(context: Context): StatusViewHolder {
        return inner.provideStatusViewHolder(context)
    }

    fun shouldShowStatus(loadingStatus: DataEventType): Boolean {

        return inner.statusShouldShow(loadingStatus)
    }
}
