/*
 * Shows a recorded voice clip as a round play button with a progress bar, a rotating state icon
 * and a text label. setState runs a small state machine keyed by integer codes. Each code maps to
 * a show routine that swaps images and then starts or stops two animations: a ValueAnimator that
 * spins stateImage, and an AnimationDrawable on circleImage. sizeStyle picks the compact layout
 * (1) or the default one, and it also decides which animations run and which view takes play
 * clicks. Attaching to and detaching from the window call resume and pause, so the animations run
 * only while the view is in a window.
 */
package com.netease.bae.profile.person.voice

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.cloudmusic.utils.DimensionUtils

import unnamed.ProfileColorRes
import unnamed.ProfileDrawableRes
import unnamed.HeatUpSelector
import unnamed.ProfileStringRes
import unnamed.ProfileStyleableRes
import unnamed.ProfileIdRes
import unnamed.ProfileLayoutRes
import unnamed.AppLogger

class VoiceSignView : RelativeLayout {
    /**
     * Starts at -1, which matches no state code, so the first setState call with a valid code
     * always gets past the equality check.
     */
    private var currentState = -1
    private var duration = 0L
    /**
     * Kept so that showEnabledState can put the bar back after another state. showResetState sets
     * it back to 0.
     */
    private var progress = 0
    /**
     * Stays null until state 0 is shown in the default layout, which is why stopPlayAnimation
     * checks it first.
     */
    private var animationDrawable: AnimationDrawable? = null

    var url: String? = null

    /**
     * 1 selects the compact layout; any other value gets the default layout.
     */
    private var sizeStyle = 0

    private lateinit var progressBar: ProgressBar
    private lateinit var animator: ValueAnimator
    private lateinit var circleImage: ImageView
    private lateinit var stateImage: ImageView
    private lateinit var contentLayout: LinearLayout
    private lateinit var descView: AppCompatTextView

    constructor(context: Context, style: Int) : super(context) {
        sizeStyle = style
        initViews()
    }

    /**
     * Used for XML inflation; sizeStyle keeps its default of 0 when the attribute is absent or no
     * attribute set is given.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        if(attr != null) {
            val typedArray = context.obtainStyledAttributes(attr, ProfileStyleableRes.VoiceSignView, 0, 0)
            sizeStyle = typedArray.getInt(ProfileStyleableRes.VoiceSignView_sizeStyle, sizeStyle)
            typedArray.recycle()
        }
        initViews()
    }

    private fun initViews() {
        // The layout is inflated with attachToRoot set to true, so view is this layout itself and
        // the lookups below search its new children.
        val view = LayoutInflater.from(context).inflate(ProfileLayoutRes.biz_user_view_voice_sign, this, true)
        progressBar = view.findViewById(ProfileIdRes.progressBar)
        circleImage = view.findViewById(ProfileIdRes.imgCircle)
        stateImage = view.findViewById(ProfileIdRes.imgState)
        contentLayout = view.findViewById(ProfileIdRes.llyContent)
        descView = view.findViewById(ProfileIdRes.playDesc)
        // Makes one full turn (0 to 360 degrees) every 1000 ms and repeats linearly without end.
        // Each frame goes through updateRotation, which turns the icon only in state 2.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animator -> updateRotation(this@VoiceSignView, animator) }
        }
        // Must run after the lookups above, because both layout routines change those views.
        setSizeStyle(sizeStyle)
    }

    private fun applySmallLayout() {
        setBackgroundResource(ProfileColorRes.transparent)
        progressBar.visibility = View.VISIBLE
        // The casts require circleImage and stateImage to sit in a ConstraintLayout, and
        // contentLayout to be a direct child of this RelativeLayout.
        var lp = circleImage.layoutParams as ConstraintLayout.LayoutParams
        lp.height = DimensionUtils.dpToPx(36f)
        lp.width = DimensionUtils.dpToPx(36f)
        circleImage.layoutParams = lp
        lp = stateImage.layoutParams as ConstraintLayout.LayoutParams
        lp.height = DimensionUtils.dpToPx(36f)
        lp.width = DimensionUtils.dpToPx(36f)
        stateImage.layoutParams = lp
        val cp = contentLayout.layoutParams as LayoutParams
        cp.width = LayoutParams.MATCH_PARENT
        cp.height = LayoutParams.WRAP_CONTENT
        contentLayout.layoutParams = cp
        val dlp = descView.layoutParams as LinearLayout.LayoutParams
        dlp.width = DimensionUtils.dpToPx(24f)
        dlp.marginEnd = 0
        descView.layoutParams = dlp
        descView.textSize = 12f
        descView.setTextColor(resources.getColor(ProfileColorRes.color_282828))
    }

    private fun applyDefaultLayout() {
        setBackgroundResource(HeatUpSelector.select(ProfileDrawableRes.biz_user_bg_play_audio, ProfileDrawableRes.biz_similar_user_bg_play_audio))
        // The padding is 3 or 0 dp, whichever HeatUpSelector.select returns, and it is applied
        // equally on all four sides.
        DimensionUtils.dpToPx(HeatUpSelector.select(3f, 0f)).let {
            setPadding(it, it, it, it)
        }
        // The default layout hides the progress bar, so setProgress shows there only through the
        // label text.
        progressBar.visibility = View.GONE
        var lp = circleImage.layoutParams as ConstraintLayout.LayoutParams
        lp.height = DimensionUtils.dpToPx(HeatUpSelector.select(26f, 24f))
        lp.width = DimensionUtils.dpToPx(HeatUpSelector.select(26f, 24f))
        circleImage.layoutParams = lp
        lp = stateImage.layoutParams as ConstraintLayout.LayoutParams
        lp.height = DimensionUtils.dpToPx(HeatUpSelector.select(26f, 24f))
        lp.width = DimensionUtils.dpToPx(HeatUpSelector.select(26f, 24f))
        stateImage.layoutParams = lp
        descView.textSize = HeatUpSelector.select(16f, 12f)
        descView.setTextColor(resources.getColor(ProfileColorRes.white))
    }

    private fun showDisabledState() {
        progressBar.progress = 0
        progressBar.progressDrawable = resources.getDrawable(ProfileDrawableRes.biz_user_voice_sign_progress_large_disable)
        // The compact style shows a zero duration, while the default style shows the record label.
        if (sizeStyle == 1) {
            circleImage.setImageResource(ProfileDrawableRes.biz_user_audio_disable)
            descView.text = String.format(resources.getString(ProfileStringRes.profile_add_voice_sign_duration), "0")
        } else {
            circleImage.setImageResource(HeatUpSelector.select(ProfileDrawableRes.biz_user_disable_small, ProfileDrawableRes.biz_similar_user_disable_small))
            descView.text = resources.getString(ProfileStringRes.mineProfile_record)
        }

        stateImage.visibility = View.INVISIBLE
        stopRotation()
        stopPlayAnimation()
    }

    private fun showEnabledState() {
        progressBar.progressDrawable = resources.getDrawable(ProfileDrawableRes.biz_user_voice_sign_progress_large_enable)
        // Restores the progress saved by setProgress rather than starting the bar from zero.
        progressBar.progress = progress
        circleImage.setImageResource(ProfileDrawableRes.biz_user_voice_sign_bg_play)
        stateImage.visibility = View.VISIBLE
        startRotation()
        stopPlayAnimation()
    }

    /**
     * Unlike showResetState, this keeps the current progress and label text.
     */
    private fun showStopState() {
        progressBar.progressDrawable = resources.getDrawable(ProfileDrawableRes.biz_user_voice_sign_progress_large_enable)
        circleImage.setImageResource(HeatUpSelector.select(ProfileDrawableRes.biz_user_audio_stop, ProfileDrawableRes.biz_similar_user_audio_stop))
        stateImage.visibility = View.INVISIBLE
        stopRotation()
        stopPlayAnimation()
    }

    private fun showResetState() {
        progressBar.progressDrawable = resources.getDrawable(ProfileDrawableRes.biz_user_voice_sign_progress_large_enable)
        // Clears both the saved value and the bar, and puts the label back to the full duration.
        progress = 0
        progressBar.progress = progress
        descView.text = resources.getString(ProfileStringRes.profile_add_voice_sign_duration, duration.toString())
        circleImage.setImageResource(HeatUpSelector.select(ProfileDrawableRes.biz_user_audio_stop, ProfileDrawableRes.biz_similar_user_audio_stop))
        stateImage.visibility = View.INVISIBLE
        stopRotation()
        stopPlayAnimation()
    }

    private fun showPlayState() {
        // A static image is set first; in the default layout startPlayAnimation then swaps it for
        // the animated drawable.
        circleImage.setImageResource(ProfileDrawableRes.biz_user_large_play)
        stateImage.visibility = View.INVISIBLE
        stopRotation()
        startPlayAnimation()
    }

    private fun startRotation() {
        // Checking the state keeps resume from spinning the icon outside state 2; setState assigns
        // currentState before the show routines call this.
        if (currentState == 2) {
            animator.start()
        }
    }

    private fun startPlayAnimation() {
        // The compact style never uses the frame animation.
        if (sizeStyle == 1) return
        if(currentState == 0) {
            circleImage.setImageResource(HeatUpSelector.select(ProfileDrawableRes.biz_user_audio_play, ProfileDrawableRes.biz_similar_user_audio_play))
            animationDrawable = circleImage.drawable as AnimationDrawable
            animationDrawable!!.start()
        }
    }

    private fun stopRotation() {
        animator.cancel()
        // Resets the angle so the icon rests upright instead of freezing partway through a turn.
        stateImage.rotation = 0f
    }

    private fun stopPlayAnimation() {
        if (sizeStyle == 1) return
        if (animationDrawable != null) {
            animationDrawable!!.stop()
        }
    }

    /**
     * Can be called in any state, because each starter does nothing unless its own state is
     * current.
     */
    fun resume() {
        startRotation()
        startPlayAnimation()
    }

    fun pause() {
        stopRotation()
        stopPlayAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    fun setDuration(duration: Long) {
        this.duration = duration
        // The duration is put into the string resource as its decimal text.
        descView.text = resources.getString(ProfileStringRes.profile_add_voice_sign_duration, duration.toString())
    }

    fun setOnClickPlayListener(listener: OnClickListener?) {
        // In the default style the whole view takes play clicks; in the compact style only the
        // circle image does.
        if (sizeStyle == 0) {
            this.setOnClickListener(listener)
        } else {
            circleImage.setOnClickListener(listener)
        }
    }

    fun setOnClickEditListener(listener: OnClickListener?) {
        // Always set on the view itself, so in the default style it replaces a listener set by
        // setOnClickPlayListener.
        this.setOnClickListener(listener)
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        progressBar.progress = progress
        // Only the default style turns progress into remaining time. Values above 100 update the
        // bar but leave the label unchanged.
        if (sizeStyle == 0) {
            if (progress <= 100) {
                // Long arithmetic that truncates: duration 60 at progress 25 gives 60*75/100 = 45,
                // and duration 10 at progress 33 gives 670/100 = 6.
                val restDuration = duration * (100 - progress) / 100
                descView.text = resources.getString(ProfileStringRes.profile_add_voice_sign_duration, restDuration.toString())
            }
        }
    }

    /**
     * Switching styles sets layout and colours only; the current state's images are not reapplied.
     */
    fun setSizeStyle(sizeStyle: Int) {
        this.sizeStyle = sizeStyle
        if (sizeStyle == 1) {
            applySmallLayout()
        } else {
            applyDefaultLayout()
        }
    }

    fun setState(state: Int) {
        // Asking for the same state again returns early, so its show routine does not run twice.
        if (currentState == state) return
        // Every state except the disabled one (3) needs a voice url
        if (state != 3 && url == null) return
        // A code outside 0 to 4 that gets past the checks is still stored, but no branch below
        // matches it, so the view does not change.
        currentState = state
        AppLogger.log("jsmith", currentState.toString())
        when (currentState) {
            0 -> {
                showPlayState()
            }
            3 -> {
                showDisabledState()
            }
            4 -> {
                showStopState()
            }
            2 -> {
                showEnabledState()
            }
            1 -> {
                showResetState()
            }
        }
    }

    fun setDesc(desc: String?) {
        descView.text = desc
    }

    fun getState(): Int {
        // Returns -1 until setState first accepts a state.
        return currentState
    }

    companion object {
        /**
         * The listener hands the view in explicitly. The state is checked on every frame, so any
         * frame that arrives outside state 2 does not move the icon.
         */
        private fun updateRotation(voiceSign: VoiceSignView, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            if (voiceSign.currentState == 2) {
                voiceSign.stateImage?.rotation = value
            }
        }
    }
}
