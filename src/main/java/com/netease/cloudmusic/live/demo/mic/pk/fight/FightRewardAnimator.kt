package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding
import unnamed.BaseControllerListener
import unnamed.ServiceFacade

/**
 * Animation helper for the PK fight item.
 *
 * Animation details:
 *  - Sequential 3-phase rotation applied to binding.fightSoldierImg:
 *      1. 0 → -5 over 500 ms (Decelerate)
 *      2. -5 → +5 over 1000 ms (AccelerateDecelerate)
 *      3. +5 → 0 over 500 ms (Accelerate)
 *  - After the animatorSet finishes, the finish callback is invoked.
 */
class FightRewardAnimator(
    private val binding: PkFightItemBinding
) {

    // Sequential rotation animator set.
    private var animatorSet: AnimatorSet? = null

    // Animatable for the fresco image (WebP animation).
    private var animatable: Animatable? = null

    // Called after the reward animation finishes.
    private var animFinishCallback: () -> Unit = {}

    /**
     * The set is built once and reused by every playAnimation call.
     */
    init {
        setupAnimators()
    }

    /**
     * Build the sequential rotation animator set:
     *   rotation 0 → -5 (500ms DecelerateInterpolator)
     *   rotation -5 → 5 (1000ms AccelerateDecelerateInterpolator)
     *   rotation 5 → 0 (500ms AccelerateInterpolator)
     * On end: calls [animFinishCallback].
     */
    private fun setupAnimators() {
        // Phase 1: rotate from 0 to -5 degrees (500ms, Decelerate).
        val anim1 = ValueAnimator.ofFloat(0f, -5f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener { applyFirstSwing(it) }
        }

        // Phase 2: rotate from -5 to +5 degrees (1000ms, AccelerateDecelerate).
        val anim2 = ValueAnimator.ofFloat(-5f, 5f).apply {
            duration = 1000L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applySecondSwing(it) }
        }

        // Phase 3: rotate from +5 to 0 degrees (500ms, Accelerate).
        val anim3 = ValueAnimator.ofFloat(5f, 0f).apply {
            duration = 500L
            interpolator = AccelerateInterpolator()
            addUpdateListener { applyReturnSwing(it) }
        }

        // Chain all three animations in sequence.
        animatorSet = AnimatorSet().apply {
            // Total run is 500 + 1000 + 500 = 2000ms, and it always ends at rotation 0.
            playSequentially(anim1, anim2, anim3)

            // When all animations finish, invoke the callback.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel, so a cancelled run still
                    // invokes the callback stored at that moment.
                    animFinishCallback()
                }
                override fun onAnimationRepeat(animation: Animator) {}
                // Nothing is done here because a cancel is followed by onAnimationEnd anyway.
                override fun onAnimationCancel(animation: Animator) {}
            })
        }
    }

    private fun applyFirstSwing(animation: ValueAnimator) {
        // The cast holds because every phase is built with ofFloat. The three phases run one after
        // another, so only one of them writes rotation at a time.
        binding.fightSoldierImg.rotation = animation.animatedValue as Float
    }

    private fun applySecondSwing(animation: ValueAnimator) {
        binding.fightSoldierImg.rotation = animation.animatedValue as Float
    }

    private fun applyReturnSwing(animation: ValueAnimator) {
        binding.fightSoldierImg.rotation = animation.animatedValue as Float
    }

    /**
     * Reset the view rotation back to 0 before starting a new animation.
     */
    private fun resetRotation() {
        binding.fightSoldierImg.rotation = 0f
    }

    /** Load the animated WebP into soldierAppearLight and start it once it is set. */
    fun loadAnimation() {
        ServiceFacade.getService(IImage::class.java)
            .loadAnimatedImage(
                binding.soldierAppearLight,
                "https://cdn.example/obj/pk/fight_item_anim.webp",
                object : BaseControllerListener() {
                    override fun onFinalImageSet(
                        id: String,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        // Null when the loaded image is not animated, and then nothing is started.
                        this@FightRewardAnimator.animatable = animatable
                        // Kick off the WebP animation immediately.
                        animatable?.start()
                    }
                }
            )
    }

    /**
     * Play the reward animation.
     * Steps:
     * 1. Set the fightSoldierImg transform pivot so it rotates around the bottom-center.
     * 2. Reset fightSoldierImg rotation to 0.
     * 3. Cancel any prior animatorSet and start a fresh sequence.
     * 4. Call [animFinishCallback] when all animations finish.
     */
    fun playAnimation(animFinishCallback: () -> Unit = {}) {
        // Posted so measuredWidth is available when we compute the pivot.
        binding.fightSoldierImg.post {
            // Anchor the pivot at the view's bottom-center so it rotates
            // around that point rather than the view's center.
            binding.fightSoldierImg.apply {
                // Example: a 120×80px view rotates about (60, 80), its bottom-center. Measured
                // sizes read 0 before the first layout, which is why this runs inside post.
                pivotX = (binding.fightSoldierImg.measuredWidth / 2f)
                pivotY = binding.fightSoldierImg.measuredHeight.toFloat()
            }

            // Clear any leftover rotation from a prior run.
            resetRotation()

            // Kill any in-flight animation chain and start a brand new one.
            animatorSet?.cancel()
            // If a run is still in flight, cancel fires its end callback with the previous
            // callback. The new callback is stored after start, and the end can only arrive on a
            // later frame.
            animatorSet?.start()

            // Remember the callback to invoke when the chain finishes.
            this.animFinishCallback = animFinishCallback
        }
    }

    /** Stop the swing and the WebP animation, leaving the soldier upright. */
    fun stopAnimation() {
        animatorSet?.cancel()
        animatable?.stop()
        resetRotation()
    }
}
