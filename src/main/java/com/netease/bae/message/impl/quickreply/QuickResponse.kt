/*
 * Holds the server's tactics string, empty by default, which callers can compare with STRATEGY_JF
 * or STRATEGY_NORMAL.
 */
package com.netease.bae.message.impl.quickreply

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickResponse(
    var tactics: String? = ""
) : INoProguard {
    companion object {
        const val STRATEGY_JF = "JF"

        const val STRATEGY_NORMAL = "normal"
    }
}
