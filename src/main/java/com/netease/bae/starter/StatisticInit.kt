/*
 * Asynchronous startup task that runs in all process types except 5 and 18. It registers log
 * events with StatisticHelper and then initializes the helper with an injector that adds the live
 * room number to matching events.
 */
package com.netease.bae.starter

import com.alibaba.fastjson.JSONObject
import com.netease.appservice.statistic.StatisticHolder.StatisticHelper
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.init.InitTask
import unnamed.EffectParams
import unnamed.TabType

class StatisticInit : InitTask() {
    override fun init() {
        val helper = StatisticHelper
        // Log events are registered before init hands over the injector.
        helper.registerLogEvent()
        helper.init(StatisticMspmInjector())
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val isAsyncThread: Boolean get() {
        return true
    }

    override val name: String get() {
        return "StatisticInit"
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            18
        )
    }

    /**
     * Adds "liveroomno" only when the event's "mspm" is a String containing "26.P57" and the
     * current room number is above 0. For example, with mspm "26.P57" and room 1234 it puts
     * "1234", while room 0 adds nothing. A null obj also adds nothing.
     */
    class StatisticMspmInjector : EffectParams {
        override fun appendParams(obj: JSONObject?) {
            val mspm= obj?.get("mspm")

            if (mspm is String && mspm.contains("26.P57")) {
                if (RoomDetailViewModel.instance().currentLiveRoomNo > 0) {
                    obj?.put("liveroomno",
                        RoomDetailViewModel.instance().currentLiveRoomNo.toString()
                    )
                }
            }
        }
    }
}
