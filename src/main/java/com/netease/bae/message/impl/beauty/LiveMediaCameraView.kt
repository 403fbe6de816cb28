/*
 * Camera view that adds beauty resource setup to the base class's licence check and file copying.
 * The licence check result comes from the superclass unchanged. After the base files are copied,
 * it starts the resource download and copies whatever extracted resources already exist.
 */
package com.netease.bae.message.impl.beauty

import android.content.Context
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.media.record.widget.MediaCameraView
import unnamed.BeautySourceCopier

class LiveMediaCameraView(context: Context) : MediaCameraView(context) {

    override fun checkNeLicence(): Boolean {

        val result = super.checkNeLicence()

        BeautySourceCopier.copyBeautySource(context)

        return result
    }

    override fun copyNeFiles() {
        super.copyNeFiles()
        // The view's context may be null, so the application instance is used instead. preload
        // only starts an asynchronous download, so the copyResources call on the next line works
        // from files from an earlier run.
        BeautyResourceManager.preload(context ?: ApplicationWrapper.getInstance())
        BeautyResourceManager.copyResources(context ?: ApplicationWrapper.getInstance())
    }

}
