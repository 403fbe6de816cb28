/*
 * Shows the PK info panel and keeps it in step with PkInfoViewModel. The panel shows or hides as
 * the view model's state and enabled flag change, and live data feeds the binding its blood bar,
 * state, loading flag and room info. Camp fight events are queued in PkFightManager and taken one
 * at a time. Each event plays a fight animation, shows a damage number, or hides the damage view.
 * When an animation stops it takes the next queued event. Before the first draw, the background
 * view's screen position and size are written into the view model's anchorInfo.
 */
package com.netease.cloudmusic.live.demo.mic.pk

import android.graphics.drawable.Animatable
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.PkInfoBinding
import com.netease.cloudmusic.live.demo.mic.pk.drawable.BloodBarDrawable
import com.netease.cloudmusic.live.demo.mic.pk.drawable.PkResultAnimator
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.DrawableResources
import unnamed.BaseControllerListener
import unnamed.LayoutResources
import unnamed.NumberDrawable
import unnamed.PkFightManager
import unnamed.RtlUtils
import unnamed.ServiceFacade
import unnamed.ViewHost
import unnamed.showOrHide
import utils.loadImage3

/**
 * Construction reads host.viewLifecycleOwner, so the fragment's view must already exist when the
 * plugin is created. Both observers are tied to that view's lifecycle.
 */
class PkInfoPlugin(private val host: Fragment, locator: ViewHost) :
    PluginBase<PkInfoBinding, Any>(locator, host) {

    /**
     * Shared view-model instance, so the plugin observes the same PK state as other consumers of
     * PkInfoViewModel.create().
     */
    private val viewModel by lazy { PkInfoViewModel.create() }
    /**
     * Created again on each bind and cleared on unbind, so blood updates that arrive while unbound
     * are dropped by the safe call.
     */
    private var bloodVolumeDrawable: BloodBarDrawable? = null

    private var myFightAnimating = false
    private var otherFightAnimating = false

    /**
     * Each side keeps one reusable animator. Fights from the mine camp drive otherRoomDamageAnim,
     * and fights from the target camp drive myRoomDamageAnim.
     */
    private var otherRoomDamageAnim: PkResultAnimator? = null
    private var myRoomDamageAnim: PkResultAnimator? = null

    /**
     * These gates are true while a fight animation plays. The mine camp checks otherFightFinished
     * and the target camp checks myFightFinished, matching the flags the animation listener sets.
     */
    private var myFightFinished = false
    private var otherFightFinished = false

    init {
        // Both state changes and enable changes feed updateShowState, so either one can show or
        // hide the panel.
        viewModel.stateLiveData.observe(host.viewLifecycleOwner) {
            updateShowState()
        }

        viewModel.pkEnabledLiveData.observeWithNoStick(host.viewLifecycleOwner) {
            updateShowState()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutResources.layout_party_pk_info
    }

    override fun onBind(binding: PkInfoBinding) {
        super.onBind(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.pkUiInfo = viewModel.pkInfoUi
        bloodVolumeDrawable = BloodBarDrawable(binding.bloodVolume)
        binding.bloodVolume.background = bloodVolumeDrawable

        bindCountdownInfo(binding)
        waitForAnchorViewLayoutQueue(binding)
        setupPkDataChanged(binding)
    }

    override fun onUnbind(binding: PkInfoBinding) {
        super.onUnbind(binding)
        // Every per-bind field is reset here, so the next bind starts with no running animators
        // and no gates closed.
        bloodVolumeDrawable = null
        myRoomDamageAnim?.stop()
        otherRoomDamageAnim?.stop()

        myRoomDamageAnim = null
        otherRoomDamageAnim = null

        otherFightAnimating = false
        myFightAnimating = false

        otherFightFinished = false
        myFightFinished = false
    }

    // Shows the plugin while the view model wants the PK info visible, hides it otherwise
    private fun updateShowState() {
        if (viewModel.shouldFinishPk()) {
            // The isShowing check keeps repeated state updates from showing an already visible
            // panel again.
            if (!isShowing()) {
                showOrHide(true)
            }
        } else {
            showOrHide(false)
        }
    }

    private fun bindCountdownInfo(binding: PkInfoBinding) {
        binding.ruleIcon.setOnDebounceClickListener {
            routeWithLiveInfo(
                it.context,
                WebUrlResolver.resolveMappedUrl("mp_pk_rules")
            )
        }
    }

    /**
     * OneShotPreDrawListener runs the task once, just before the next draw, and then removes
     * itself. By then the background has been laid out and its measured size and position are
     * real.
     */
    private fun waitForAnchorViewLayoutQueue(binding: PkInfoBinding) {
        binding.background.apply {
            val anchorTask = AnchorPositionTask(this, binding, this@PkInfoPlugin)
            OneShotPreDrawListener.add(this, anchorTask)
        }
    }

    private fun setupPkDataChanged(binding: PkInfoBinding) {
        viewModel.bloodLiveData.observe(lifecycleOwner()) {
            bloodVolumeDrawable?.setProgress(it)
        }
        viewModel.stateLiveData.observe(lifecycleOwner()) {
            binding.state = it
        }
        viewModel.pkRunningLiveData.observe(lifecycleOwner()) {
            binding.loading = it
        }
        viewModel.pkInfoLiveData.observe(lifecycleOwner()) {
            binding.pkInfo = it
            updateWinIconVisibility(binding, it)
        }

        viewModel.campMineLiveData.observeWithNoStick(lifecycleOwner()) {
            handleFightStateChanged(true, it)
        }

        viewModel.campTargetLiveData.observeWithNoStick(lifecycleOwner()) {
            handleFightStateChanged(false, it)
        }
    }

    private fun updateWinIconVisibility(
        binding: PkInfoBinding, pkInfo: PkInfoMeta?
    ) {
        // try update win statue
        if (pkInfo == null) return
        // Only statuses 12, 13 and 14 can show a win icon. Any other status hides both icons.
        val canShowWinIcon =
            pkInfo.status == 12 || pkInfo.status == 13
                    || pkInfo.status == 14
        // The winner and room numbers are compared as strings. For example, winner 1001 and
        // myRoom.liveRoomNo 1001 both become "1001", so our icon shows and the other stays GONE.
        val myRoomWin =
            canShowWinIcon && pkInfo.winner.toString() == pkInfo.myRoom?.liveRoomNo.toString()
        val otherRoomWin =
            canShowWinIcon && pkInfo.winner.toString() == pkInfo.targetRoom?.liveRoomNo.toString()
        binding.ourWinImg.visibility = if (myRoomWin) View.VISIBLE else View.GONE
        binding.otherWinImg.visibility = if (otherRoomWin) View.VISIBLE else View.GONE
        val winUrl = "res:///${DrawableResources.icon_party_pk_win}"
        if (myRoomWin) {
            // The two sides get opposite RTL flag values, so the icons are handled as a mirrored
            // pair.
            binding.ourWinImg.loadImage3(winUrl, RtlUtils.isRtl())
        }
        if (otherRoomWin) {
            binding.otherWinImg.loadImage3(winUrl, !RtlUtils.isRtl())
        }
    }

    private fun handleFightStateChanged(isMine: Boolean, damage: PkGroundFightMeta?) {
        // Only events that came over IM are queued. The queue is still checked either way, so a
        // non-IM event can trigger playback of an earlier queued fight.
        if (damage?.isFromIm == true) {
            PkFightManager.recordFight(isMine, damage)
        }
        // Called from the camp observers and again from onAnimationStop. Together they drain the
        // queue one event at a time.
        handleFightState(isMine)
    }

    private fun handleFightState(isMine: Boolean) {
        // 根据播放状态，分别移除战斗特效和伤害数字
        if (isMine) {
            // While this side's animation is playing, the event stays queued in PkFightManager
            // until onAnimationStop calls back in.
            if (!otherFightFinished) {
                // 可以接受数据，读取数据，展示或隐藏战斗特效和伤害数字
                val fightMeta = PkFightManager.takeCampFight(isMine)
                if (fightMeta != null) {
                    bindFightDrawable(isMine)
                    if (fightMeta.isDamage) {
                        showDamage(isMine, fightMeta.damage)
                    } else if (fightMeta.isFightFinished) {
                        otherRoomDamageAnim?.hide {
                            otherRoomDamageAnim?.stop()
                            otherRoomDamageAnim = null
                        }
                    }
                } else {
                    // An empty queue means no more fight events for this side, so the damage view
                    // is hidden. The animator is stopped and dropped only after hide finishes.
                    otherRoomDamageAnim?.hide {
                        otherRoomDamageAnim?.stop()
                        otherRoomDamageAnim = null
                    }
                }
            }
        } else {
            if (!myFightFinished) {
                val damage = PkFightManager.takeCampFight(isMine)
                if (damage != null) {
                    bindFightDrawable(isMine)
                    if (damage.isDamage) {
                        showDamage(isMine, damage.damage)
                    } else if (damage.isFightFinished) {
                        myRoomDamageAnim?.hide {
                            myRoomDamageAnim?.stop()
                            myRoomDamageAnim = null
                        }
                    }
                } else {
                    myRoomDamageAnim?.hide {
                        myRoomDamageAnim?.stop()
                        myRoomDamageAnim = null
                    }
                }
            }
        }
    }

    private fun bindFightDrawable(isMine: Boolean) {
        // Returns quietly when the plugin is unbound, so late events load nothing.
        val binding = binding ?: return
        if (isMine) {
            binding.fightDrawableLeft.loadFightAnimation(
                "https://static.example/pk/fight_left.webp",
                RtlUtils.isRtl(),
                isMine
            )
        } else {
            binding.fightDrawableRight.loadFightAnimation(
                "https://static.example/pk/fight_right.webp",
                RtlUtils.isRtl(),
                isMine
            )
        }
    }

    private fun CommonSimpleDraweeView.loadFightAnimation(
        url: String,
        reverseX: Boolean,
        isMine: Boolean
    ) {
        if ((isMine && otherFightAnimating) || (!isMine && myFightAnimating)) return
        if (reverseX) {
            // Flips the view horizontally for right-to-left layouts.
            scaleX = -1f
        }
        ServiceFacade.getService(IImage::class.java).loadAnimatedImage(this,
            url,
            object : BaseControllerListener() {
                override fun onFinalImageSet(
                    id: String, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // Only an AnimatedDrawable2 gets the listener that sets and clears the gates.
                    // Any other animatable is started without them and never calls
                    // handleFightState again.
                    when (animatable) {
                        is AnimatedDrawable2 -> {
                            animatable.setAnimationListener(object : AnimationListener {
                                override fun onAnimationStart(drawable: AnimatedDrawable2?) {
                                    if (isMine) {
                                        // Starting the animation closes this side's gate, so new
                                        // events wait in the queue.
                                        otherFightFinished = true
                                    } else {
                                        myFightFinished = true
                                    }
                                }

                                override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                                    if (isMine) {
                                        otherFightFinished = false
                                    } else {
                                        myFightFinished = false
                                    }
                                    // Opening the gate and then calling handleFightState plays the
                                    // next queued event, or hides the damage view if the queue is
                                    // empty.
                                    handleFightState(isMine)
                                }

                                override fun onAnimationFrame(
                                    drawable: AnimatedDrawable2?, frameNumber: Int
                                ) {
                                }

                                override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
                                }

                                override fun onAnimationReset(drawable: AnimatedDrawable2?) {
                                }

                            })
                        }
                    }
                    animatable?.start()
                }
            })
    }

    private fun showDamage(isMine: Boolean, damage: Long) {
        // Zero or negative damage shows nothing and does not touch the animator.
        if (damage <= 0) return
        val binding = binding ?: return
        if (isMine) {
            // One PkResultAnimator per side is kept and reused until a finished fight or unbind
            // clears it.
            if (otherRoomDamageAnim == null) {
                // The direction string follows the layout direction. In left-to-right layouts the
                // other room's damage animates as "right" and our room's as "left", and RTL swaps
                // them.
                otherRoomDamageAnim = PkResultAnimator(
                    binding.otherRoomDamageAnim, if (RtlUtils.isRtl()) "left" else "right"
                )
            }
            // A fresh NumberDrawable replaces the background on each hit. Damage 35, for example,
            // is drawn as "x35" under the "fight_total" key.
            val drawable = NumberDrawable()
            binding.otherRoomDamageAnim.background = drawable
            drawable.setNumber("fight_total", "x$damage")
            otherRoomDamageAnim?.start()
        } else {
            if (myRoomDamageAnim == null) {
                myRoomDamageAnim = PkResultAnimator(
                    binding.myRoomDamageAnim, if (RtlUtils.isRtl()) "right" else "left"
                )
            }
            val drawable = NumberDrawable()
            binding.myRoomDamageAnim.background = drawable
            drawable.setNumber("fight_total", "x$damage")
            myRoomDamageAnim?.start()
        }
    }

    private class AnchorPositionTask(
        private val view: View, private val binding: PkInfoBinding, private val plugin: PkInfoPlugin
    ) : Runnable {

        override fun run() {
            val location = intArrayOf(0, 0)
            // getLocationOnScreen fills the array with x then y in screen coordinates.
            binding.background.getLocationOnScreen(location)
            val width = binding.background.measuredWidth
            val height = binding.background.measuredHeight
            plugin.viewModel.anchorInfo.apply {
                anchorViewX = location[0]
                anchorViewY = location[1]
                anchorViewWidth = width
                anchorViewHeight = height
            }
        }
    }

    companion object
}
