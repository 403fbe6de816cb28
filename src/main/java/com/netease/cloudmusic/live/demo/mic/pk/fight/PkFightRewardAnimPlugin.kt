package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.graphics.drawable.Animatable
import androidx.fragment.app.Fragment
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.SingleDraweeBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.BaseControllerListener
import unnamed.FightViewModel
import unnamed.LayoutIds5
import unnamed.RtlUtils
import unnamed.ServiceFacade
import unnamed.ViewHost
import unnamed.showOrHide

/**
 * Plugin for the PK reward animation.
 *
 * @param host       The hosting fragment.
 * @param locator    Provides ViewBinding for the plugin layout.
 */
class PkFightRewardAnimPlugin(
    private val host: Fragment,
    locator: ViewHost
) : PluginBase<SingleDraweeBinding, Any>(locator, host) {

    /**
     * Lazy, so the model is created on the first observer registration in init.
     */
    private val viewModel by lazy { PkInfoViewModel.create() }
    private val animData by lazy { FightViewModel.getInstance() }

    // The animated drawable for the WebP background, or null if not ready.
    private var animatedDrawable: AnimatedDrawable2? = null

    // Key of the last played animation meta, to avoid re-triggering the same one.
    private var lastUrl = ""

    override fun getLayoutId(): Int = LayoutIds5.layout_party_pk_fight_reward_anim

    init {
        // Observe pk state changes and show/hide the anim plugin accordingly.
        viewModel.stateLiveData.observe(host.viewLifecycleOwner) {
            // Both sources funnel into the same check. The value they emit is ignored and
            // shouldFinishPk is read fresh each time.
            refreshVisibility()
        }
        // Re-evaluate visibility when the pk-enabled toggle changes.
        viewModel.pkEnabledLiveData.observeWithNoStick(host.viewLifecycleOwner) {
            refreshVisibility()
        }
    }

    /**
     * Show or hide the plugin based on the current pk state.
     * Called whenever stateLiveData or pkEnabledLiveData emits.
     */
    private fun refreshVisibility() {
        if (viewModel.shouldFinishPk()) {
            // Show the plugin if it's not already visible.
            if (!isShowing()) {
                // Showing is skipped when already visible, but hiding is requested on every
                // emission.
                showOrHide(true)
            }
        } else {
            // Otherwise always hide.
            showOrHide(false)
        }
    }

    override fun onBind(binding: SingleDraweeBinding) {
        super.onBind(binding)
        bindAnimation(binding)
    }

    /**
     * Subscribe to animData and start/restart the WebP animation when new data arrives.
     */
    private fun bindAnimation(binding: SingleDraweeBinding) {
        // Bound to the plugin's own lifecycle owner rather than the fragment's view owner.
        animData.itemFinishLiveData().observeWithNoStick(lifecycleOwner()) { animMeta ->
            onAnimMetaChanged(binding, animMeta)
        }
    }

    /**
     * Called whenever the animation meta changes.
     */
    private fun onAnimMetaChanged(binding: SingleDraweeBinding, animMeta: PkFightAnimMeta?) {
        // Skip if no data, the key is unchanged, or an animation is still running.
        if (animMeta == null || lastUrl == animMeta.atkSoldierKey || (animatedDrawable?.isRunning == true)) {
            // A key that arrives while an animation is running is dropped without updating
            // lastUrl. It plays only if it is emitted again after the run ends.
            return
        }
        // Record the new key so we can detect changes on next emission.
        lastUrl = animMeta.atkSoldierKey
        // Load and play the new animation.
        loadAnimation(binding)
    }

    /**
     * Load a new WebP animation from the URL provided by animData and start it.
     * Also mirrors the ImageView horizontally in RTL layouts so directional assets stay correct.
     */
    private fun loadAnimation(binding: SingleDraweeBinding) {
        // Animation URL from the anim data.
        val url = animData.rewardAnimUrl
        if (RtlUtils.isRtl()) {
            // Only ever set to −1 here, so in RTL the image stays mirrored for later loads too.
            binding.iconImage.scaleX = -1F
        }
        // Load the animated WebP via the image service with a controller listener.
        ServiceFacade.getService(IImage::class.java).loadAnimatedImage(
            binding.iconImage, url, object : BaseControllerListener() {
                override fun onFinalImageSet(id: String, info: ImageInfo?, ani: Animatable?) {
                    super.onFinalImageSet(id, info, ani)
                    // Cache the AnimatedDrawable2 so the isRunning guard can work.
                    if (ani is AnimatedDrawable2) {
                        // Only AnimatedDrawable2 instances feed the isRunning guard. Other
                        // Animatable types still start but never block new metas.
                        animatedDrawable = ani
                    }
                    // Null when the image is not animated.
                    ani?.start()
                }
            })
    }

}
