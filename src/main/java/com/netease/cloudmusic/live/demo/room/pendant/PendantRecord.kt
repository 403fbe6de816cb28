/*
 * Wraps the pendant list as the JSON object's single records field.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PendantRecord(val records: List<Pendant>)
