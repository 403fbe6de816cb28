/*
 * Forwards the failure and final-bitmap callbacks of an image load unchanged to
 * BaseControllerListener, adding no behavior of its own.
 */
package com.netease.appcommon.picker

import android.graphics.Bitmap
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.core.ExecutorSupplier
import unnamed.BaseControllerListener

class ImageLoadCallback internal constructor() : BaseControllerListener() {

    override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
    }

    override fun onFinalBitmapSet(
        bitmap: Bitmap?,
        bitmapFactory: PlatformBitmapFactory?,
        executorSupplier: ExecutorSupplier?
    ) {
        super.onFinalBitmapSet(bitmap, bitmapFactory, executorSupplier)
    }

}
