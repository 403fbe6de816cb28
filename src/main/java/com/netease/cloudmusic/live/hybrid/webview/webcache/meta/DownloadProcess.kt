/*
 * Carries one snapshot of download progress, which is serializable and maps to JSON through a
 * generated Moshi adapter.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only progress is required and mutable; sizes and speed stay null when unknown.
 */
@JsonClass(generateAdapter = true)
data class DownloadProcess(
    val currentSize: Long? = null,
    val totalSize: Long? = null,
    var progress: Float,
    val networkSpeed: Float? = null
) : Serializable, INoProguard
