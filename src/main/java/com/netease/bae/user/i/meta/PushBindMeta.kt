/*
 * Describes a push-binding prompt decoded by a Moshi-generated adapter, with Keep preserving the
 * class during code shrinking. Equality and hashing cover show, title and content together.
 */
package com.netease.bae.user.i.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PushBindMeta (
    val show :Boolean = false,
    val title:String? = null,
    val content:String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushBindMeta) return false
        if (show != other.show) return false
        if (title != other.title) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for show, then folds in each text's hash after multiplying by 31,
        // with a null text counting as 0.
        var result = if (show) 1 else 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }
}
