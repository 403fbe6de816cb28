/*
 * A single-method callback that receives DownloadProcess snapshots; as a fun interface, a lambda
 * can implement it.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.meta

fun interface DownloadProcessCallback {
    fun onProgress(process: DownloadProcess)
}
