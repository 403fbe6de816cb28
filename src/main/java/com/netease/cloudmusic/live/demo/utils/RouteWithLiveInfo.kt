/*
 * Two view helpers. routeWithLiveInfo adds the current room's details, read from the shared
 * RoomDetailViewModel instance, to a route URL before handing it to KRouter. partyShakeAnim
 * bounces a view vertically inside its owner's lifecycle scope.
 */
package com.netease.cloudmusic.live.demo.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel

import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.RouteRequest

fun routeWithLiveInfo(context: Context, url: String?) {
    if (url.isNullOrEmpty()) return
    // runCatching swallows any exception from building or routing, so a failed route does nothing
    // and reports nothing.
    runCatching {
        val request = RouteRequest(context, url)
        val vm = RoomDetailViewModel.instance()
        // The page index falls back to 0 when pageState has no value yet.
        val pagePosition = vm.pageState.value ?: 0
        val builder =
            JSONObject().apply {
                put("anchorId", vm.creatorUserId)
                put("liveRoomNo", vm.currentLiveRoomNo)
                put("liveType", vm.roomDetail?.liveType)
                put("currentIndex", pagePosition)
            }
        // buildUpon keeps the URL's existing query parameters and appends these ones, so
        // liveRoomNo is sent both inside liveinfo and as its own parameter.
        val uri = request.uri.buildUpon()
            .appendQueryParameter("liveinfo", builder.toString())
            .appendQueryParameter("liveRoomNo", vm.currentLiveRoomNo.toString())
            .appendQueryParameter("scene", "voiceRoom")
            .build()
        KRouter.routeInternal(context, uri)
    }
}

/**
 * 派对抖动动画，单次 800ms
 */
fun partyShakeAnim(host: LifecycleOwner, icon: View, totalTime: Long){
    host.lifecycleScope.launch {
        // translationY values are in pixels, and negative values move the icon up. The run of
        // zeros at the end leaves the icon at rest before each repeat.
        ObjectAnimator.ofFloat(
            icon,
            "translationY",
            0f,
            -0.8f,
            -1.1f,
            -2.3f,
            -2.8f,
            -5f,
            -7.5f,
            -9.5f,
            -10f,
            -8.5f,
            -7f,
            -4.5f,
            -2.5f,
            -4f,
            -3.5f,
            -0.7f,
            -0.5f,
            0f,
            0f,
            0f,
            0f,
            0f
        )?.apply {
            duration = 800
            // repeatCount counts extra runs. For example, totalTime 2000 gives 2 repeats, or three
            // 800 ms passes in all, and any totalTime under 800 plays once.
            repeatCount = (totalTime / 800).toInt()
            start()
        }
    }
}
