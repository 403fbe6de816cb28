/*
 * Plays a gift's opening animation as the background of the given view. put stores the meta as
 * current and loads the gift icon through DittoManager. On success the icon is wrapped in a
 * FIT_START ScaleTypeDrawable and queued on GiftInitDrawable with side flag 1 for an outgoing
 * message or 0 for a received one. A failed load, or current being cleared before the image or
 * posted step arrives, calls finish instead. The view is shown when an animation starts and hidden
 * on reset and onRelease.
 */
package com.netease.bae.message.impl.gift.queue.init

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.im.queue.anim.AnimatorServer
import unnamed.QueueableHandler
import unnamed.ImageRequest2
import unnamed.WeakContextTarget

class GiftInitAnimator(queue: QueueableHandler<GiftMessage, GiftInitMeta>, private val canvas: View) :
    AnimatorServer<GiftMessage, GiftInitMeta>(
        queue
    ) {
    private val tag = "GiftInitServer"
    private val verbose = false

    private val animDrawable = GiftInitDrawable()

    init {
        // The drawable reports to the listener inherited from AnimatorServer, so it must be
        // attached before it starts drawing items.
        animDrawable.setAnimatorListener(listener)
        canvas.background = animDrawable
    }

    override fun put(t: GiftInitMeta) {
        // Set before the asynchronous load so that the callbacks below can tell whether this meta
        // is still active.
        current = t
        val fromMe = !t.msg.isReceivedMsg
        val request = ImageRequest2.of(1)
            .url(t.gift.iconUrl())
            .md5(t.gift.iconMd5())
            .flag(false)
            .target(object : WeakContextTarget(canvas.context) {
                override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
                    finish()
                }

                override fun onLoaded(request: ImageRequest2, obj: Drawable) {
                    // The load may complete after current was cleared, in which case the item is
                    // finished without animating.
                    if (current != null) {
                        val drawable = ScaleTypeDrawable(obj, ScalingUtils.ScaleType.FIT_START)
                        startAnim(if (fromMe) 1 else 0, drawable)
                    } else {
                        finish()
                    }
                }
            })
        DittoManager.getInstance().load(request)
    }

    override fun reset() {
        super.reset()
        if (verbose) Log.d(tag, "reset")
        canvas.visibility = View.GONE
    }

    private fun startAnim(fromMe: Int, drawable: Drawable) {
        if (verbose) Log.d(tag, "doStartAnim")
        this.canvas.visibility = View.VISIBLE
        if (null != current) {
            // addItem is deferred to the view's message queue, so current is checked again when
            // the runnable runs.
            this.canvas.post {
                if (current != null) {
                    animDrawable.addItem(fromMe, drawable, 100)
                }
            }
        } else {
            finish()
        }
    }

    override fun onRelease() {
        if (verbose) Log.d(tag, "onAnimationEnd")
        this.canvas.visibility = View.GONE
    }
}
