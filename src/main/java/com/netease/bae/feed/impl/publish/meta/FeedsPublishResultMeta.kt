/*
 * Wraps the publish response; event stays null unless a result is set.
 */
package com.netease.bae.feed.impl.publish.meta

import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.INoProguard

data class FeedsPublishResultMeta(
        var event: FeedsPostResult? = null): INoProguard
