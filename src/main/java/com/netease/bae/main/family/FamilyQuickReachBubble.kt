/*
 * Shows a single-room bubble for the reach data in FamilyIndexDispatchViewModel, with an animated
 * cover image, and on tap opens a party room route built from the reach fields. onBind takes the
 * live data value and posts a 12-second clearReach on the main handler. It then fills the binding,
 * loads and starts the cover animation, and sets the click listener. onUnbind stops avatar
 * scrolling and removes the pending task. A tap builds the route, logs through FamilyBubbleLogger,
 * reports the click to the view model and clears the reach.
 */
package com.netease.bae.main.family

import android.graphics.drawable.Animatable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.heatup.R
import com.netease.heatup.databinding.FamilyDispatchBubbleBinding
import unnamed.BaseControllerListener
import unnamed.LoopCountAnimationBackend2
import unnamed.ViewHost
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

class FamilyQuickReachBubble(
    val host: FragmentActivity,
    locator: ViewHost
) : PluginBase<FamilyDispatchBubbleBinding, Any>(locator, host) {

    private val tracker = FamilyBubbleLogger()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val hideTask = Runnable { dismissBubble() }
    /**
     * Set only from the image-load callback and reassigned on each load.
     */
    private var animatedDrawable: AnimatedDrawable2? = null

    private val avatarWaveUrl =
        "https://p6.media.example/obj/avatar_wave.webp"

    private val viewModel by lazy {
        ViewModelProvider(
            host
        ).get(FamilyIndexDispatchViewModel::class.java)
    }

    private fun onJoinClick(meta: FamilyQuickReach, v: View) {
        // Query values come from meta: targetId as liveRoomNo and tagName as recommend. The first
        // friend room's userId is wrapped in brackets, so userId 42 gives followUserIds=[42].
        // friendPlayingRooms must be non-null and non-empty here, or the !! or the [0] throws.
        val h5 = RouteParamUtils.buildPathUri(arrayListOf("party/room"))
            .buildUpon()
            .appendQueryParameter("liveRoomNo", meta.targetId.toString())
            .appendQueryParameter("source", "noticeBubble")
            .appendQueryParameter("recommend", meta.tagName.toString())
            .appendQueryParameter("rcmdType", "friend")
            .appendQueryParameter(
                "followUserIds",
                "[${meta.friendPlayingRooms!![0].userId}]"
            )
            .build().toString()

        KRouter.routeInternal(v.context, h5)
        recordClick(meta)
        viewModel.onBubbleClicked(4)
        viewModel.clearReach()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_family_dispatch_bubble
    }

    private fun dismissBubble() {
        viewModel.clearReach()
    }

    override fun onBind(binding: FamilyDispatchBubbleBinding) {
        // Without a reach value the method returns before the hide timer is posted, so no
        // clearReach is scheduled.
        val meta = viewModel.getReachLiveData().value ?: return
        mainHandler.postDelayed(hideTask, 12 * 1000)
        binding.setQuickReach(meta)

        binding.coverImage.visibility = View.VISIBLE
        // The "wave" style makes loadWaveAnimation wrap the drawable's animation backend; any
        // other style plays the animation unwrapped.
        loadWaveAnimation(binding.coverImage, avatarWaveUrl, "wave")

        binding.setClickListener {
            onJoinClick(meta, it)
        }

        trackExposure(meta)
    }

    override fun onUnbind(binding: FamilyDispatchBubbleBinding) {
        super.onUnbind(binding)
        binding.avatarsScroll.stopScroll()
        // Stops the 12-second clear from firing after the bubble is unbound.
        mainHandler.removeCallbacks(hideTask)
    }

    private fun loadWaveAnimation(avatar: CommonSimpleDraweeView, avatarUrl: String, style: String) {
        // The animation is started only once the final image is set and is an AnimatedDrawable2;
        // other Animatable types and static images are left as loaded.
        ServiceLocator.instance.getService(IImage::class.java)
            .loadAnimatedImage(avatar, avatarUrl, object : BaseControllerListener() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    if (anim is AnimatedDrawable2) {
                        animatedDrawable = anim
                        // Playback is halted while the backend is swapped, then restarted by
                        // start() below.
                        animatedDrawable?.stop()
                        if ("wave" == style) {
                            // The current backend is wrapped with the count 8 rather than
                            // replaced; the !! requires the drawable to already have a backend.
                            animatedDrawable?.animationBackend = LoopCountAnimationBackend2(animatedDrawable?.animationBackend!!, 8)
                        }
                        // Clears any animation listener before playback starts.
                        animatedDrawable?.setAnimationListener(null)
                        animatedDrawable?.start()
                    }
                }
            })
    }

    fun recordClick(meta: FamilyQuickReach) {
        tracker.reportClick(meta)
    }

    fun trackExposure(meta: FamilyQuickReach) {
        // Runs once per onBind and sends reportClose for the shown reach.
        tracker.reportClose(meta)
    }
}
