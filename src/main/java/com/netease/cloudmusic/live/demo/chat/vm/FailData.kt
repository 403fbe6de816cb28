/*
 * Moshi-mapped failure details, with antiCheat read from the ac key and antiSpam from the as key.
 */
package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.Json

data class FailData(
    @Json(name = "ac") var antiCheat: AntiCheat? = null,
    @Json(name = "as") var antiSpam: AntiSpam? = null,
    var biz: Biz? = null,
) : INoProguard
