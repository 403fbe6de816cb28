package com.netease.cloudmusic.live.demo.gift.init

import android.animation.Animator
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.drawable.ScaleTypeDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.ui.QueuedPlugin
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.LayoutFlyingCanvasBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginBottom
import com.netease.cloudmusic.ditto.structure.DittoManager
import com.netease.play.gift.meta.PartyUserLite
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppColors
import unnamed.GiftConfigProvider
import unnamed.ImageRequest2
import unnamed.BaseControllerListener
import unnamed.LayoutIds
import unnamed.PartyMicGiftMeta
import unnamed.PositionedPoint
import unnamed.QueueableHandler
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.WeakContextTarget
import unnamed.getAppColor

/**
 * Plays one queued gift at a time on the flying canvas. bindMeta records the item and picks a
 * path: type 403 may play an animated box, then a pulse of the gift icon, then the flight; other
 * types fly at once. showGift loads the icon, prepareTargets builds the recipient list, and
 * dispatchFlying hands the icon to one of the two flyers.
 */
class GiftFlyingServer(queue: QueueableHandler<ChatGiftMessage, GiftInitMeta>, locator: ViewHost, host: Fragment) :
    QueuedPlugin<LayoutFlyingCanvasBinding, GiftInitMeta, ChatGiftMessage>(locator, queue, host, 10000L) {

    override fun getLayoutId(): Int = LayoutIds.layout_flying_canvas

    /**
     * Taken once at construction through requireContext, so the plugin must be created while the
     * host fragment is attached, or requireContext throws.
     */
    private val context: Context = host.requireContext()
    /**
     * Lazy, so the view model is first fetched when the binding observer or the fly-end callback
     * runs.
     */
    private val micViewModel by lazy { MicViewModel.obtain() }

    /**
     * Used when the gift has a single recipient who is not on a mic.
     */
    private var singleGiftFlyer: GiftFlyDrawable? = null
    /**
     * Used when the gift has several recipients or its single recipient is on a mic; it receives
     * the mic seat positions from the observer in onBindingCreated.
     */
    private var multiGiftFlyer: GiftAvatarFlyDrawable? = null
    /**
     * Created in bindMeta for type 403 gifts and set back to null when its pulse ends, so the next
     * such gift gets a new PulseDrawable.
     */
    private var flyingBoxAnimator: PulseDrawable? = null

    /**
     * Both flyers are rebuilt for each new binding and share animatorListener; onUnbind detaches
     * them again.
     */
    override fun onBindingCreated(binding: LayoutFlyingCanvasBinding) {
        singleGiftFlyer = GiftFlyDrawable()
        multiGiftFlyer = GiftAvatarFlyDrawable()

        singleGiftFlyer?.setAnimatorListener(animatorListener)
        multiGiftFlyer?.setAnimatorListener(animatorListener)
        // When the multi flyer ends, each target of the current message gets a mic gift badge with
        // the gift icon and count; a null userId becomes an empty string.
        multiGiftFlyer?.setOnFlyEnd {
            getCurrent()?.let { c ->
                c.msg.targets?.forEach {
                    micViewModel.showMicGift(PartyMicGiftMeta(it.userId ?: "", c.gift.iconUrl(), c.num))
                }
            }
        }
        // Rebuilds all positions on every change of the offset map; each point gets a size of 56dp
        // rounded to the nearest pixel, e.g. at density 3.0 that is 168.5 truncated to 168.
        micViewModel.positionOffsetLive.observe(lifecycleOwner()) {
            val positions = mutableListOf<PositionedPoint>()
            it.keys.forEach { pos ->
                val offset = it[pos]!!
                positions.add(PositionedPoint(PointF(offset.first, offset.second), pos, (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 56f, appDisplayMetrics) + 0.5f).toInt()))
            }
            multiGiftFlyer?.setPositions(positions)
        }
    }

    /**
     * The listener and the fly-end callback are detached before the references are dropped;
     * flyingBoxAnimator is left as is.
     */
    override fun onUnbind(binding: LayoutFlyingCanvasBinding) {
        singleGiftFlyer?.setAnimatorListener(null)
        singleGiftFlyer = null
        multiGiftFlyer?.setOnFlyEnd(null)
        multiGiftFlyer = null
    }

    /**
     * Pulses the gift icon on the canvas background, then waits 1000 ms after the pulse ends and
     * calls showGift; if the icon fails to load it goes straight to showGift.
     */
    private fun loadGiftIcon(meta: GiftInitMeta) {
        val target = ImageRequest2.create(1)
            .url(meta.gift.iconUrl())
            .md5(meta.gift.iconMd5())
            .cache(false)
            .target(object : WeakContextTarget(context) {
                override fun onLoaded(request: ImageRequest2?, drawable: Drawable?) {
                    super.onLoaded(request, drawable)
                    val scaledIcon = ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_START)
                    // The pulse drawable becomes the canvas background before its listener is set
                    // and before show runs.
                    binding?.canvas?.background = flyingBoxAnimator
                    flyingBoxAnimator?.setAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding?.canvas?.background = null
                            flyingBoxAnimator = null
                            // Runs in the lifecycle scope, so the delayed showGift is cancelled if
                            // the lifecycle owner is destroyed first.
                            lifecycleOwner().lifecycleScope.launch {
                                delay(1000L)
                                showGift(meta)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    // show is posted to the canvas, so it runs later on the canvas's message
                    // queue, after the background has been set.
                    binding?.canvas?.post {
                        flyingBoxAnimator?.show(scaledIcon)
                    }
                }

                override fun onLoadFailed(request: ImageRequest2?, throwable: Throwable?) {
                    showGift(meta)
                }
            })
        DittoManager.getInstance().load(target)
    }

    /**
     * The item is set as current first, because later load callbacks test getCurrent to decide
     * whether to go on or to finish.
     */
    override fun bindMeta(meta: GiftInitMeta, urgent: Boolean) {
        setCurrent(meta)
        if (meta.gift.giftType == 403) {
            binding?.giftView?.visibility = View.VISIBLE
            if (flyingBoxAnimator == null) {
                flyingBoxAnimator = PulseDrawable()
            }
            binding?.canvas?.let {
                // The margin is reset to 0 for the box and pulse; showGift sets its own margin for
                // the flight.
                it.setMarginBottom(0)
            }
            // A null config or an id without a tier gives null here, which falls to the empty URL.
            val opens = ServiceLocator.getService(GiftConfigProvider::class.java).getConfig()
                ?.getTier(meta.gift.id)
            // Tier 1 selects box2 and tier 2 selects box1; any other tier gives no box.
            val url = when (opens) {
                1 -> "https://cdn.example/gift/box2.webp"
                2 -> "https://cdn.example/gift/box1.webp"
                else -> ""
            }
            // With no box animation the icon pulse starts at once, so the queue does not wait.
            if (url.isEmpty()) {
                binding?.giftView?.visibility = View.GONE
                loadGiftIcon(meta)
                return
            }
            binding?.giftView?.let { view ->
                ServiceLocator.getService(IImage::class.java).loadAnimatedImage(view, url, object : BaseControllerListener() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        (animatable as? AnimatedDrawable2)?.let { drawable ->
                            drawable.setAnimationListener(object : AnimationListener {
                                override fun onAnimationStart(drawable: AnimatedDrawable2?) {
                                }

                                override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                                    // The box view is hidden once its animation stops.
                                    view.visibility = View.GONE
                                }

                                override fun onAnimationReset(drawable: AnimatedDrawable2?) {
                                }

                                override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {
                                }

                                override fun onAnimationFrame(
                                    drawable: AnimatedDrawable2?,
                                    frameNumber: Int
                                ) {
                                }

                            })
                            drawable.start()
                            // The icon pulse starts while the box is still playing: 1000 ms after
                            // start for box2 (tier 1), 2000 ms for box1 (tier 2).
                            lifecycleOwner().lifecycleScope.launch {
                                delay(if (url == "https://cdn.example/gift/box2.webp") 1000L else 2000L)
                                loadGiftIcon(meta)
                            }
                        }
                    }
                })
            }
        } else {
            binding?.giftView?.visibility = View.GONE
            showGift(meta)
        }
    }

    private fun showGift(meta: GiftInitMeta) {
        // 1 when the gift was sent by the current user, 0 otherwise
        val flyType = if (meta.msg.user?.isMe == true) 1 else 0
        binding?.canvas?.let {
            // Lifts the canvas so a 456dp band is left at the top: e.g. a 2400 px screen at
            // density 3.0 gives 1368 px, so the margin is 2400 - 1368 = 1032.
            it.setMarginBottom(DimensionUtils.getScreenHeight(context) - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 456F, appDisplayMetrics) + 0.5f).toInt())
        }
        val target = ImageRequest2.create(1)
            .url(meta.gift.iconUrl())
            .md5(meta.gift.iconMd5())
            .cache(false)
            .target(object : WeakContextTarget(context) {
                override fun onLoaded(request: ImageRequest2, drawable: Drawable) {
                    // If the current item was cleared while the icon loaded, the item is finished
                    // instead of flown.
                    if (getCurrent() != null) {
                        prepareTargets(meta, flyType, drawable)
                    } else {
                        finishCurrent()
                    }
                }

                override fun onLoadFailed(request: ImageRequest2, throwable: Throwable) {
                    // On failure the flight still runs, with a white ColorDrawable as its icon.
                    prepareTargets(meta, flyType, ColorDrawable(getAppColor(AppColors.white)))
                }
            })
        DittoManager.getInstance().load(target)
    }

    private fun prepareTargets(meta: GiftInitMeta, flyType: Int, drawable: Drawable) {
        val scaledIcon = ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_START)
        // Each target gets its mic turnIndex as position, or -1 when it has no mic; a null userId
        // becomes an empty string.
        val targets = meta.msg.targets.orEmpty().map {
            PartyUserLite().apply {
                userIdStr = it.userId ?: ""
                nickname = it.nickname
                position = micViewModel.findMicByUserId(it.userId ?: "")?.turnIndex ?: -1
                avatarUrl = it.avatarImgUrl
            }
        }
        // With no recipients there is nothing to fly, so the item ends here.
        if (targets.isEmpty()) {
            finishCurrent()
            return
        }
        (targets.size > 1 || micViewModel.isUserOnMic(targets[0].userIdStr)).run {
            binding?.canvas?.background = if (this) multiGiftFlyer else singleGiftFlyer
            dispatchFlying(flyType, this, targets, scaledIcon)
        }
    }

    private fun dispatchFlying(
        flyType: Int,
        isOnMic: Boolean,
        targets: List<PartyUserLite>,
        resource: Drawable
    ) {
        // Current is checked here and again inside the posted block, because the item can be
        // cleared before the post runs; in that case the posted block does nothing.
        if (getCurrent() != null) {
            binding?.canvas?.post {
                getCurrent()?.let {
                    if (isOnMic) {
                        // Only targets with a mic position (not -1) are passed to the multi flyer.
                        multiGiftFlyer?.addItems(targets.filter { it.position != -1 }, resource, 100)
                    } else {
                        singleGiftFlyer?.addFlyingItem(
                            flyType,
                            resource,
                            100
                        )
                    }
                }
            }
        } else {
            finishCurrent()
        }
    }
}
