/*
 * Holds paging request state: a nullable page number and the count of items already loaded.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard

data class ReqPage(
        var page:Int?=0,
        var loadedSize:Int = 0
):INoProguard
