/*
 * Shows a looping demonstration animation for the current liveness action and hides it when the
 * action has none or the check ends. The host calls onBindView first, which stores the binding and
 * starts hidden. Later, onStateTipChanged picks an image for head-turn and blink actions, and
 * loadAnimation shows the views before the image loads. Every view change goes through the
 * nullable binding, so calls made before binding do nothing.
 */
package com.netease.cloudmusic.live.realman.realman.plugin

import android.graphics.drawable.Animatable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.realman.databinding.LiveRealmanLayoutRealmanDemonstrateBinding
import com.netease.cloudmusic.live.realman.realman.BaseViewModel
import com.netease.nis.alivedetected.ActionType
import unnamed.DetectionPlugin
import unnamed.BaseControllerListener
import unnamed.Layouts
import unnamed.ServiceFacade
import unnamed.ViewHost

class DemonstratePlugin(locator: ViewHost, input: FragmentActivity, util: BaseViewModel): DetectionPlugin<LiveRealmanLayoutRealmanDemonstrateBinding, Any>(locator, input, util) {

    companion object

    private var binding : LiveRealmanLayoutRealmanDemonstrateBinding? = null
    /**
     * Last action handled, so repeated tips for the same action don't reload the image. It starts
     * null, so a null first type returns early without hiding anything.
     */
    private var currentAction: ActionType? = null

    init {
        setIsShow(true)
    }

    private fun hideDemonstration() {
        binding?.apply {
            realmanDemonstrateContainer.visibility = View.GONE
            demonstrateTips.visibility = View.GONE
            realmanDemonstrateDraweeView.visibility = View.GONE
        }
    }

    private fun showDemonstration() {
        binding?.apply {
            realmanDemonstrateContainer.visibility = View.VISIBLE
            demonstrateTips.visibility = View.VISIBLE
            realmanDemonstrateDraweeView.visibility = View.VISIBLE
        }
    }

    private fun loadAnimation(url: String) {
        binding?.apply {
            // Views are made visible before loading, and a failed load hides them again through
            // onFailure.
            showDemonstration()
            ServiceFacade.getService(IImage::class.java).loadAnimatedImage(realmanDemonstrateDraweeView, url, object : BaseControllerListener() {
                override fun onFailure(id: String, throwable: Throwable) {
                    super.onFailure(id, throwable)
                    hideDemonstration()
                }

                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // The decoded animation doesn't play by itself, so it is started once the
                    // final image is set.
                    animatable?.start()
                }
            })
        }
    }

    override fun  onStateTipChanged(type : ActionType?, errorTip : String?) {
        if (type == currentAction) return
        // Any other action, including null, hides the views. currentAction still updates, so
        // switching back to a demonstrated action loads its image again.
        when(type) {
            ActionType.ACTION_TURN_HEAD_TO_LEFT -> {
                loadAnimation("https://media.example/realman/turn_head_left.webp")
            }
            ActionType.ACTION_TURN_HEAD_TO_RIGHT -> {
                loadAnimation("https://media.example/realman/turn_head_right.webp")
            }
            ActionType.ACTION_BLINK_EYES -> {
                loadAnimation("https://media.example/realman/blink_eyes.webp")
            }
            else -> {
                hideDemonstration()
            }
        }
        currentAction = type
    }

    override fun onBindView(binding: LiveRealmanLayoutRealmanDemonstrateBinding) {
        super.onBindView(binding)
        this.binding = binding
        // Start hidden until a demonstrated action arrives.
        hideDemonstration()
    }

    override fun getLayoutId(): Int {
        return Layouts.live_realman_layout_realman_demonstrate
    }
    
    /**
     * Checking, error, timeout and pass all end the demonstration by hiding it.
     */
    override fun onCheck() {
        hideDemonstration()
    }

    override fun onError(resultCode: Int, resultErrMsg: String?, resultMsg: String?) {
        hideDemonstration()
    }

    override fun onOverTime() {
        hideDemonstration()
    }


    override fun onPassed(result: Boolean, biz_data_enc: String?) {
        hideDemonstration()
    }
}
