/*
 * Holds a nullable user id, currency and amount, whose JSON adapter Moshi code generation builds.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PresentItem (var userId: Long?, var currency: String?, var amount: String?): KAbsModel() {
}
