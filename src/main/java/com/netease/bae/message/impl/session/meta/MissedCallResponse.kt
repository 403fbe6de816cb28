/*
 * Wraps one nullable missed Calling, with a Moshi adapter generated from the annotation.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissedCallResponse(
    val missedCalls:Calling?
): KAbsModel()
