/*
 * Notifies `PageLauncher` of each routed request, then delegates the actual start to
 * `realLauncher` and returns its result.
 */
package com.netease.cloudmusic.utils

import android.content.Intent
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActivityStarter
import unnamed.DefaultActivityStarter

class PageActivityLauncher(private val realLauncher: ActivityStarter = DefaultActivityStarter.instance) : ActivityStarter {
    override fun startActivity(request: UriRequest, intent: Intent): Int {
        PageLauncher.launch(request)
        return realLauncher.startActivity(request, intent)
    }
}
