/*
 * Shows an intimacy badge: a wave-filled heart with the formatted intimacy value, and a wheel icon
 * with the next-stage reward text. Each IntimacyData from the activity-scoped
 * MessageDetailViewModel sets the wave level and texts. When a reward exists, a main-thread
 * handler alternates heart and wheel every 5 seconds using paired rotationY animators; otherwise
 * the heart stays. Taps on the badge open the intimacy web page with mask flags from
 * MaskMatchViewModel2, and avatar taps route to profile pages. Binding setup must come before
 * animator creation and observation, and onUnbind cancels the wave, the animators and pending
 * toggles.
 */
package com.netease.bae.message.impl.detail.holder

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ItemIntimacyWaveBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel2
import com.netease.bae.message.impl.detail.repo.IntimacyData
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.IntimacyConfig
import unnamed.LayoutIds2
import unnamed.Logger3
import unnamed.ProfileSource
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.StringResources3
import unnamed.ViewGroupHolder
import unnamed.ViewIds3
import unnamed.WaveAnimator
import unnamed.gone
import unnamed.showOrHide
import unnamed.visible

class IntimacyPlugin(
    private val host: MessageDetailFragment,
    locator: ViewGroupHolder<*>
) : PluginHolder<ItemIntimacyWaveBinding, String>(locator, host) {

    /**
     * All three view models are scoped to the host's activity, so this plugin shares their state
     * with the fragment and any other holder on the same activity.
     */
    private val profileViewModel by lazy {
        ViewModelProvider(host.requireActivity())[MessageDetailViewModel2::class.java]
    }
    private val maskViewModel by lazy {
        ViewModelProvider(host.requireActivity())[MaskMatchViewModel2::class.java]
    }
    private val intimacyViewModel by lazy {
        ViewModelProvider(host.requireActivity())[MessageDetailViewModel::class.java]
    }

    /**
     * Created in initAnimators, where each hide/show pair turns one view edge-on and back;
     * showHeart and showWheel dereference them with !!, so they need initAnimators to have run
     * with a binding present.
     */
    private var heartHideAnimator: ObjectAnimator? = null
    private var heartShowAnimator: ObjectAnimator? = null
    private var wheelHideAnimator: ObjectAnimator? = null
    private var wheelShowAnimator: ObjectAnimator? = null

    /**
     * Wraps binding.waveView and is set in setupBinding; before that it is null, so setLevel calls
     * are skipped.
     */
    private var waveProgress: WaveAnimator? = null

    override fun getLayoutId(): Int = LayoutIds2.message_intimacy_item

    /**
     * setupBinding and initAnimators must run before observing, because LiveData can deliver its
     * current value as soon as the owner is active, and that value drives waveProgress and the
     * animators.
     */
    override fun onBindingCreated(binding: ItemIntimacyWaveBinding) {
        super.onBindingCreated(binding)
        setupBinding(binding)
        initAnimators()
        intimacyViewModel.currentIntimacy.observe(host.viewLifecycleOwner) {
            onIntimacyDataChanged(it)
        }
        MessageDetailLoadMonitor.markHeadLoaded("single")
    }

    /**
     * Listeners are stripped before each animator is cancelled, and every pending toggle is
     * dropped, so nothing swaps views after teardown.
     */
    override fun onUnbind(binding: ItemIntimacyWaveBinding) {
        super.onUnbind(binding)
        Logger3.e("IntimacyPlugin", "on view destroy")
        waveProgress?.cancel()
        cancelAnimator(heartHideAnimator)
        cancelAnimator(heartShowAnimator)
        cancelAnimator(wheelHideAnimator)
        cancelAnimator(wheelShowAnimator)
        cancelToggle()
    }

    private fun setupBinding(binding: ItemIntimacyWaveBinding) {
        waveProgress = WaveAnimator(binding.waveView)
        binding.clickListener = clickListener
        binding.profile = Session.profile
        binding.detailViewModel = profileViewModel
    }

    /**
     * Main-thread handler used only for the 5-second toggle; cancelToggle clears every message on
     * it.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val clickListener = View.OnClickListener { onViewClick(it) }

    /**
     * toggleView reschedules itself, so once posted this repeats every 5 s until cancelToggle
     * runs.
     */
    private val toggleRunnable = Runnable {
        toggleView()
    }

    /**
     * Null emissions are ignored, so the badge keeps whatever it last showed.
     */
    private fun onIntimacyDataChanged(intimacy: IntimacyData?) {
        if (intimacy != null) {
            updateIntimacy(intimacy)
        }

    }

    /**
     * The level is integer division before toFloat: newIntimacy 250 and nextStageAcquire 1000 give
     * 250*100/1000 = 25f, and 255 also gives 25f. The 999999900 cap is applied after the level is
     * computed and affects only the displayed text.
     */
    private fun updateIntimacy(intimacy: IntimacyData?) {
        if (intimacy == null) {
            showOrHide(false)
            return
        }
        var intimacyValue = intimacy.newIntimacy
        val nextStageAcquire = intimacy.nextStageAcquire
        if (intimacyValue != null && intimacyValue > 0 && nextStageAcquire != null && nextStageAcquire > 0) {
            val level = (intimacyValue * 100 / nextStageAcquire).toFloat()
            waveProgress?.setLevel(level)
            if (intimacyValue > 999999900L) {
                intimacyValue = 999999900L
            }
        }
        // Null, zero or negative intimacy leaves nameText unchanged.
        if (intimacyValue != null && intimacyValue > 0) {
            binding?.nameText?.apply {
                visible()
                text = IntimacyConfig.formatIntimacy(intimacyValue)
            }
        }
        // With no next stage name the wave is forced full, overriding the level computed above.
        if (TextUtils.isEmpty(intimacy.nextStageName)) {
            waveProgress?.setLevel(100f)
        }
        // Without reward text the heart is pinned and any pending toggle dropped; with it, the
        // reward fills timeText and the 5 s alternation starts or restarts.
        if (TextUtils.isEmpty(intimacy.nextStageReward)) {
            Logger3.e("IntimacyPlugin", "switch to heart")
            showHeart()
            cancelToggle()

        } else {
            if (!TextUtils.isEmpty(intimacy.nextStageReward)) {
                binding?.timeText?.text = intimacy.nextStageReward
            } else {
                binding?.timeText?.text = ""
            }
            scheduleToggle()
        }
        bindClickListeners(intimacy)
    }

    /**
     * Listeners are replaced on every update so the lambdas capture the latest IntimacyData and
     * its target user id.
     */
    private fun bindClickListeners(intimacy: IntimacyData) {
        binding?.apply {
            frame.setOnClickListener { v -> onPrimaryClick(intimacy, v) }
            iconImage.setOnClickListener { v -> onSecondaryClick(intimacy, v) }
        }
    }

    private fun onViewClick(v: View) {
        when (v.id) {
            ViewIds3.userIcon -> {
                val profile = profileViewModel.profileData.value ?: return
                val ableChat = profileViewModel.isChatAllowed()
                val canTargetUncover = profileViewModel.ownAvatarData.value
                // Chat allowed with ownAvatarData false or null blocks the peer's profile with a
                // toast; every other case opens profile/detail.
                if (ableChat && canTargetUncover != true) {
                    //未开启交换头像，不可进入他人详情
                    ToastHelper.showToast(StringResources3.message_profileMaskedTip)
                } else {
                    val request = RouteRequest(host.requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail")))
                    request.putExtra("userId", profile.userId)
                    request.putExtra("profile", profileViewModel.findUserBase())
                    // In match mode profile_source tells the page whether the avatar is uncovered;
                    // a null ownAvatarData adds no source.
                    if (host.isMatch()) {
                        val own = profileViewModel.ownAvatarData.value
                        own?.let {
                            request.putExtra("profile_source", if (own) ProfileSource.MaskUncovered.value else ProfileSource.MaskCovered.value)
                        }
                    }
                    KRouter.route(request)
                }
            }
            // Opens the current user's own profile; nothing happens without a session profile or
            // user id.
            ViewIds3.myIcon -> {
                val session: Session = Session
                val profile = session.profile

                if (profile != null) {
                    val userId = profile.userId

                    if (userId != null) {
                        val request = RouteRequest(host.requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail")))
                        request.putExtra("userId", userId)
                        request.putExtra("profile", session.profile?.userBase)
                        KRouter.route(request)
                    }
                }
            }
        }
    }

    private fun openIntimacyPage(context: Context, intimacyType: Int, userId: String) {
        val uriRequest = UriRequest(context, getIntimacyUrl(intimacyType, userId))
        KRouter.route(uriRequest)
    }

    /**
     * Example: type 1, user 42, self-uncover allowed and target-uncover not gives the mapped URL
     * followed by &intimacyType=1&userId=42&selfShowPartyAvatar=1&friendShowPartyAvatar=0.
     */
    private fun getIntimacyUrl(intimacyType: Int, userId: String): String {
        return WebUrlResolver.resolveMappedUrl("rn_intimacy") +
                "&intimacyType=$intimacyType&userId=$userId" +
                "&selfShowPartyAvatar=" + (if (maskViewModel.canSelfUncover()) 1 else 0) +
                "&friendShowPartyAvatar=" + (if (maskViewModel.canTargetUncover()) 1 else 0)
    }

    /**
     * The heart frame opens the page with intimacyType 1, the wheel icon with 0.
     */
    private fun onPrimaryClick(intimacy: IntimacyData, v: View) {
        openIntimacyPage(v.context, 1, intimacy.targetUserId.toString())
    }

    private fun onSecondaryClick(intimacy: IntimacyData, v: View) {
        openIntimacyPage(v.context, 0, intimacy.targetUserId.toString())
    }

    /**
     * Each hide animator gets a ViewSwapListener holding the view it turns away, the other view
     * and that other view's show animator. Without a binding all four stay null.
     */
    private fun initAnimators() {
        binding?.let {
            heartHideAnimator = ObjectAnimator.ofFloat(it.waveView, "rotationY", 0f, 90f)
            heartShowAnimator = ObjectAnimator.ofFloat(it.waveView, "rotationY", 90f, 0f)
            wheelHideAnimator = ObjectAnimator.ofFloat(it.iconImage, "rotationY", 0f, -90f)
            wheelShowAnimator = ObjectAnimator.ofFloat(it.iconImage, "rotationY", -90f, 0f)


            heartHideAnimator?.duration = 300
            heartShowAnimator?.duration = 300
            wheelHideAnimator?.duration = 300
            wheelShowAnimator?.duration = 300
            heartHideAnimator?.addListener(ViewSwapListener(it.waveView, it.iconImage, wheelShowAnimator!!))
            wheelHideAnimator?.addListener(ViewSwapListener(it.iconImage, it.waveView, heartShowAnimator!!))
        }
    }

    /**
     * Listeners go first because Android also reports end on cancel, and no listener should see
     * that.
     */
    fun cancelAnimator(animator: ObjectAnimator?) {
        if (animator != null) {
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    /**
     * isShown also requires every ancestor visible. The wheel animation starts while visibility
     * flips at once to heart views.
     */
    private fun showHeart() {
        if (binding?.frame?.isShown == true) {
            return
        }
        Logger3.e("IntimacyPlugin", "switch to heart")
        wheelHideAnimator!!.start()
        binding?.apply {
            frame.visible()
            nameText.visible()
            iconImage.gone()
            timeText.gone()
        }
    }

    /**
     * Mirrors showHeart, but with no already-shown check.
     */
    private fun showWheel() {
        Logger3.e("IntimacyPlugin", "switch to wheel")
        heartHideAnimator!!.start()
        binding?.apply {
            frame.gone()
            nameText.gone()
            iconImage.visible()
            timeText.visible()
        }
        if (!isToggleEnabled) {
            return
        }
    }

    /**
     * Chooses by frame.isShown, so while the badge itself is hidden every tick takes the showHeart
     * path.
     */
    private fun toggleView() {
        cancelToggle()
        if (binding?.frame?.isShown == true) {
            Logger3.e("IntimacyPlugin", "switch to wheel")
            showWheel()
        } else {
            Logger3.e("IntimacyPlugin", "switch to heart")
            showHeart()
        }
        scheduleToggle()
    }

    /**
     * Clearing first keeps at most one pending toggle, so repeated updates do not stack timers.
     */
    private fun scheduleToggle() {
        cancelToggle()
        handler.postDelayed(toggleRunnable, 5000)
    }

    private fun cancelToggle() {
        // The null-token call removes every callback and message on this handler, including the
        // runnable removed just above.
        handler.removeCallbacks(toggleRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    private val isToggleEnabled: Boolean
        get() = true

    companion object {
    }
}
