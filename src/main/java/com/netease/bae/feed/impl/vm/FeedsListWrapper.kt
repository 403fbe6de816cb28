/*
 * A feed page list that also carries a query time and an unread count, both starting at zero.
 */
package com.netease.bae.feed.impl.vm

import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper

class FeedsListWrapper: NewListWrapper<FeedViewMeta>() {
    var queryTime: Long = 0L
    var unReadCount: Int = 0
}
