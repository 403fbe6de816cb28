/*
 * Holds a suggested room number and a join action; both have defaults, so JSON may omit either.
 */
package com.netease.bae.home.impl.widget

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.JoinMode

@JsonClass(generateAdapter = true)
data class SuggestRoom(var suggestRoomNo: Long = 0, var actionType: Int = JoinMode.None.value): KAbsModel()
