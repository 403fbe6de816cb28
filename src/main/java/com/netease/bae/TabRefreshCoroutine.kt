/*
 * Clears the holder's refreshing flag and then calls its refresh.
 */
package com.netease.bae

import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.cloudmusic.ui.tab.TabLayoutHolder

suspend fun tabRefreshCoroutine(tabLayoutHolder: TabLayoutHolder<ColorTabLayout>) {
    tabLayoutHolder.setRefreshing(false)
    tabLayoutHolder.refresh()
}
