/*
 * Response model for Moshi's generated adapter; only noticeWithdraw is non-null, so the JSON must
 * always carry it.
 */
package com.netease.bae.message.impl.session2

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewFemaleRet(
    val rewardCredit: String?,
    val msgCount: String?,
    val noticeWithdraw: Boolean,
    val minProductValue: String?
) : KAbsModel()
