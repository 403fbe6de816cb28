/*
 * Decides whether the session user owns a type-20 room in the activity-scoped LiveRoomViewModel's
 * current room list and wires a click target to match. bind must run before mode is read: it
 * clears selectedRoom, scans the list, sets mode and installs the listener. In mode 1 a click
 * routes to the owned room. In mode 2 it opens a creation entry, which is blocked while vchat is
 * working and otherwise uses a Flutter route or a mapped web URL.
 */
package com.netease.cloudmusic.live.demo.liveroom.plugins

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import biz.flutter.IFlutterService
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoom
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomViewModel
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringResourceIds4

class ExclusiveRoomHelper(val host: Fragment) {

    /**
     * 1 : 专属房-我的房间
     * 2 : 专属房-创建房间
     */
    var mode = 2
        private set

    private var selectedRoom: MyRoom? = null

    private val viewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(LiveRoomViewModel::class.java)
    }

    private fun openEntry(host: Fragment) {
        val locator = ServiceLocator
        if (locator.getService(IMediaMutex::class.java).isWorking("vchat")) {
            ToastHelper.showToast(StringResourceIds4.chatRoom_vchatToParty)
            return
        }
        // The Flutter page is preferred when it can be opened, and the mapped web URL is the
        // fallback.
        if (locator.getService(IFlutterService::class.java).canOpenFlutter()) {
            KRouter.routeInternal(host.requireActivity(), RouteParamUtils.buildPathUri(listOf("f/addSpecialroom")))
            return
        }
        KRouter.routeInternal(host.requireActivity(), WebUrlResolver.resolveMappedUrl("h5_exclusiveRoom"))
    }

    private fun routeToRoom(host: Fragment, liveRoomNo: String) {
        val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
            .appendQueryParameter("liveRoomNo", liveRoomNo)
            .appendQueryParameter("source", "chatListSpecialRoom")
            .build()
            .toString()
        KRouter.routeInternal(host.requireActivity(), uri)
    }

    fun bind(clickable: View) {
        selectedRoom = null
        // The LiveData value is read once, with no observer. A null value or null list gives an
        // empty scan and therefore mode 2.
        val found = viewModel.myRoomLiveData.value?.rooms ?: emptyList()
        // With several matches, the last matching room wins.
        found.forEach {
            if (it.roomType == 20 && it.userId == Session.userId) {
                selectedRoom = it
            }
        }
        mode = if (selectedRoom == null) 2 else 1
        clickable.setOnClickListener {
            when (mode) {
                1 -> {
                    // Falls back to an empty room number if selectedRoom is null.
                    routeToRoom(host, selectedRoom?.liveRoomNo?.toString() ?: "")
                }
                2 -> {
                    openEntry(host)
                }
            }
            // mode is only ever set to 1 or 2, so this logs the create path, even when openEntry
            // returns early because of vchat.
            if (mode != 1) {
                ActionEvent.getInstance().doLog { setMspm("26.P55.S000.M000.K192.13625") }
            }
        }

    }

    companion object
}
