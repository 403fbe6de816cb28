/*
 * Live-tab variant of the family dispatch. For a type-1 reach it shows a Flutter recommendation
 * dialog and reports done when the dialog is dismissed. The room type and id sent with the base
 * fetch come from MainActivity's familyRcmdRoomNo: a value that parses as a Long makes the request
 * room type 3 for that id. Any other reach type, or no reach, passes at once.
 */
package com.netease.bae.main.family

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.flutter.FlutterDialogFragment
import com.netease.appcommon.flutter.FlutterStyle
import com.netease.bae.MainActivity
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.tab.LiveTabFragment
import com.netease.cloudmusic.network.INetworkService
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

class LiveTabDispatchTask : FamilyDispatchTask() {

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (quickReach?.type() == 1) {
            val adapter = ServiceLocator.instance.getService(INetworkService::class.java).moshi.adapter<FamilyQuickReach>(
                FamilyQuickReach::class.java
            )
            // The whole reach is serialized to JSON with the network service's Moshi adapter and
            // sent to the dialog as the ctx query parameter.
            val ctx = adapter.toJson(quickReach)
            // A null field or a host that is not MainActivity throws inside runCatching and falls
            // back to an empty string. Unlike familyRoomIdOrNull, this code does not parse the
            // trimmed text.
            val deepLinkRoomNo = runCatching {
                (activity as? MainActivity)?.familyRcmdRoomNo?.trim() ?: throw NullPointerException()
            }.getOrElse { "" }
            RouteParamUtils.buildPathUri(
                listOf(
                    "f/family/recommend"
                )
            ).buildUpon().run {
                appendQueryParameter("ctx", ctx)
                appendQueryParameter("gravity", 1.toString())
                appendQueryParameter("deepLinkRoomNo", deepLinkRoomNo)
                val uri = this
                FlutterStyle().run {
                    positionType = 0
                    width = 267
                    ratio = 1.3f
                    // The style values go into the dialog meta as they stand, and its url is the
                    // finished route URI.
                    FlutterDialogFragment.FlutterDialogMeta(this).also {
                        it.url = uri.toString()
                    }
                }.run {
                    FlutterDialogFragment.newInstance(activity, this)
                }?.setDismissListener {
                    onRecommendDialogDismissed(handler, it)
                }
            }
        } else {
            handler.onResult(true)
        }
    }

    private fun onRecommendDialogDismissed(handler: ResultCallback, it: DialogInterface) {
        handler.onResult(true)
    }

    override fun getFragmentClass(): Class<out Fragment> = LiveTabFragment::class.java

    override fun getTabType(): Int = 1

    override fun getFamilyRoomId(activity: FragmentActivity): Long = familyRoomIdOrNull(activity) ?: 0L

    /**
     * Example: " 42 " trims and parses to 42, giving room type 3 and id 42. "abc" or null gives
     * null, so room type 1 and id 0.
     */
    override fun getRoomType(activity: FragmentActivity): Int = if (familyRoomIdOrNull(activity) != null) 3 else 1

    private fun familyRoomIdOrNull(activity: FragmentActivity): Long? =
        runCatching {
            (activity as? MainActivity)?.familyRcmdRoomNo?.trim()?.toLong()
        }.getOrNull()

    override fun cancel() {

    }

    override fun dispose() {

    }

}
