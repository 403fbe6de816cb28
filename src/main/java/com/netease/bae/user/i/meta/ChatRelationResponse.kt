/*
 * Carries a single chatRelation flag, false by default, read through Moshi's generated adapter.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRelationResponse(
    val chatRelation: Boolean = false
) : KAbsModel()
