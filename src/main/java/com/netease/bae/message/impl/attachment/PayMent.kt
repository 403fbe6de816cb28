/*
 * Pair of optional PresentItem values with a Moshi-generated adapter; an empty JSON object yields
 * both as null.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayMent(
    var presentUserItem: PresentItem? = null,
    var targetUserItem: PresentItem? = null
) : KAbsModel()
