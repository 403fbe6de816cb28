/*
 * runUI moves a block onto the main thread through the shared coroutine scope, and a data-binding
 * adapter loads an image URL into a DraweeView.
 */
package com.netease.play.video

import android.os.Looper
import androidx.databinding.BindingAdapter
import com.facebook.drawee.view.DraweeView
import com.netease.cloudmusic.core.iimage.IImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceFacade

fun runUI(delay: Long, runnable: () -> Unit) {
    if (delay > 0) {
        GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
            delay(delay)
            runnable()
        }
    } else {
        // Only a zero or negative delay on the main looper's thread runs the block synchronously.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            runnable.invoke()
        } else {
            GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
                runnable.invoke()
            }
        }
    }
}

/**
 * Bound to the XML attribute draweeSrc; the image service is looked up again on every bind.
 */
@BindingAdapter("draweeSrc")
fun loadDraweeImage(draweeView: DraweeView<*>?, url: String?) {
    ServiceFacade.getService(IImage::class.java)
        .loadImage(draweeView, url)
}
