/*
 * Paging counters for one page: current 5 of total 5 means hasMore() is false.
 */
package com.netease.cloudmusic.common.framework2.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class IndexAmountPage(
    val size: Int,
    val cursor: String?,
    val current: Int,
    var total: Int,
    val recordCount: Int
) : Serializable, INoProguard {
    fun hasMore() = current < total
}
