/*
 * Moshi data model with a single required boolean show field.
 */
package com.netease.bae.home.impl.match.order

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderShowMeta constructor(

    val show: Boolean

) : KAbsModel()
