/*
 * Adapts the dialog's error, bundle-progress and init hooks into Kotlin function objects, so that
 * code expecting plain callbacks can be handed an adapter. Each adapter holds the dialog and
 * forwards every call to it unchanged.
 */
package com.netease.cloudmusic.live.hybrid.rn.container

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import unnamed.BundleContainer

abstract class AbsHalfRNDialog : AbsHalfDialog(), BundleContainer {

    class ErrorAdapter(
        private val dialog: AbsHalfRNDialog
    ) : (Exception) -> Unit {
        override fun invoke(p1: Exception) = onError(p1)

        fun onError(error: Exception) {
            // The stack trace is printed before the dialog's own handler runs, so the error is
            // logged even if that handler rethrows.
            error.printStackTrace()
            dialog.onError(error)
        }
    }

    class BundleLoadAdapter(private val dialog: AbsHalfRNDialog) :
        (BundleMetaInfo?, Int) -> Unit {
        override fun invoke(p1: BundleMetaInfo?, p2: Int) {
            onBundleLoaded(p1, p2)
        }

        fun onBundleLoaded(bundleMeta: BundleMetaInfo?, type: Int) {
            dialog.onProgress(bundleMeta, type)
        }
    }

    private class InitAction(private val dialog: AbsHalfRNDialog) : () -> Unit {
        override fun invoke() {
            dialog.onInit()
        }
    }

}
