/*
 * Serves web pages by routing through routeWithLiveInfo and sharing rooms via the share helper of
 * RoomDetailViewModel.instance(). The helper's LiveData result goes back to the caller unchanged.
 */
package com.netease.cloudmusic.live.demo

import android.content.Context
import androidx.lifecycle.LiveData
import com.netease.appcommon.webview.service.IPartyWebService
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import unnamed.Resource

class PartyWebServiceImpl : IPartyWebService {
    override fun routeInPartyRoom(context: Context, uri: String) {
        routeWithLiveInfo(context, uri)
    }

    override fun shareRoomInHeatUp(meta: Map<String, Any>): LiveData<Resource<Map<String, Any>, Any>> {
        return RoomDetailViewModel.instance().shareHelper.share(meta)
    }

}
