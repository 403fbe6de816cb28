/*
 * Opens a family recommendation dialog for each FamilyQuickReach emitted. The value is serialized
 * to JSON with the network service's Moshi and passed as the ctx query parameter of a Flutter
 * route URI. That URI, together with a styled dialog meta, is handed to
 * FlutterDialogFragment.newInstance.
 */
package com.netease.cloudmusic.live.demo.room

import com.netease.appcommon.flutter.FlutterDialogFragment
import com.netease.appcommon.flutter.FlutterStyle
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.network.INetworkService
import kotlinx.coroutines.flow.FlowCollector

class FamilyRecommendCollector(
    private val fragment: PartyLiveFragment,
) : FlowCollector<FamilyQuickReach> {
    override suspend fun emit(value: FamilyQuickReach) {
        val context = value
        // The Moshi adapter turns the whole FamilyQuickReach into one JSON string, which
        // appendQueryParameter later percent-encodes into the URI.
        val json = unnamed.ServiceLocator.instance
            .getService(INetworkService::class.java)
            .moshi
            .adapter(FamilyQuickReach::class.java)
            .toJson(context)
        val url = unnamed.RouteParamUtils.buildPathUri(listOf("f/family/recommend")).buildUpon()
            .appendQueryParameter("ctx", json)
            .appendQueryParameter("gravity", 2.toString())
            .toString()
        // Nothing is shown when the fragment has no activity, such as after it is detached.
        fragment.activity?.let { activity ->
            FlutterDialogFragment
                .newInstance(activity, FlutterDialogFragment.FlutterDialogMeta(
                    FlutterStyle().apply {
                        positionType = 1
                        ratio = 1.03f
                        maskColor = 0x1AFFFFFF
                    }
                ).apply {
                    this.url = url
                    isEnabled = true
                })
        }
    }
}
