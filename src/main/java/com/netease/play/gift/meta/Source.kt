/*
 * Serializable source name with a mutable sourceId that starts empty.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

class Source(val source: String) : Serializable, INoProguard {
    var sourceId: String = ""
}
