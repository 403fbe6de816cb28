/*
 * Builds and sends room monitor events. createEvent assembles a RoomMonitorEvent whose common part
 * carries live id, type, session, creator and start time. reportEventAsync posts it to the main
 * thread, where reportEvent writes it as an ActionEvent log. The common part is serialized to a
 * JSON string with the network service's Moshi, so it travels as one string field rather than
 * nested keys.
 */
package com.netease.cloudmusic.live.demo.monitor

import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Types
import unnamed.ActionEvent
import unnamed.Logger
import unnamed.MainThreadPoster
import unnamed.ServiceLocator
import unnamed.TraceModule

fun RoomMonitorEvent.reportEvent() {
    // This map feeds only the debug log below; the ActionEvent extras are rebuilt separately, so a
    // new field must be added in both places.
    val params = mutableMapOf<String, Any>()
    params["biz_type"] = bizType
    params["common"] = ServiceLocator.getService(INetworkService::class.java).getMoshi()
        .adapter(CommonInfo::class.java).toJson(common)
    params["phase"] = phase.value
    params["step"] = step
    params["stub_step"] = stubStep
    params["info"] = info

    if (AppUtils.isAppDebug()) {
        val listParams = mutableMapOf<String, Any>()
        listParams.putAll(params)
        listParams["mspm"] = mspm
        Logger.info(
            "RoomMonitor", ServiceLocator.getService(INetworkService::class.java).getMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            ).toJson(listParams)
        )
    }

    ActionEvent.create().doLog {
        // mspm is set both on the ActionEvent itself and as an extra.
        mspm = this@reportEvent.mspm
        putExtra("mspm", this@reportEvent.mspm)
        putExtra("biz_type", this@reportEvent.bizType)
        putExtra(
            "common",
            ServiceLocator.getService(INetworkService::class.java).getMoshi()
                .adapter(CommonInfo::class.java).toJson(this@reportEvent.common)
        )
        putExtra("phase", this@reportEvent.phase.value)
        putExtra("step", this@reportEvent.step)
        putExtra("stub_step", this@reportEvent.stubStep)
        putExtra("info", this@reportEvent.info)
    }
}

fun createEvent(
    liveId: String,
    type: Int,
    sessionId: Long,
    local: RoomDetailViewModel,
    startTime: Long,
    phase: TraceModule,
    step: String,
    stubStep: String,
    info: String,
    ext: Map<String, Any> = emptyMap()
): RoomMonitorEvent {
    val commonInfo = CommonInfo(
        liveId = liveId,
        type = type,
        sessionId = sessionId,
        creatorUserId = local.creatorUserId,
        startTime = startTime
    )
    return RoomMonitorEvent(
        common = commonInfo,
        phase = phase,
        step = step,
        stubStep = stubStep,
        info = info,
        ext = ext
    )
}

fun RoomMonitorEvent.reportEventAsync() {
    // The caller returns at once; the event is logged later on the main thread, using the fields
    // fixed when it was created.
    MainThreadPoster.mainHandler.post {
        reportEvent()
    }
}
