/*
 * Mutable holder pairing a nullable page number with a loaded-size count, both defaulting to zero.
 */
package com.netease.cloudmusic.live.demo.family.meta

import com.netease.cloudmusic.INoProguard

data class ReqPage(
    var page: Int? = 0,
    var loadedSize: Int = 0
) : INoProguard
