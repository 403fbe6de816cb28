/*
 * Renders the join-mic gift guide banner in a room. Binding records a show through the guide view
 * model, creates the icon shaker and arms a 15-second auto-close. Each visibility change that
 * carries render data picks a gradient and icon tint by renderType, starts the shake for
 * "canObtain" and sets up the click. A click calls consumeTurnRed, opens the gift panel if the
 * activity is still alive, logs it and closes the guide. Both log events carry the current live
 * room number.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.BizPartyLayoutJoinMicGiftGuideBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.ColorResources
import unnamed.CornerRadius
import unnamed.LayoutIds
import unnamed.ShapeDsl
import unnamed.ViewHost
import unnamed.openGiftPanel

class JoinMicGiftGuidePlugin(
    private val host: Fragment,
    locator: ViewHost
) : PluginBase<BizPartyLayoutJoinMicGiftGuideBinding, JoinMicGiftGuidePluginRenderMeta>(locator, host, lazy = false) {

    private val guideViewModel = JoinMicGiftViewModel.createViewModel()
    private val roomViewModel = RoomDetailViewModel.instance()

    // 震动控制器
    private var shaker: GiftIconShaker? = null

    // 超时处理
    private val mainHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { closeGuide() }

    override fun getLayoutId() = LayoutIds.biz_party_layout_join_mic_gift_guide

    override fun onBind(binding: BizPartyLayoutJoinMicGiftGuideBinding) {
        super.onBind(binding)
        // Runs on every bind, so each time the view is bound counts as one more show.
        guideViewModel.saveShowTimes()

        // 初始化震动控制器
        shaker = GiftIconShaker(binding)

        // 15秒后自动隐藏
        mainHandler.postDelayed(timeoutRunnable, 15000)
    }

    override fun onUnbind(binding: BizPartyLayoutJoinMicGiftGuideBinding) {
        super.onUnbind(binding)
        // Removing the pending close stops it from firing once the view is unbound.
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    override fun onVisibilityChanged(recycledView: Boolean, meta: JoinMicGiftGuidePluginRenderMeta?) {
        super.onVisibilityChanged(recycledView, meta)

        // A call with recycledView false or a null meta counts as hidden: the shake stops and
        // nothing is painted.
        if (!recycledView || meta == null) {
            // 隐藏时停止震动
            shaker?.stop()
            return
        }

        binding?.apply {
            setRenderMeta(meta)

            // 设置背景
            guideBackground.background = if (meta.renderType == "init") {
                // Only "init" gets this gradient; any other renderType, including "canObtain",
                // falls to the second one. Both use a corner radius of 11.
                ShapeDsl.gradientColorsOriented(
                    ColorResources.color_2C0053.getColor(),
                    ColorResources.color_8F38F3.getColor(),
                    orientation = 1
                ).withCorner(CornerRadius.all(11f)).build()
            } else {
                ShapeDsl.gradientColorsOriented(
                    ColorResources.color_690042.getColor(),
                    ColorResources.color_FF31BA.getColor(),
                    orientation = 1
                ).withCorner(CornerRadius.all(11f)).build()
            }

            // 设置图标颜色
            val iconColor = if (meta.renderType == "init")
                // The tint follows the same rule as the background: "init" uses the second colour
                // of its gradient, and every other type uses the pink end.
                ColorResources.color_8F38F3.getColor()
            else
                ColorResources.color_FF31BA.getColor()

            // 启动震动动画（仅在可领取状态）
            if (meta.renderType == "canObtain") {
                // Only "canObtain" starts the loop; start clears any pending repeat, so rendering
                // it twice does not double the shake.
                shaker?.start()
            }

            colorIcon.setColorFilter(iconColor)

            // 设置点击
            joinMicGiftGuideContainer.setOnDebounceClickListener {
                roomViewModel.consumeTurnRed()
                // The panel only opens and the click only logs for a live activity; the guide
                // closes either way.
                host.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.apply {
                    openGiftPanel(this, tabGift = 1)
                    logObtainClick()
                }
                closeGuide()
            }

            // An impression is logged on each visible render, so re-rendering logs again.
            logShowClick()
        }
    }

    private fun closeGuide() {
        // postValue delivers on the main thread later, while render(null) below takes effect at
        // once.
        guideViewModel.getRenderMetaLiveData().postValue(null)
        // Skips rendering null when the banner is already hidden, as after a timeout that follows
        // a click.
        if (isShowing()) {
            render(null)
        }
    }

    private fun logObtainClick() {
        ActionEvent.obtain().doLog {
            mspm = "26.P57.S000.M000.K571.23679"
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", roomViewModel.currentLiveRoomNo.toString())
        }
    }

    private fun logShowClick() {
        ActionEvent.impress().doLog {
            mspm = "26.P57.S000.M000.K571.23677"
            putExtra("_resource_1_type", "liveroomno")
            putExtra("_resource_1_id", roomViewModel.currentLiveRoomNo.toString())
        }
    }

    private fun @receiver:ColorRes Int.getColor(): Int {
        // requireActivity throws if the host fragment is detached, so this must only run while it
        // is attached.
        return ResourcesCompat.getColor(host.requireActivity().resources, this, null)
    }
}
