/*
 * Model of a reply topic, an id and its text, with a Moshi adapter generated for it.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplyTopic(val id: Long, val topic1: String) : KAbsModel()
