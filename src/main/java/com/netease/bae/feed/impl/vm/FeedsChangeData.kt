/*
 * Describes a change to one feed item using nullable fields, where null means no value was given.
 */
package com.netease.bae.feed.impl.vm

import com.netease.cloudmusic.INoProguard

data class FeedsChangeData(
    val eventId: String? = null,
    val position: Int? = null,
    val liked: Boolean? = null,
    val likeCount: Long? = null,
    val commentCount: Long? = null,
): INoProguard
