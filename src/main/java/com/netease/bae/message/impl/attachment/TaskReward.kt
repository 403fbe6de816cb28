/*
 * Holds a task reward's client message id and credit, both nullable strings.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskReward(
    val clientMsgId: String?,
    val credit: String?,
) : KAbsModel()
