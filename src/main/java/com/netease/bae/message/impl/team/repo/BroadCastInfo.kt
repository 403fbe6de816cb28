/*
 * Carries one group broadcast as the broadcast-get endpoint returns it, including whether it may
 * be sent.
 */
package com.netease.bae.message.impl.team.repo

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class BroadCastInfo(
        val broadcastId: Long = 0,
        val name: String,
        val title: String,
        val url: String,
        val canSend: Boolean
) : INoProguard, Serializable
