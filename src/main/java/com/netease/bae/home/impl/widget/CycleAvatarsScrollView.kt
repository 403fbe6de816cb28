/*
 * Stacks up to three avatar views at fixed horizontal offsets with fading alpha, and cycles a list
 * of images through them in a loop. setAvatarSize, reached through startScroll, loads the first
 * images and calls startCycle. startCycle animates every child one slot forward while the front
 * child fades out. When the front animation ends, its listener loads the next image into that
 * view, moves it to the back of avatarViewGroup and posts startCycle again a second later. The
 * paused flag is shared by stopScroll, the listener and setAvatarSize: it halts the loop and gates
 * any restart, so stopScroll must run before startScroll can begin a cycle.
 */
package com.netease.bae.home.impl.widget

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
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.dpF

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.LayoutRes4
import unnamed.ViewResourceIds
import unnamed.gone
import unnamed.loadSpecifiedSize
import unnamed.visible

class CycleAvatarsScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Animators of the current round for children 2, 1 and 0; only startCycle assigns them, so
     * stopScroll checks isInitialized before cancelling.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var animator2: AnimatorSet

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var animator1: AnimatorSet

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var animator0: AnimatorSet
    /**
     * Index into images of the image loaded most recently; the listener advances it modulo
     * images.size, so with 3 images it runs 2, 0, 1, 2.
     */
    private var currentIndex = 2
    /**
     * Either 2 or 3; 3 - visibleCount is the slot a recycled front view moves to: slot 0 when
     * three show, slot 1 when only two do, since child 0 is then gone.
     */
    private var visibleCount: Int = 2 //当前展示几个item

    /**
     * 40 dp rounded to whole pixels; at density 3 this is 120 + 0.5, truncated to 120.
     */
    private var avatarWidth: Int = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 40f, appDisplayMetrics)
            + 0.5f).toInt()
    private var avatarHeight: Int =(TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 40f,appDisplayMetrics)
            + 0.5f).toInt()
    private val images = ArrayList<String>()
    /**
     * Starts as a copy of images; swapAvatars swaps entries 0 and 1 when it holds two items,
     * otherwise entries from and to.
     */
    var finalImageList = ArrayList<String>()//交换后的images

    /**
     * Posted by the listener 1000 ms after each round ends; stopScroll removes it so no round
     * starts after a stop.
     */
    private val switchRunnable = Runnable {
        startCycle()
    }
    private val handler = Handler(Looper.getMainLooper())
    private val avatar1: CommonSimpleDraweeView by lazy {
        findViewById(ViewResourceIds.avatar1)
    }
    private val avatar2: CommonSimpleDraweeView by lazy {
        findViewById(ViewResourceIds.avatar2)
    }
    private val avatar3: CommonSimpleDraweeView by lazy {
        findViewById(ViewResourceIds.avatar3)
    }
    private val avatarViewGroup: ConstraintLayout by lazy {
        findViewById(ViewResourceIds.avatarViewGroup)
    }

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes4.biz_entry_avatars_scrollview,
            this,
            true
        )
        // Places children 0, 1 and 2 at 42, 26 and 10 dp with alpha 0.15, 0.5 and 1, which is the
        // layout at the start of each round.
        applyAvatarState(0, false)
        applyAvatarState(1, false)
        applyAvatarState(2, false)

    }

    /**
     * Starts false, so the first setAvatarSize call loads nothing until stopScroll has set it.
     */
    private val paused: AtomicBoolean = AtomicBoolean(false)

    /**
     * Moves child from to index to; with from 2 and to 0, the old children 0 and 1 shift up to 1
     * and 2, so the next round animates them one slot forward. Negative indices are ignored.
     */
    private fun swapAvatars(from: Int, to: Int) {
        if (from < 0 || to < 0) {
            return
        }
        val fromAvatar = avatarViewGroup.getChildAt(from)
        if (finalImageList.size == 2) {
            val t = finalImageList[0]
            finalImageList[0] = finalImageList[1]
            finalImageList[1] = t
        } else if (finalImageList.size > 2) {
            val t = finalImageList[from]
            finalImageList[from] = finalImageList[to]
            finalImageList[to] = t
        }
        avatarViewGroup.removeViewAt(from)
        avatarViewGroup.addView(fromAvatar, to)
        requestLayout()
        invalidate()
    }

    private fun setAvatarState(
        index: Int,
        marginStart: Float,
        alpha: Float,
        needAnimation: Boolean
    ) {
        // Returns without effect when no child exists at index.
        val avatarView = avatarViewGroup.getChildAt(index) ?: return
        // With animation the offset jumps at once and only alpha fades over 500 ms, so a recycled
        // view appears in its new slot and then fades in.
        if (needAnimation) {
            avatarView.translationX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginStart, appDisplayMetrics)
            avatarView.animate().alpha(alpha).setDuration(500).start()
        } else {
            avatarView.alpha = alpha
            avatarView.translationX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginStart, appDisplayMetrics)
        }
    }

    private fun applyAvatarState(
        index: Int, needAnimation: Boolean
    ) {
        // Any index outside 0..2 does nothing.
        when (index) {
            0 -> setAvatarState(0, 42f, 0.15f,  needAnimation,)
            1 -> setAvatarState(1, 26f, 0.5f, needAnimation)
            2 -> setAvatarState(2, 10f, 1f, needAnimation)
        }
    }

    /**
     * Clears paused first so the listener continues the loop; only animator2 carries the listener,
     * so the loop advances once per round.
     */
    private fun startCycle() {
        paused.set(false)
        animator2 = createAnimation(2, 10f, 0f, 1f, 0f, listener)
        animator1 = createAnimation(1, 26f, 10f, 0.5f, 1f, null)
        animator0 = createAnimation(0, 42f, 26f, 0.15f, 0.5f, null)
    }

    private fun createAnimation(
        index: Int,
        from: Float,
        to: Float,
        fromAlpha: Float,
        toAlpha: Float,
        listener: Animator.AnimatorListener?
    ): AnimatorSet {
        val avatarView = avatarViewGroup.getChildAt(index)
        val marginStartAnimator = ObjectAnimator.ofFloat(
            avatarView,
            "translationX",
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, from, appDisplayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, to, appDisplayMetrics)
        )
        val alphaAnimator = ObjectAnimator.ofFloat(
            avatarView,
            "alpha",
            fromAlpha,
            toAlpha
        )
        // Offset and alpha run together, linearly, for 500 ms, and the set starts before it is
        // returned.
        val animatorSet = AnimatorSet()
        animatorSet.duration = 500
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.playTogether(alphaAnimator, marginStartAnimator)
        if (listener != null) {
            animatorSet.addListener(listener)
        }
        animatorSet.start()
        return animatorSet
    }


    fun stopScroll() {
        // paused is set before cancelling because Animator.cancel also dispatches onAnimationEnd,
        // and the listener must then return early instead of recycling a view.
        paused.set(true)
        handler.removeCallbacks(switchRunnable)
        if (this::animator2.isInitialized) {
            animator2.let {
                it.cancel()
                it.removeListener(listener)
            }
        }
        if (this::animator1.isInitialized) {
            animator1.cancel()
        }
        if (this::animator0.isInitialized) {
            animator0.cancel()
        }
    }

    private val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (paused.get()) {
                return
            }
            // With 3 images and currentIndex 2, (2 + 1) % 3 = 0, so images[0] goes into the view
            // that has just faded out.
            currentIndex = (currentIndex + 1) % images.size
            // 2 位置的 SimpleDraweeView 载入下一张图
            getAvatarView(2).loadSpecifiedSize(images[currentIndex],
                avatarWidth, avatarHeight)

            // The faded front view (child 2) moves to the back slot and fades in there; the next
            // round starts one second later.
            swapAvatars(2, 3 - visibleCount)
            applyAvatarState(3 - visibleCount, true)
            handler.postDelayed(switchRunnable, 1000)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    /**
     * Copies the list into both images and finalImageList; it neither reloads views nor starts the
     * cycle, which is left to startScroll or setAvatarSize.
     */
    fun setImages(list: List<String>) {
        this.images.clear()
        this.finalImageList.clear()
        this.images.addAll(list)
        this.finalImageList.addAll(list)
    }


    fun setAvatarSize(width: Int, height: Int) {
        avatarWidth = width
        avatarHeight = height

        //先全部隐藏之后为了好控制显示哪几个位置的数据
        getAvatarView(2).gone()
        getAvatarView(1).gone()
        getAvatarView(0).gone()

        // Sizes are set on the views by id, so they apply whatever child order the swaps have
        // left.
        avatar1.layoutParams.width = avatarWidth
        avatar1.layoutParams.height = avatarHeight
        avatar2.layoutParams.width = avatarWidth
        avatar2.layoutParams.height = avatarHeight
        avatar3.layoutParams.width = avatarWidth
        avatar3.layoutParams.height = avatarHeight
        // Images load and the cycle starts only while paused is set, as after stopScroll(); startCycle
        // clears it, so a call during a running cycle only resizes and hides the avatars.
        if (!paused.get()) {
            return
        }

        // With two or more images a cycle runs; with one, only the front slot shows and nothing
        // animates; with none, all three stay hidden.
        if (images.size >= 2) {
            //初始先显示两个的数据
            getAvatarView(2).visible()
            getAvatarView(1).visible()
            getAvatarView(2).loadSpecifiedSize(images[0], avatarWidth, avatarHeight)
            getAvatarView(1).loadSpecifiedSize(images[1], avatarWidth, avatarHeight)
            //判断要不要显示第三个position的数据
            if (images.size >= 3) {
                visibleCount = 3 //现在同时显示了三个动画（三个item）
                getAvatarView(0).visible()
                getAvatarView(0).loadSpecifiedSize(images[2], avatarWidth, avatarHeight)
            } else {
                visibleCount = 2
                getAvatarView(0).gone()
            }
            // With 3 images visibleCount is 3 and currentIndex 2; with 2 images it is 1. In both
            // cases the first recycled view gets images[0].
            currentIndex = visibleCount - 1 //最后载入的图片下标
            startCycle()
        } else if (images.size == 1){
            applyAvatarState(2,false)
            getAvatarView(2).visible()
            getAvatarView(2).loadSpecifiedSize(images[0], avatarWidth, avatarHeight)
        }

    }

    /**
     * Starts the cycle at the current avatar size; call stopScroll first, as setAvatarSize needs.
     */
    fun startScroll() {
        setAvatarSize(avatarWidth, avatarHeight)
    }

    /**
     * Children are looked up by position, not id, so position 2 is the front slot after any number
     * of swaps; the cast requires every child to be a SimpleDraweeView.
     */
    private fun getAvatarView(pos: Int): SimpleDraweeView {
        return avatarViewGroup.getChildAt(pos) as SimpleDraweeView
    }

    companion object
}
