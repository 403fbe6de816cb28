package com.netease.cloudmusic.ui.tab

/**
 * Holds a tab layout of type T whose tabs can be refreshed, e.g. after pull-to-refresh ends.
 */
interface TabLayoutHolder<T> {
    fun setRefreshing(refreshing: Boolean)

    fun refresh()
}
