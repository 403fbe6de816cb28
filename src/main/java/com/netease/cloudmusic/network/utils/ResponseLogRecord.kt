/*
 * Describes one logged response, where split is false and splitIndex is 0 unless they are given.
 */
package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseLogRecord(
    val logBasic: LogRecordBasic,
    val responseBasic: ResponseBasic,
    val responseHeaders: Map<String, String>,
    val responseBody: String,
    val split: Boolean = false,
    val splitIndex: Int = 0
) : INoProguard {

  /**
   * Together these allow at most 30 × 6000 = 180000 per body.
   */
  companion object {

    /**
     * 日志切分单片的最大长度
     */
    const val BODY_MAX_SIZE_PER_SPLIT = 6000

    /**
     * 日志切分单片的最大数量
     */
    const val BODY_MAX_SPLITS = 30
  }
}
