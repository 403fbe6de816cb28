/*
 * Forwards upload progress to a DownloadCallback, converting the Long current and total values to
 * Float before passing them on.
 */
package com.netease.cloudmusic.core.publish.upload

import unnamed.DownloadCallback
import unnamed.ProgressCallback2

/**
 * 将上传进度转发给 [DownloadCallback]
 * @param callback 接收上传进度的回调
 */
internal class ProgressCallbackAdapter(private val callback: DownloadCallback) :
    ProgressCallback2 {

    override fun onProgressUpdate(current: Long, total: Long) {
        callback.onProgress(current.toFloat(), total.toFloat())
    }
}
