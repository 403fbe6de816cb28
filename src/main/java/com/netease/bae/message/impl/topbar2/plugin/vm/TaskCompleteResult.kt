/*
 * Holds the single success flag parsed from the reward reply.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskCompleteResult(
    val success: Boolean
) : INoProguard
