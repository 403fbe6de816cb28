/*
 * Drives a small party-room banner on a chat screen through a timed animation. An observer on an
 * activity-scoped LivingUserViewModel shows or hides the banner from the room state. onBind loads
 * the animated images and schedules two delayed steps. At 2s, startNameScroll slides the info row
 * by 123dp, and lightAnimatorListener then starts the marquee and a 5000 ms progress bar. At 9s,
 * showPartyingState slides the row back. A tap routes to the room and logs a click, and
 * impressions are logged on visibility and when the scroll starts.
 */
package com.netease.bae.message.impl.detail.holder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.drawable.Animatable
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.ui.BindingAdapters
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.GiftBannerBinding
import com.netease.bae.message.impl.detail.repo.LivingUserViewModel
import com.netease.bae.message.impl.detail.repo.UserInLivingInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.ActionEvent
import unnamed.BaseControllerListener
import unnamed.LayoutIds2
import unnamed.RouterConst
import unnamed.RtlUtils
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.ViewHost

class LivingPartyHolder(
    val host: Fragment, locator: ViewHost
) : PluginBase<GiftBannerBinding, Any>(locator, host) {

    /**
     * Last animated drawable reported by loadAnimatedImage2; every load through that helper
     * overwrites it, so it refers to whichever image finished last.
     */
    private var lightDrawable : AnimatedDrawable2? = null

    /**
     * Scoped to the host's activity, so this instance and its LiveData are shared with anything
     * else in that activity that asks for LivingUserViewModel; being lazy, it is first created in
     * init.
     */
    private val roomViewModel by lazy {
        ViewModelProvider(host.requireActivity()).get(LivingUserViewModel::class.java)
    }

    /**
     * Most recent slide animator: the forward one carries lightAnimatorListener and the return one
     * has no listener; onUnbind acts on whichever is current.
     */
    private var currentAnimator: Animator? = null

    private val flashUrl = "https://cdn.example/party/flash.webp"
    private val longLightUrl = "https://cdn.example/party/long_light.webp"
    private val shortLightUrl = "https://cdn.example/party/short_light.webp"
    private val waveUrl = "https://cdn.example/party/avatar_wave.webp"

    /**
     * Attached only to the forward slide in startNameScroll, so it turns the end of that slide
     * into the expanded state.
     */
    private val lightAnimatorListener = object : Animator.AnimatorListener{

        override fun onAnimationRepeat(animation: Animator) {
        }

        // Runs when the 2000 ms forward slide ends, about 4s after onBind; the 5000 ms progress
        // run then finishes near the 9s mark, when showPartyingState hides the bar again.
        override fun onAnimationEnd(animation: Animator) {
            binding?.let {
                // A TextView marquee only scrolls while the view is selected or focused.
                it.marqueeText.isSelected = true
                it.coverImage.loadAnimatedImage2(longLightUrl)
                val progressView = it.progressView
                progressView.visibility = View.VISIBLE
                progressView.configure(
                    DimensionUtils.dpToPxF(2f),
                    "#FFFF5F73",
                    "#80FF5F73"
                )
                progressView.animateProgress(
                    duration = 5000,
                )
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    init {
        // getViewLifecycleOwner throws if the fragment has no view, so the holder must be built
        // after the fragment's view exists; updates stop when that view is destroyed.
        roomViewModel.roomInfoLiveData.observe(host.viewLifecycleOwner) {
            it.checkRoomState()
        }
    }

    /**
     * Shows the banner only while userOnPos is true and the room is not locked; when roomInfo is
     * null, the current visibility stays as it is.
     */
    private fun UserInLivingInfo.checkRoomState() {
        roomInfo?.run {
            val show = this@checkRoomState.userOnPos && !isLockedRoom()
            this@LivingPartyHolder.showOrHide(show)
        }
    }

    override fun getLayoutId() = LayoutIds2.layout_user_living

    override fun onBind(binding: GiftBannerBinding) {
        super.onBind(binding)

        // The avatar URL is read from the LiveData's value at bind time, so later changes are not
        // reapplied here.
        BindingAdapters.setAnimSrcSize(
            binding.badgeIcon, roomViewModel.roomInfoLiveData.value?.userDto?.avatarImgUrl, 60
        )
        binding.giftIcon.loadAnimatedImage2(flashUrl)
        binding.thumbImage.loadAnimatedImage2(shortLightUrl)
        binding.avatarImage.loadAnimatedImage2(waveUrl, "wave")
        // Collapsed state: a short label capped at 50dp, the same threshold the click handler uses
        // to pick strategy 2.
        binding.marqueeText.run {
            text = "partying"
            maxWidth = DimensionUtils.dpToPx(50f)
        }
        // Both steps run on taskHandler(), after 2000 ms and 9000 ms, and each reads binding
        // again, returning early if it has been cleared.
        taskHandler().postDelayed({
            // strategy 1
            startNameScroll()
        }, 2000)

        taskHandler().postDelayed({
            showPartyingState()
        }, 9000)

        binding.infoLayout.setOnClickListener {
            val room = roomViewModel.roomInfoLiveData.value?.roomInfo
            // nickname wider than 50dp counts as strategy 1, otherwise 2
            val current = if (binding.marqueeText.width > (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, appDisplayMetrics) + 0.5f).toInt()) 1 else 2
            // Navigation needs roomInfo; without it nothing routes, but the click below is still
            // logged with room number 0.
            room?.let {
                // Empty string when no profile has been loaded.
                val otherId = roomViewModel.profileLiveData.value?.userId ?: ""
                val url = RouterConst.getUri(arrayListOf("party/room")).buildUpon()
                    .appendQueryParameter("liveRoomNo", it.liveRoomNo.toString())
                    .appendQueryParameter("followUserIds", otherId)
                    .appendQueryParameter("rcmdType", "friend")
                    .appendQueryParameter("source", "userChatFollow")
                    .build().toString()
                KRouter.routeInternal(host.requireContext(), url)
            }
            ActionEvent.click().doLog {
                mspm = "26.P17.S000.M000.K189.13636"
                appendBIResource(resourceId = "${room?.liveRoomNo ?: 0}", resourceType = "liveroomno")
                appendBIResource(resourceId = roomViewModel.profileLiveData.value?.accId ?: "", resourceType = "accid")
                appendBIResource(resourceId = "$current", resourceType = "strategy_label")
            }
        }
    }

    override fun onUnbind(binding: GiftBannerBinding) {
        super.onUnbind(binding)
        // Stops the slide in progress, then detaches the listener from that animator.
        currentAnimator?.cancel()
        currentAnimator?.removeListener(lightAnimatorListener)
    }

    override fun onVisibilityChanged(visible: Boolean, meta: Any?) {
        super.onVisibilityChanged(visible, meta)
        if (!visible) return
        // Impressions from visibility are always tagged strategy 2, while startNameScroll logs its
        // own impression tagged 1.
        ActionEvent.impress().doLog {
            mspm = "26.P17.S000.M000.K189.13638"
            appendBIResource(resourceId = "${roomViewModel.roomInfoLiveData.value?.roomInfo?.liveRoomNo ?: 0}", resourceType = "liveroomno")
            appendBIResource(resourceId = roomViewModel.profileLiveData.value?.accId ?: "", resourceType = "accid")
            appendBIResource(resourceId = "2", resourceType = "strategy_label")
        }
    }

    // ------------------ some util functions ------------------//
    private fun CommonSimpleDraweeView.loadAnimatedImage2(url: String, tag: String? = null) {
        // When the final image is an AnimatedDrawable2, it is stored in lightDrawable, stopped,
        // cleared of any animation listener and started again.
        ServiceLocator.getService(IImage::class.java).loadAnimatedImage(
            this,
            url,
            object : BaseControllerListener() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    (animatable as? AnimatedDrawable2)?.run {
                        lightDrawable = this
                        lightDrawable?.stop()
                        lightDrawable?.setAnimationListener(null)
                        lightDrawable?.start()
                    }
                }
            }
        )
    }

    /**
     * Expanded state: a random invite line, text widened to 162dp, and the info row moved 123dp
     * over 2000 ms (negative X in LTR, positive in RTL); lightAnimatorListener continues from
     * there.
     */
    private fun startNameScroll() {
        val binding = binding ?: return
        binding.marqueeText.run {
            text = randomInviteText()
            maxWidth = DimensionUtils.dpToPx(162f)
            marqueeRepeatLimit = 0
        }
        ActionEvent.impress().doLog {
            mspm = "26.P17.S000.M000.K189.13638"
            appendBIResource(resourceId = "${roomViewModel.roomInfoLiveData.value?.roomInfo?.liveRoomNo ?: 0}", resourceType = "liveroomno")
            appendBIResource(resourceId = roomViewModel.profileLiveData.value?.accId ?: "", resourceType = "accid")
            appendBIResource(resourceId = "1", resourceType = "strategy_label")
        }

        // Hidden only while expanded; showPartyingState makes it visible again.
        binding.giftIcon.visibility = View.INVISIBLE

        currentAnimator = ObjectAnimator.ofFloat(
            binding.infoLayout,
            "translationX",
            0f,
            if (RtlUtils.isRtl()) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 123f, appDisplayMetrics)
            else -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 123f, appDisplayMetrics)
        ).also {
            it.duration = 2000
            it.addListener(lightAnimatorListener)
            it.start()
        }
    }

    /**
     * Reverses startNameScroll: hides the progress bar, restores the icon and the 50dp label, and
     * slides from ∓123dp back to 0. No listener is added, so the sequence stops here.
     */
    private fun showPartyingState() {
        val binding = binding ?: return
        binding.progressView.visibility = View.INVISIBLE
        binding.giftIcon.visibility = View.VISIBLE

        binding.marqueeText.run {
            text = "partying"
            maxWidth = DimensionUtils.dpToPx(50f)
        }
        currentAnimator = ObjectAnimator.ofFloat(
            binding.infoLayout,
            "translationX",
            if (RtlUtils.isRtl()) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 123f, appDisplayMetrics)
            else -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 123f, appDisplayMetrics),
            0f
        ).also {
            it.duration = 2000
            it.start()
        }
    }

    private fun randomInviteText(): String {
        // listOfNotNull drops each string the host cannot resolve, for example when it has no
        // context, so the list can be shorter than three.
        val list = listOfNotNull(
            host.context?.resources?.getString(StringResources3.message_wannaPartyWithMe),
            host.context?.resources?.getString(StringResources3.message_comePartyWithUs),
            host.context?.resources?.getString(StringResources3.message_partyIsSuperFun)
        )
        // Math.random() lies in [0, 1), so the index lies in 0 until size; for example, 0.7 × 3 =
        // 2.1 gives 2.
        val index = (Math.random() * list.size).toInt()
        return list[index]
    }
}
