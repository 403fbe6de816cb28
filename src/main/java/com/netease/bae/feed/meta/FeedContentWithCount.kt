/*
 * Pairs a list of feed items with a count, defaulting to empty and zero.
 */
package com.netease.bae.feed.meta

import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.framework.AbsModel

data class FeedContentWithCount(
    val feeds: List<FeedViewMeta> = emptyList(),
    val count: Int = 0
) : AbsModel()
