/*
 * Shows a modal loading indicator, optionally with a message, whose spinner is an animated
 * drawable loaded asynchronously in onCreate. show posts the real show to the main looper, so a
 * dismiss that comes before it runs can cancel it, and both the posted task and show skip a
 * finishing owner activity. dismiss, when a spinner animation exists, loads a second finish
 * animation and closes the dialog only after it ends or fails to load, while
 * dismissWithoutAnimation closes at once. The fields loadingAnimation, imageView and container are
 * shared between onCreate, the load callbacks, onStop and dismiss.
 */
package com.netease.appcommon.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.appcommon.databinding.SimpleLoadingBinding
import com.netease.appcommon.databinding.TextLoadingBinding
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.DrawableIds
import unnamed.ImageRequest2
import unnamed.StyleIds
import unnamed.WeakContextTarget

class LoadingDialog(context: Context, private val text: String = "") :
    com.afollestad.materialdialogs.DialogBase(context, StyleIds.pageLoadingDialog, false) {

    /**
     * Holds the looping spinner, later replaced by the finish animation in dismiss; whether it is
     * null decides whether dismiss animates.
     */
    private var loadingAnimation: Animatable? = null
    private var imageView: ImageView? = null
    private var container: FrameLayout? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable instance, so removeCallbacks in dismiss and dismissWithoutAnimation can
     * cancel a show that was posted but has not run yet.
     */
    private val showTask = Runnable { showAndStartAnimation() }
    override fun dismiss() {
        // Cancels a pending show, so a dismiss that comes right after show does not leave the
        // dialog appearing later.
        mainHandler.removeCallbacks(showTask)
        // The spinner never loaded, so there is no finish animation to wait for and the dialog
        // closes straight away.
        if (loadingAnimation == null) {
            super.dismiss()
        } else {
            // Play the finish animation first, then dismiss once it ends
            DittoManager.getInstance()
                .load(ImageRequest2.create(7).resId(DrawableIds.customloadingfinish)
                    .target(object : WeakContextTarget(context) {
                        // On a failed load the content is hidden and the dialog closes, so the
                        // spinner never lingers.
                        override fun onLoadFailed(request: ImageRequest2?, e: Throwable?) {
                            super.onLoadFailed(request, e)
                            container?.visibility = View.GONE
                            callSuperDismiss()
                        }

                        override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                            if (drawable is AnimatedDrawableWrapper) {
                                val size = DimensionUtils.dpToPx(100F)
                                // The looping spinner is stopped before the field is switched to
                                // the finish animation, so onStop stops whichever one is current.
                                loadingAnimation?.stop()
                                loadingAnimation = drawable
                                // Closing waits for the end of the finish animation; the image is
                                // hidden first, then the base dismiss runs.
                                drawable.setAnimatorListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        imageView?.visibility = View.GONE
                                        callSuperDismiss()
                                    }
                                })
                                drawable.start()

                                // Uses the same FIT_CENTER wrapper and 100dp bounds as the
                                // spinner, so the finish animation fills the same box.
                                val scaledDrawable =
                                    ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_CENTER)
                                scaledDrawable.setBounds(0, 0, size, size)
                                imageView?.setImageDrawable(scaledDrawable)
                            } else {
                                container?.visibility = View.GONE
                                callSuperDismiss()
                            }

                        }

                    }))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(StyleIds.DialogAnimFade)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        window?.setGravity(Gravity.CENTER_HORIZONTAL)
        // 100dp in pixels, used below as the bounds of the scaled spinner drawable.
        val size = DimensionUtils.dpToPx(100F)
        val container = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The default empty text picks the layout without a message; both layouts expose a spinner
        // view that receives the drawable.
        if (text.isNullOrEmpty()) {
            val loadingBinding = SimpleLoadingBinding.inflate(LayoutInflater.from(context), container, true)
            imageView = loadingBinding.spinner
        } else {
            val loadingBinding = TextLoadingBinding.inflate(LayoutInflater.from(context), container, true)
            loadingBinding.message.text = text
            imageView = loadingBinding.spinner
        }
        // Kept so onStop and the dismiss callbacks can hide the content.
        this.container = container

        DittoManager.getInstance()
            .load(ImageRequest2.create(7).resId(DrawableIds.customloading)
                .target(object : WeakContextTarget(context) {

                    override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                        if (drawable is AnimatedDrawableWrapper) {
                            loadingAnimation = drawable
                            // Disables stop-on-loop so the spinner repeats until dismiss or onStop
                            // stops it.
                            drawable.setStopOnLoop(false)
                            drawable.start()
                            val scaledDrawable =
                                ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_CENTER)
                            scaledDrawable.setBounds(0, 0, size, size)
                            imageView?.setImageDrawable(scaledDrawable)
                        }
                    }

                }))

        // The content is set right away; the spinner image arrives later through the load
        // callback.
        setContentView(container)
    }

    /**
     * Hides the content and stops whichever animation is current, including a running finish
     * animation.
     */
    override fun onStop() {
        super.onStop()
        container?.visibility = View.GONE
        loadingAnimation?.stop()
    }

    override fun show() {
        // A null ownerActivity does not block showing; only a finishing one does.
        if (ownerActivity?.isFinishing == true) {
            return
        }
        // Posting defers the real show to a later turn of the main looper, even when called on the
        // main thread.
        mainHandler.post(showTask)
    }

    /**
     * Checks again because the activity may start finishing between the post and this run.
     */
    private fun showAndStartAnimation(){
        if (ownerActivity?.isFinishing == true){
            return
        }
        callSuperShow()
        val animation = loadingAnimation
        // Restarts a spinner that onStop stopped when the dialog is shown again.
        if (animation != null && !animation.isRunning) {
            animation.start()
        }
    }
     fun dismissWithoutAnimation() {
        mainHandler.removeCallbacks(showTask)
        super.dismiss()
    }

    /**
     * These helpers reach the base class show and dismiss, skipping the overrides here, so
     * callSuperDismiss does not start the finish animation again.
     */
    private fun callSuperShow() {
        super.show()
    }

    private fun callSuperDismiss() {
        super.dismiss()
    }
}
