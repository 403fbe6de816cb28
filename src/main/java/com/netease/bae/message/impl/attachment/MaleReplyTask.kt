/*
 * Immutable task record read and written by MaleReplyTaskJsonAdapter; only taskType has a default,
 * so JSON may leave it out.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaleReplyTask(
    val endTime: Long,
    val seconds: Int,
    val maxCredit: String?,
    val taskType: String? = ""
) : KAbsModel()
