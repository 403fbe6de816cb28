/*
 * Home alert priority response: the protocol to route to and its order, defaulting to 0.
 */
package com.netease.bae.main.sign

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RNDialogResult(val protocol: String,
                     var order: Int = 0) : KAbsModel() {
}
