/*
 * Fades a batch of views from transparent to opaque together. Each view is tinted while it fades,
 * and the tint is reset to white when that view's own animator ends. fadeInViews builds one
 * ValueAnimator per view and groups them in an AnimatorSet with an 800 ms duration and a
 * fast-out-slow-in interpolator, then starts it. A running flag blocks new calls until the set's
 * end callback clears it.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class FadeInAnimator {
    private var running = false

    fun fadeInViews(views: List<View>) {
        // Calls made while a set is running are dropped, not queued.
        if (running) return
        running = true

        val animatorSet = AnimatorSet()
        val animators = views.map { view ->
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f) // 从透明到不透明
            setupViewAnimator(valueAnimator, view)
        }

        animatorSet.apply {
            playTogether(animators)
            // Setting the set's duration gives each child 800 ms per pass. With repeatCount 2,
            // each child makes three passes, so alpha climbs from 0 to 1 three times over about
            // 2.4 s.
            duration = 800L
            addListener(AnimatorEndListener(this@FadeInAnimator))
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    private class AnimatorEndListener(
        private val fadeIn: FadeInAnimator,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        /**
         * This is the only place the flag is reset, so a set that never reports its end keeps
         * every later call blocked.
         */
        override fun onAnimationEnd(animation: Animator) {
            fadeIn.running = false
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class BackgroundResetListener(
        private val view: View,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Runs once per view, after all of its repeats, and always sets white whatever
            // background the view had before the fade.
            view.setBackgroundColor(getAppColor(R.color.white))
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        private fun setupViewAnimator(valueAnimator: ValueAnimator, view: View): ValueAnimator {
            // The tint is applied while the animator is being built, before the set starts, so it
            // shows at once.
            view.setBackgroundColor(getAppColor(R.color.shadeBAlpha8))
            valueAnimator.addListener(BackgroundResetListener(view))
            valueAnimator.addUpdateListener { animator ->
                applyAlpha(view, animator)
            }
            valueAnimator.repeatCount = 2
            return valueAnimator
        }

        /**
         * A non-Float animated value is ignored and leaves the view's alpha unchanged.
         */
        private fun applyAlpha(view: View, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.let { alpha ->
                view.alpha = alpha
            }
        }
    }
}
