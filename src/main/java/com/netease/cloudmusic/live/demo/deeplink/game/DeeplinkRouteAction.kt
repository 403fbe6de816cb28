/*
 * Opens the promotion's jumpLink through KRouter from the currently active activity, and does
 * nothing when there is no active activity or no link.
 */
package com.netease.cloudmusic.live.demo.deeplink.game

import com.netease.appservice.router.KRouter
import unnamed.ActivityProvider
import unnamed.ServiceLocator

/**
 * 在当前活动页打开推广跳转链接。
 */
fun DeeplinkRouteAction(
    gameSceneKey: String,
    data: GamePromoteDto
) {
    ServiceLocator.instance.getService(ActivityProvider::class.java)?.nowActiveActivity?.let {
        data.jumpLink?.let { jumpLink ->
            KRouter.routeInternal(it, jumpLink)
        }
    }
}
