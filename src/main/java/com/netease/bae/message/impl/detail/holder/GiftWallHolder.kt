/*
 * Shows a gift-wall entrance that cycles through gift icons: each icon slides in, holds, fades
 * out, then the next one loads. After the last icon the avatar container flips over to the close
 * button, and five seconds later the cycle restarts, either by flipping back, by reloading icons,
 * or by replaying a single clicked icon. The four animators are chained only through their end
 * listeners and the shared fields iconIndex, icons, singleIcon and messageArrived, so changing one
 * listener changes the whole loop. Timings and sessionType sit in the companion object and are
 * shared by every instance.
 */
package com.netease.bae.message.impl.detail.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.AvatarFrameBinding
import com.netease.bae.message.impl.detail.GiftWallViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.gift.impl.meta.GiftWallIcon
import unnamed.ActionEvent
import unnamed.LayoutIds2
import unnamed.ViewGroupHolder
import unnamed.PagePluginBase
import unnamed.ServiceFacade
import unnamed.showOrHide

class GiftWallHolder(
    activity: FragmentActivity,
    locator: ViewGroupHolder<*>,
    val source : Int
) : PagePluginBase<AvatarFrameBinding, List<GiftWallIcon>>(
    activity, locator, source
) {

    private var iconIndex = 0

    private var profile: Profile? = null

    private var messageArrived = false

    private var singleIcon = false

    private var icons: List<GiftWallIcon> = emptyList()

    /**
     * Saturation 0 turns the avatar grayscale; it is applied to icons whose light flag is false.
     */
    private val GRAU_MATRIX by lazy {
        val cm = ColorMatrix()
        cm.setSaturation(0f)
        ColorMatrixColorFilter(cm)
    }

    companion object {

        /**
         * These are companion vars, not per-instance values, so onPageHide raising loopDelay to
         * 2000 slows every holder, and onQueryChanged changes sessionType for all of them.
         */
        private var iconStartDelay = 300L
        private var loopDelay = 800L
        private var slideDuration = 300L
        private var fadeOutDuration = 200L

        private var flipDuration = 200L
        private var secondFlipDuration = 200L

        private var sessionType = "P2P"

    }

    /**
     * Clears single-icon mode and re-shows the view; icons load five seconds later through
     * loadIconsRunnable, which does nothing if the view is hidden by then.
     */
    override fun onProfileChanged(user: Profile) {
        super.onProfileChanged(user)

        profile = user

        singleIcon = false

        if (isShowing()) {
            showOrHide(false)
        }
        render(null)
        showOrHide(true)

        taskHandler().postDelayed(loadIconsRunnable, 5000L)

    }

    override fun onPageHide() {
        loopDelay = 2000L
    }

    /**
     * Hiding before cancelAnimations also makes the pending runnables that check isShowing a
     * no-op. cancelAnimations nulls the animators, so every later start call does nothing until
     * onBindingCreated builds them again.
     */
    override fun onPageShow() {
        super.onPageShow()
        showOrHide(false)
        cancelAnimations()
    }

    /**
     * Replaces the list with one lit icon; in single-icon mode postNextStep always re-posts
     * startFlipRunnable, so this icon replays every cycle.
     */
    override fun onIconClick(iconUrl: String, user: Profile) {
        super.onIconClick(iconUrl, user)

        profile = user

        singleIcon = true

        if (isShowing()) {
            showOrHide(false)
        }
        showOrHide(true)

        icons = listOf(GiftWallIcon(iconUrl, true))
        taskHandler().postDelayed(startFlipRunnable, 5000L)

    }

    override fun onQueryChanged(query: String?) {
        super.onQueryChanged(query)
        // A null query keeps the previous session type.
        if (query != null) {
            sessionType = query
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.message_detail_gift_wall_enterance
    }

    override fun onBindingCreated(binding: AvatarFrameBinding) {
        super.onBindingCreated(binding)

        // The slide and fade animators must exist before the flip ones run, because the second
        // flip's end listener starts showCurrentIcon, which relies on them.
        initFadeAnimator()
        initSlideAnimator()
        initFlipAnimator()
        initSecondFlipAnimator()

        binding.rootLayout.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->

            val dstArray = intArrayOf(0, 0)
            binding.rootLayout.getLocationOnScreen(dstArray)

            // Source 1 publishes the full on-screen position, source 2 keeps x but fixes y at 8
            // dp, and any other source clears the position.
            getViewModel().giftPosition.value = when (source) {
                1 -> Point(dstArray[0], dstArray[1])
                2 -> Point(dstArray[0], dp(8))
                else -> null
            }

        }

        getViewModel().giftMessage.observeWithNoStick(lifecycleOwner()) {
            // Only sets a flag; the reload it causes happens at the next postNextStep, after the
            // current flip finishes.
            messageArrived = true
        }

        // Source 1002 gets no click handler at all.
        if (source != 1002) {
            binding.rootLayout.setOnClickListener {
                var userId: String? = null
                if (source == 1000) {
                    ActionEvent.click().doLog {
                        setMspm("26.P57.S000.M000.K336.20986")
                    }
                    userId = profile?.userId
                } else {
                    ActionEvent.click().doLog {
                        setMspm("26.P17.S000.M000.K174.13112")
                        appendBIResource(resourceId = getViewModel().profile.value?.accId, resourceType = "accid")
                        // userId is assigned inside the logging block, so it is set only when that
                        // block runs.
                        userId = getViewModel().profile.value?.userId
                    }
                }

                // A null userId becomes an empty targetUserId. Status is "other" only for PARTY
                // sessions, otherwise "both".
                val webUrl = Uri.parse(H5Config["h5_giftWall"]).buildUpon()
                    .appendQueryParameter("targetUserId", userId.orEmpty())
                    .appendQueryParameter("sessionId", getViewModel().profile.value?.accId)
                    .appendQueryParameter("status", if (sessionType == "PARTY") "other" else "both")
                    .build().toString()
                KRouter.routeInternal(binding.rootLayout.context, webUrl)
            }
        }
    }

    override fun onUnbind(binding: AvatarFrameBinding) {
        super.onUnbind(binding)
        cancelAnimations()
    }

    /**
     * Scoped to the activity, so holders in the same activity share one view model; setState runs
     * once per holder on first access.
     */
    private val wallViewModel by lazy { ViewModelProvider(activity).get(GiftWallViewModel::class.java).apply {
        setState(source)
    } }

    private fun getViewModel() : GiftWallViewModel {
        return wallViewModel
    }

    private fun cancelAnimations(){

        slideAnimator?.removeListener(slideEndListener)
        slideAnimator?.end()

        fadeOutAnimator?.removeListener(fadeEndListener)
        fadeOutAnimator?.end()

        flipAnimator?.removeListener(flipEndListener)
        flipAnimator?.end()

        secondFlipAnimator?.removeListener(secondFlipEndListener)
        secondFlipAnimator?.end()

        slideAnimator = null
        fadeOutAnimator = null
        flipAnimator = null
        secondFlipAnimator = null

        taskHandler().removeCallbacks(flipRunnable)
        taskHandler().removeCallbacks(loadIconsRunnable)
        taskHandler().removeCallbacks(startFlipRunnable)

    }

    private var slideAnimator : ObjectAnimator? = null

    private var fadeOutAnimator : ObjectAnimator? = null

    private var flipAnimator : AnimatorSet? = null

    private var secondFlipAnimator : AnimatorSet? = null

    private val slideEndListener = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            // Delaying the fade by loopDelay is how long each icon stays fully visible.
            fadeOutAnimator?.startDelay = loopDelay
            fadeOutAnimator?.start()
        }
    }

    private val fadeEndListener = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            // Moving past the end of the list is handled in showCurrentIcon, which resets the
            // index and flips.
            iconIndex ++
            showCurrentIcon()
        }
    }

    private val flipEndListener = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            postNextStep()
        }
    }

    private val secondFlipEndListener = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator) {
            // Restarting from the first icon after the container flips back into view.
            iconIndex = 0
            showCurrentIcon()
        }
    }

    private val flipRunnable = Runnable {

        // Skips the flip back when no icons were ever loaded, which stops the loop.
        if (icons.isNotEmpty()) {
            secondFlipAnimator?.start()
        }

    }

    private val loadIconsRunnable = Runnable { this.loadIcons() }

    private val startFlipRunnable = Runnable {

        if (!isShowing()) {
            return@Runnable
        }

        secondFlipAnimator?.start()

    }

    init {
        // sources 1000 and 1002 do not follow profile updates
        getViewModel().profile.observe(activity) {
            // Null profiles are ignored; the observer is tied to the activity lifecycle, not the
            // view binding.
            if (it != null && source != 1000 && source != 1002) {
                onProfileChanged(it)
            }
        }
    }

    private fun createFlipAnimator(
        oldV: View?,
        newV: View?,
        time: Long
    ) : AnimatorSet {

        // The old view turns edge-on to -90 degrees, the views swap visibility at that point, then
        // the new view turns from 90 back to 0. The animations run one after the other, so with
        // flipDuration 200 a flip takes 400 ms.
        val oldAni = ObjectAnimator.ofFloat(oldV, "rotationY", 0.0f, -90.0f)
        val newAni = ObjectAnimator.ofFloat(newV,"rotationY", 90.0f, 0.0f)

        oldAni.duration = time
        newAni.duration = time

        // The tension of 2 makes the new face swing past flat before settling.
        newAni.interpolator = OvershootInterpolator(2f)

        oldAni.addListener(object : AnimatorListenerAdapter(){

            override fun onAnimationEnd(animation: Animator) {
                oldV?.visibility = View.GONE
                newV?.visibility = View.VISIBLE
            }

        })

        val set = AnimatorSet()

        set.playSequentially(oldAni, newAni)

        return set

    }

    private fun initSlideAnimator() {
        // The null check keeps an existing animator and its listener from being replaced or added
        // twice.
        if (slideAnimator == null){
            // The icon moves 10 px in from the left while fading in.
            val src = PropertyValuesHolder.ofFloat("translationX", -10f, 0f)
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            slideAnimator = ObjectAnimator.ofPropertyValuesHolder(
                getBinding()?.avatarImage,
                src,
                alpha
            ).apply {
                this.duration = GiftWallHolder.slideDuration
                addListener(slideEndListener)
            }
        }
    }

    private fun initFadeAnimator() {
        if (fadeOutAnimator == null){
            fadeOutAnimator = ObjectAnimator.ofFloat(getBinding()?.avatarImage, "alpha", 1f, 0f).apply {
                this.duration = GiftWallHolder.fadeOutDuration
                addListener(fadeEndListener)
            }
        }
    }

    private fun initFlipAnimator() {
        if (flipAnimator == null){
            flipAnimator = createFlipAnimator(
                getBinding()?.container,
                getBinding()?.closeButton,
                GiftWallHolder.flipDuration
            ).apply {
                this.addListener(flipEndListener)
            }
        }
    }

    private fun initSecondFlipAnimator() {
        if (secondFlipAnimator == null){
            secondFlipAnimator = createFlipAnimator(
                getBinding()?.closeButton,
                getBinding()?.container,
                GiftWallHolder.secondFlipDuration
            ).apply {
                this.addListener(secondFlipEndListener)
            }
        }
    }

    private fun postNextStep(){
        // Single-icon mode takes priority over a pending message, and a message takes priority
        // over simply flipping back. All three wait 5000 ms.
        taskHandler().postDelayed(if (singleIcon){
            startFlipRunnable
        } else if (messageArrived){
            loadIconsRunnable
        } else {
            flipRunnable
        }, 5000)
    }

    private fun showCurrentIcon(){

        // With default timings each icon takes 300 ms delay, 300 ms slide, 800 ms hold and 200 ms
        // fade, about 1.6 s. For three icons, indexes 0, 1 and 2 are shown, then index 3 triggers
        // the flip.
        if (iconIndex < icons.size){
            getBinding()?.let {
                val icon = icons[iconIndex]
                // The image is loaded before the filter is set. The slide then restarts from alpha
                // 0, hiding the load.
                ServiceFacade.getService(IImage::class.java).loadImage(getBinding()?.avatarImage, icon.url)
                it.avatarImage.colorFilter = if (icon.light){
                    null
                } else {
                    GRAU_MATRIX
                }
                slideAnimator?.startDelay = GiftWallHolder.iconStartDelay
                slideAnimator?.start()
            }
        } else{
            iconIndex = 0
            flipAnimator?.start()
        }

    }

    private fun loadIcons(){

        if (!isShowing()) {
            return
        }

        val p = profile

        if (p != null) {
            // Cleared before loading, so a message that arrives during the load schedules another
            // reload.
            messageArrived = false
            getViewModel().dataSource.load(p.userId).observeDefault(lifecycleOwner(), true, false) { _, data ->
                if (data.isNotEmpty() && isShowing()){
                    this.icons = data
                    secondFlipAnimator?.start()
                }
            }
        }

    }

}
