/*
 * Declares the party-room web operations: running a preset route inside a party room, and sharing
 * a heat-up room from metadata with an observable result.
 */
package com.netease.appcommon.webview.service

import android.content.Context
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.INoProguard
import unnamed.Resource

interface IPartyWebService : INoProguard {
    /**
     * 在party房间中，调用预置的路由
     * @param context Context
     * @param routePathParam 路由参数
     */
    fun routeInPartyRoom(context: Context, routePathParam: String)

    fun shareRoomInHeatUp(meta: Map<String, Any>): LiveData<Resource<Map<String, Any>, Any>>
}
