package com.netease.bae.feed.impl.im.message

/**
 * System notice of new posts by the users the user follows (type 5201); size, read from the
 * content, is how many.
 */
class FollowNotifyMsg : FeedBaseMessage(5201) {
    var size: Int = 0
}
