package biz.pelvivio

import com.squareup.moshi.JsonClass

/**
 * Answer of the active ping: whether the server took it.
 */
@JsonClass(generateAdapter = true)
data class ActiveResponse(val success: Boolean)
