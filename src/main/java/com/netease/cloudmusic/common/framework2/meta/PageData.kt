/*
 * Request paging parameters. Only size and cursor reach the parameter string, so from, to and the
 * transient extra and total are left out.
 */
package com.netease.cloudmusic.common.framework2.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.utils.JSONUtils
import java.io.Serializable

data class PageData(
        var from: Int? = null,
        var to: Int? = null,
        var size: Int? = null,
        var cursor: String? = null
) : Serializable, INoProguard {
        @Transient
        var extra: Long = 0
        @Transient
        var total: Long = 0

        fun toJsonParameterString(): String {
                // A null size becomes the text "null" through Kotlin's nullable toString.
                return JSONUtils.buildJsonString("size", size.toString(), "cursor", cursor)
        }
}
