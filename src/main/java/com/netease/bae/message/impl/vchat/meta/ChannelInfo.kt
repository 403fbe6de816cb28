/*
 * Token and channel pair; Moshi generates its JSON adapter from the annotation.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChannelInfo(val token: String, val channel: String) : KAbsModel()
