/*
 * Carries the raw style options for a half-screen web view as a serializable value, with nearly
 * every option kept as a nullable string.
 */
package com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this class's adapter, and the null defaults let options missing from the JSON
 * come out as null.
 */
@JsonClass(generateAdapter = true)
data class HalfWebStyleRawMeta(
    val flexDirection: String? = null,
    val justifyContent: String? = null,
    val alignItems: String? = null,
    val width: String? = null,
    val height: String? = null,
    val margin: String? = null,
    val safeTop: String? = null,
    val maskColor: String? = null,
    val bg: BgRawMeta? = null,
    val statusBarType: String? = null,
    val animIn: String? = null,
    val animOut: String? = null,
    val windowAnim: String? = null,
    val identifier: String? = null,
    val modal: String? = null,
    val unique: String? = null,
    val retryable: String? = null,
    val showLater: String? = null,
    val closable: String? = null,
    val physicalBtn: String? = null,
    val gesture: String? = null,
    val keyboard: String? = null,
    val viewerland: String? = null,
    val resizeFont: String? = null,
): Serializable, INoProguard {
    /**
     * Being declared in the body, this is left out of the data class's equals, hashCode, toString
     * and copy, and it starts empty.
     */
    var originalUrl: String = ""
}
