/*
 * Model of an emoticon with a count and an optional EjectParam, read and written through a Moshi
 * adapter.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EjectIm(val emoji: EmoticonItem, val count: Int, val eject: EjectParam?): KAbsModel() {
}
