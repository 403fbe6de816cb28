/*
 * Callback pair that reports bundle load progress as a percent, or a failure.
 */
package unnamed

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

interface BundleLoadListener {
    fun onProgress(info: BundleMetaInfo, percent: Int)
    fun onError(e: Exception)
}
