/*
 * Matching card plugin that binds VChatCardBinding to the shared VChatViewModel object and plays a
 * match animation in its icon. onBind observes callStatus. Status 0 loads an animated image, and
 * its callback stores it in animDrawable, starts it and shows it in iconView. Any status other
 * than 0 or 1 detaches iconView and frees the animation. onUnbind also frees it, so whichever runs
 * first leaves animDrawable null and the other skips the release.
 */
package com.netease.bae.message.impl.vchat.ui.info

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.netease.bae.message.databinding.VChatCardBinding
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ImageRequest2
import unnamed.LayoutIds2
import unnamed.ViewHost
import unnamed.WeakContextTarget

class InfoBannerHolder constructor(
    private val host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<VChatCardBinding, Any>(locator, host) {

    private val viewModel = VChatViewModel

    /**
     * Holds the running animation from the last load so that it can be stopped and released. It is
     * null before a load completes and after either cleanup.
     */
    private var animDrawable: AnimatedDrawableWrapper? = null

    override fun getLayoutId() = LayoutIds2.layout_matching_info

    override fun onBind(binding: VChatCardBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        binding.viewModel = viewModel
        // Registered on each bind, with lifecycleOwner() as the owner.
        viewModel.callStatus.observe(lifecycleOwner()) {
            onMatchStatusChanged(binding, it)
        }
    }

    override fun onUnbind(binding: VChatCardBinding) {
        super.onUnbind(binding)
        // The animation is stopped and released here as well as in the status branch.
        animDrawable?.run {
            stop()
            release()
        }
        animDrawable = null
    }

    // Status 0 plays the match animation, status 1 keeps it, any other status removes it.
    private fun onMatchStatusChanged(binding: VChatCardBinding, status: Int?) {
        when(status) {
            0 -> {
                // The image loads asynchronously. The result arrives in onLoaded through a
                // WeakContextTarget built on host.
                DittoManager.getInstance().load(
                    ImageRequest2.create(7)
                        .url("https://cdn.example/img/matchanimation.webp")
                        .weak(object :WeakContextTarget(
                            host
                        ) {
                            override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                                // A result that is not an AnimatedDrawableWrapper is dropped, and
                                // the icon stays unchanged.
                                val animList = drawable as? AnimatedDrawableWrapper ?: return
                                animDrawable = animList
                                animList.run {
                                    stopOnLoop = false
                                    start()
                                }
                                // FIT_CENTER scales the animation to fit inside the 90 by 62 dp
                                // bounds while keeping its aspect ratio. For example, a square
                                // frame is drawn 62 dp on each side and centred.
                                ScaleTypeDrawable(
                                    animList, ScalingUtils.ScaleType.FIT_CENTER
                                ).apply {
                                    setBounds(
                                        0, 0,
                                        DimensionUtils.dpToPx(90f), DimensionUtils.dpToPx(62f)
                                    )
                                }.let {
                                    binding.run {
                                        // The icon is made visible only once a drawable is ready.
                                        iconView.visibility = View.VISIBLE
                                        iconView.setImageDrawable(it)
                                    }
                                }
                            }
                        })
                )
            }
            1 -> {}
            else -> {
                (binding.iconView.parent as? ViewGroup)?.removeView(binding.iconView)
                // Reached for a null status and for every status other than 0 and 1.
                animDrawable?.run {
                    stop()
                    release()
                }
                animDrawable = null
            }
        }
    }

}
