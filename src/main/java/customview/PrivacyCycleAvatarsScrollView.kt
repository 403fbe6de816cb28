/*
 * Cycles avatar URLs through two stacked SimpleDraweeView children: a full-size, opaque one at
 * child index 1 and a smaller, half-transparent, right-shifted one at index 0. startScroll loads
 * the first one or two URLs and calls startAnimator, which runs two parallel 500 ms animator sets
 * that swap the pair's offset and alpha. When the first set ends, its listener loads the next URL,
 * reorders the children and posts startAnimator again after mDelayTime on the main-thread handler.
 * stopScroll ends the loop through the shared atomic flag.
 */
package customview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dpF
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.LayoutRes4
import unnamed.StyleableRes
import unnamed.gone
import unnamed.loadSpecifiedSize
import unnamed.visible

class PrivacyCycleAvatarsScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        // 动画在视图中的边距（dp）
        private const val margin0 = 0f
        // 动画过程中视图透明度的变化
        private const val alpha0 = 1f
        private const val alpha1 = 0.5f
        // 动画路径延迟与稍后的动画持续时间
        private const val mDelayTime = 1000L
        private const val mAnimTime = 500L
    }

    // 用于缓存图片URL
    private val images = ArrayList<String>()
    private val mHandler = Handler(Looper.getMainLooper())
    // 当前显示的头像数量（1 或 2）
    private var mDimen = 2
    /**
     * Index in images of the URL loaded last; startScroll sets it to mDimen - 1 and each finished
     * round advances it modulo images.size.
     */
    private var lastImageIndex = 1
    /**
     * Avatar side in dp, read from the avatarSize attribute with 37 as default; the back avatar
     * uses 0.8 of it and is shifted by a quarter of it, in integer division, so 37 gives a 9 dp
     * shift.
     */
    private var avatarShowSize = 37
    private var animatorSet0: AnimatorSet? = null
    private var animatorSet1: AnimatorSet? = null
    /**
     * Set by stopScroll() to stop the loop and cleared by startAnimator(). startScroll() also reads it.
     */
    private val atomicBoolean = AtomicBoolean(false)

    init {
         context.obtainStyledAttributes(attrs, StyleableRes.CycleAvatarsScrollView3).apply {
             avatarShowSize=getInteger(StyleableRes.CycleAvatarsScrollView3_avatarSize,37)
        }.recycle()
        LayoutInflater.from(context).inflate(LayoutRes4.biz_zentafen_avatars_scrollview,this,true)
        // Child 1 gets full size, no offset and alpha 1, then child 0 gets the smaller back-slot
        // size, offset and alpha, with no animation.
        updateLocation(0, false,avatarShowSize)
        updateLocation(1, false,avatarShowSize)
    }

    private fun reorderChild(fromIndex: Int, toIndex: Int) {
        if (fromIndex < 0 || toIndex < 0) return

        // Children later in the list draw on top, so changing an avatar's index changes which one
        // overlaps the other.
        val child = getChildAt(fromIndex)
        removeViewAt(fromIndex)
        addView(child, toIndex)
        requestLayout()
        invalidate()
    }

    private fun updateOne(index: Int, margin: Float, alpha: Float, needAnim: Boolean,dp:Int) {
        val view = getChildAt(index) ?: return
        val params = view.layoutParams
        // Converts dp to pixels and rounds by adding 0.5 before truncating, e.g. 37 dp at density
        // 3 gives 111.5, then 111 px.
        params.width=(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp.toFloat(),appDisplayMetrics)+0.5f).toInt()
        params.height=(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp.toFloat(),appDisplayMetrics)+0.5f).toInt()
        view.layoutParams=params
        if (needAnim) {
            view.translationX = margin.dpF
            view.animate().alpha(alpha).setDuration(mAnimTime).start()
        } else {
            view.alpha = alpha
            view.translationX = margin.dpF
        }
    }

    private fun updateLocation(index: Int, animated: Boolean,use_dp:Int) {
        when (index) {
            0 -> {
                updateOne(1,margin0, alpha0, animated,use_dp)
            }
            1 -> {
                // Back slot uses 80 percent of the size, truncated: 0.8 * 37 = 29.6 gives 29 dp.
                updateOne(0,(use_dp/4).toFloat(), alpha1, animated,(0.8 * use_dp).toInt())
            }
            else -> {
            }
        }
    }

    /**
     * 开启连续动画
     */
    private fun startAnimator() {
        // Clearing the flag lets the listener of this new round continue the loop.
        atomicBoolean.set(false)
        // The front avatar slides right by a quarter of its size and fades to 0.5; only this set
        // has the listener, so one callback per round drives the loop.
        animatorSet0 = getCycleAva(1,margin0,
            (avatarShowSize/4).toFloat(), alpha0, alpha1, cycleAnimatorListener)
        animatorSet1 = getCycleAva(0,(avatarShowSize/4).toFloat(),margin0, alpha1, alpha0, null)
    }

    /**
     * 链式调用loop无数次结束，释放资源
     */
    fun stopScroll() {
        // The flag is set before cancel because cancelling an AnimatorSet still calls
        // onAnimationEnd, which then returns early instead of posting another round.
        atomicBoolean.set(true)
        mHandler.removeCallbacks(restartAnimatorSet)
        animatorSet0?.cancel()
        animatorSet0?.removeListener(cycleAnimatorListener)
        animatorSet1?.cancel()
    }

    /**
     * 设置图片URL列表
     */
    fun setImages(list: List<String>) {
        images.clear()
        images.addAll(list)
    }

    private val restartAnimatorSet = Runnable {
        startAnimator()
    }

    @Suppress("SameParameterValue")
    private fun getCycleAva(index: Int, rangeStart: Float, rangeEnd: Float, startAlpha: Float, endAlpha: Float, listener: Animator.AnimatorListener?): AnimatorSet {
        val view = getChildAt(index)
        val animator0 = ObjectAnimator.ofFloat(view, "translationX", rangeStart.dpF, rangeEnd.dpF)
        val animator1 = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
        return AnimatorSet().apply {
            duration = mAnimTime
            interpolator = LinearInterpolator()
            playTogether(animator1, animator0)
            listener?.let(::addListener)
            start()
        }
    }

    private val cycleAnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            if (atomicBoolean.get()) {
                return
            }
            lastImageIndex = (lastImageIndex + 1).rem(images.size)
            // Loads the next URL at 80 percent of the full pixel size into the avatar that just
            // faded back; with URLs A, B, C, the first round puts C behind B and the second puts A
            // behind C.
            ava(1).loadSpecifiedSize(images[lastImageIndex],
                ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt() * 0.8).toInt(),
                ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt() * 0.8).toInt())
            // With two avatars this moves child 1 to index 0, so the other avatar becomes child 1
            // and draws in front; with one avatar both indexes are 1.
            reorderChild(1, (2- mDimen))
            // With two avatars this is slot 0, so the new child 1 is resized to full size and
            // faded to alpha 1.
            updateLocation((2-mDimen), true,avatarShowSize)
            // The next round starts mDelayTime later on the main thread, unless stopScroll() removes it
            // first.
            mHandler.postDelayed(restartAnimatorSet, mDelayTime)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    /**
     * 靠左边的头像，index = 1; 靠右边的头像，index = 0
     */
    private fun ava(index: Int): SimpleDraweeView {
        return getChildAt(index) as SimpleDraweeView
    }

    fun startScroll() {
        apply {
            ava(1).gone()
            ava(0).gone()
            // Both avatars stay gone unless the stop flag is set, as it is after stopScroll().
            if (!atomicBoolean.get()) {
                return@apply
            }
            if (images.size >= 1) {
                ava(1).visible()
                ava(1).loadSpecifiedSize(images[0],
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt(),
                ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt()))
                if (images.size >= 2) {
                    mDimen=2
                    ava(0).visible()
                    ava(0).loadSpecifiedSize(images[1],
                        ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt() * 0.8).toInt(),
                        ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, avatarShowSize.toFloat(),appDisplayMetrics)+0.5f).toInt() * 0.8).toInt())
                } else {
                    mDimen=1
                    ava(0).gone()
                }
                // Points at the last URL already shown, so the first round loads the next one: 1
                // with two or more images, 0 with one.
                lastImageIndex = mDimen -1
                startAnimator()
            }
        }
    }
}
