/*
 * Request parameters: room number and an optional task flag.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import com.netease.cloudmusic.INoProguard

data class Param(
    var liveRoomNo: String? = null,
    //是否支持请求任务
    var fetchTask : Boolean? = null
) : INoProguard
