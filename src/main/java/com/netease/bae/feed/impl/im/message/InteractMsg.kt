package com.netease.bae.feed.impl.im.message

/**
 * System notice of new interactions on the user's feeds (type 5202); size, read from the
 * content, is how many.
 */
class InteractMsg : FeedBaseMessage(5202) {
    var size: Int = 0
}
