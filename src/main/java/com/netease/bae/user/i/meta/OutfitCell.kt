/*
 * Moshi-serializable data type whose six mutable fields all have defaults, so its generated
 * adapter can still build it when JSON leaves keys out; isNewBubble defaults to true.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OutfitCell(var imgUrl: String = "",
                      var ext: String = "",
                      var remark: String = "",
                      var configId: Long = 0,
                      var decorateType: Int = 0,
                      var isNewBubble: Boolean = true) : KAbsModel()
