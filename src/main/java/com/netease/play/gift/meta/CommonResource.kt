package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * Equality compares md5 only, so resources differing just by url are equal.
 */
data class CommonResource(
    var md5: String = ""
) : Serializable, INoProguard {
    // Not part of equals, hashCode, toString or copy.
    var url: String = ""
}
