/*
 * Queue-driven animated drawable that fits its drawable to the surface and starts playback through
 * the queue. setBounds ignores the bounds it is given. It copies the surface's measured width and
 * height into config.rect, and onAttach then rebuilds the matrix from that rect. Because of this,
 * call setBounds after the surface has been measured.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.anim.AnimDrawable
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.play.gift.queue.dynamic.DynamicAnim

open class DrawableScaleAnimation(queue: DynamicAnimHandler) :
    AnimDrawable<AbsMessage, DynamicAnim<out AbsMessage>>(queue) {

    override fun setBounds(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        config.rect.right = getSurface().measuredWidth
        config.rect.bottom = getSurface().measuredHeight
        onAttach()
    }

    protected override fun onAttach() {
        this.matrix.reset()
        val drawable = this.drawable
        // A null drawable counts as 1x1 in both dimensions.
        val dWidth = if (drawable != null) drawable.getIntrinsicWidth() else 1
        val drawable2 = this.drawable
        val dHeight = if (drawable2 != null) drawable2.getIntrinsicHeight() else 1
        val vWidth = config.rect.width()
        val vHeight = config.rect.height()

        val scale: Float
        var dx = 0f
        var dy = 0f

        // In landscape the height always fills the view and the width is centered, whatever the
        // aspect ratio.
        if (DimensionUtils.isLandscape(getSurface().context)) {
            scale = vHeight.toFloat() / dHeight.toFloat()
            dx = (vWidth - dWidth * scale) * 0.5f
        } else {
            // In portrait the larger ratio is used, so the drawable covers the view and is
            // centered. Example: drawable 100x200 in view 400x400. 40000 > 80000 is false, so
            // scale = 400/100 = 4, giving 400x800, and dy = (400-800)*0.5 = -200, which crops
            // evenly at the top and bottom.
            if (dWidth * vHeight > vWidth * dHeight) {
                scale = vHeight.toFloat() / dHeight.toFloat()
                dx = (vWidth - dWidth * scale) * 0.5f
            } else {
                scale = vWidth.toFloat() / dWidth.toFloat()
                dy = (vHeight - dHeight * scale) * 0.5f
            }
        }
        this.matrix.setScale(scale, scale)
        this.matrix.postTranslate((dx), (dy))
    }

    public override fun startAnimation() {
        super.startAnimation()
        val queue = this.queue
        if (queue is DynamicAnimHandler) {
            // Playback goes to the queue only when it is a DynamicAnimHandler and meta is
            // non-null; a null meta returns after super.startAnimation has already run.
            queue.playAnim(meta ?: return)
        }
    }

    protected override fun onRelease() {
    }
}
