/*
 * Overlay layout that follows a finger and shows a preview image under it, handling touches in
 * dispatchTouchEvent before normal dispatch. A move passes the position to updatePosition and
 * centres a fixed-size image on the finger, unless stopJudge marks the point as a stop spot, in
 * which case the image is removed. A down does the same only when stopJudge is set and returns
 * false. Lifting the finger removes the image and fires upCallback. The can flag gates all
 * positioning. The image is added on the first placement and afterwards moved by changing its
 * layout margins.
 */
package com.netease.cloudmusic.live.demo.sticker.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.utils.dp
import unnamed.DrawableResources5
import unnamed.ImageRequest2
import unnamed.WeakContextTarget

class EjectControllView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Width and height of the preview image in pixels; also used to centre it on the touch point.
     */
    private var stickerSize = dp(112)

    private val imageView: ImageView by lazy {
        ImageView(context)
    }
    var upCallback: (() -> Unit)? = null
    /**
     * Given touch coordinates, returns true when the point is a stop spot where the preview must
     * not follow.
     */
    var stopJudge: ((Float, Float) -> Boolean)? = null
    var updatePosition: ((Float, Float) -> Unit)? = null
    /**
     * While false, touches update neither the position callback nor the preview.
     */
    var can = false
    private fun moveEjectImage(event: MotionEvent) {
        if (!can) return
        updatePosition?.invoke(
            event.x,
            event.y
        )
        if (indexOfChild(imageView) == -1) {
            removeView(imageView)
            // A local placeholder is shown until the remote image loads. Only an animated result
            // replaces it; any other drawable is ignored.
            imageView.setImageResource(DrawableResources5.ic_eject_placeholder)
            DittoManager.getInstance().load(
                ImageRequest2.create(7)
                    .url(
                        "https://images.example/eject/placeholder.webp",
                    )
                    .target(object : WeakContextTarget(imageView.context) {
                        override fun onLoaded(imageRequest: ImageRequest2?, drawable: Drawable) {
                            if (drawable is AnimatedDrawableWrapper) {
                                // Keeps the animation looping for as long as the preview is shown.
                                drawable.setStopOnLoop(false)
                                imageView.setImageDrawable(drawable)
                                drawable.start()
                            }
                        }
                    })
            )
            addView(
                imageView,
                ConstraintLayout.LayoutParams(
                    stickerSize,
                    stickerSize,
                ).apply {
                    // The margins place the top-left corner so that the image centre lands on the
                    // finger. For example, a touch at x=300 with a 112 px size gives a start
                    // margin of 244.
                    marginStart = (event.x - stickerSize / 2).toInt()
                    topMargin = (event.y - stickerSize / 2).toInt()
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                }
            )
        } else {
            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = (event.x - stickerSize / 2).toInt()
                topMargin = (event.y - stickerSize / 2).toInt()
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            }.let {
                // Setting the params again makes the layout apply the changed margins.
                imageView.layoutParams = it
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Unlike a move, a down with no stopJudge does nothing.
            MotionEvent.ACTION_DOWN -> {
                stopJudge?.let {
                    if (it(
                            event.x,
                            event.y
                        )
                    ) {
                    } else {
                        moveEjectImage(event)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                stopJudge?.let {
                    if (it(
                            event.x,
                            event.y
                        )
                    ) {
                        // Entering a stop spot hides the preview; the next move outside the spot
                        // adds it back.
                        removeView(imageView)
                    } else {
                        moveEjectImage(event)
                    }
                } ?: moveEjectImage(event)
            }
            MotionEvent.ACTION_UP -> {
                removeView(imageView)
                upCallback?.invoke()
            }
        }

        // Events still go through normal dispatch, so children keep receiving touches.
        return super.dispatchTouchEvent(event)
    }
}
