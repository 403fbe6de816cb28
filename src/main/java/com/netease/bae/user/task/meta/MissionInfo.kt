/*
 * Wraps the newbie mission list and an icon flag; the list defaults to null, not empty.
 */
package com.netease.bae.user.task.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MissionInfo : KAbsModel() {
    var showIcon: Boolean = false
    /**
     * 新人任务列表
     */
    var newbieTaskList: List<Mission>? = null
}
