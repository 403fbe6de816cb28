package com.netease.cloudmusic.core.publish.base.data

import java.io.Serializable

/**
 * The state of one publish task as the engine broadcasts it: its draft state, the progress of the
 * whole task (0 to 1, -1 once failed), the draft's update time, and what the end brought (an error
 * or a result), if anything.
 */
data class PublishStateEntity(
    val id: String,
    var state: PublishDraftState,
    var globalProgress: Float,
    val updateTime: Long
) : Serializable {
    var extraInfo: Any? = null
}
