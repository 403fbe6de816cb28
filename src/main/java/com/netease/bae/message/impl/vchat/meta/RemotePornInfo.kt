/*
 * Data class of a wait time and user id, with a Moshi-generated adapter.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePornInfo(val waitSeconds: Int, val hitUserId: String) : KAbsModel()
