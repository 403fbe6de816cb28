/*
 * Shows a family dispatch bubble built from the reach held in an activity-scoped view model, and
 * hides it automatically after a fixed delay. onBind reads the reach, schedules a runnable that
 * clears it, and starts a countdown. It also wires avatar taps and background taps to claimBonus.
 * claimBonus logs an event, requests the bonus by the reach's bonusCode, and on success opens the
 * chosen friend's party room. Both onUnbind overloads remove the scheduled runnable so it cannot
 * fire after the bubble is gone.
 */
package com.netease.bae.main.family

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.live.demo.family.FamilyApiService
import com.netease.cloudmusic.live.demo.family.meta.BonusReceiveResult
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.heatup.R
import com.netease.heatup.databinding.FamilyDispatchBubbleBinding
import unnamed.RouteParamUtils
import unnamed.ViewHost

/**
 * 家族派单气泡插件。
 *
 * @param host 当前 Activity。
 * @param locator 插件定位器。
 */
class FamilyDispatchBubblePlugin(
    host: FragmentActivity,
    locator: ViewHost,
) : PluginBase<FamilyDispatchBubbleBinding, Any>(locator, host) {

    /**
     * Keeps the constructor's activity for the lazy members: the view model owner, the data source
     * scope, the animation and the findViewById lookup.
     */
    val hostActivity: FragmentActivity = host
    /**
     * 家族派单气泡插件的埋点。
     */
    private val bubbleTracker = FamilyBubbleLogger()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun getLayoutId(): Int = R.layout.layout_family_dispatch_bubble

    /**
     * Resolved against the host activity, so the reach is read from and cleared in a view model
     * that other code in the same activity can share.
     */
    private val viewModel: FamilyIndexDispatchViewModel by lazy {
        ViewModelProvider(hostActivity).get(FamilyIndexDispatchViewModel::class.java)
    }

    /**
     * Its only effect is clearing the reach in the view model, which is how the bubble dismisses
     * itself after bubbleAutoDismissMs.
     */
    private val dismissRunnable = Runnable {
        viewModel.clearReach()
    }

    /**
     * Runs on the activity's lifecycle scope, and the key passed in is the reach's bonusCode. It
     * tries the RetrofitFactory createService extension first and falls back to plain
     * Retrofit.create if that throws.
     */
    private val bonusDataSource: DataSourceResult<String, BonusReceiveResult> by
        DataSourceFactory.lazyDataSource<String, BonusReceiveResult>(hostActivity.lifecycleScope) { key ->
            val retrofit = RetrofitFactory.getAppRetrofit()
            val familyApiService = runCatching {
                with(RetrofitFactory) { retrofit.createService(FamilyApiService::class.java) }
            }.getOrElse {
                retrofit.create(FamilyApiService::class.java)
            }
            familyApiService.bonusReceive(key)
        }

    /**
     * 气泡自动隐藏倒计时
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onBind(binding: FamilyDispatchBubbleBinding) {
        // With no reach present it returns before posting or starting anything, so nothing is left
        // to cancel on unbind.
        val reach = viewModel.getReachLiveData().value ?: return
        mainHandler.postDelayed(dismissRunnable, bubbleAutoDismissMs)
        binding.setQuickReach(reach)
        val anim = AnimationUtils.loadAnimation(hostActivity, R.anim.newer_gift_shake)
        binding.coverImage.startAnimation(anim)
        val avatarUrls = mutableListOf<String>()
        // Rooms without an avatar URL are skipped, so positions in avatarUrls can differ from
        // positions in friendPlayingRooms.
        reach.friendPlayingRooms?.forEach {
            it.avatarImgUrl?.let { url ->
                avatarUrls.add(url)
            }
        }
        binding.avatarsScroll.isVisible = true
        binding.avatarsScroll.setImages(avatarUrls)
        binding.avatarsScroll.stopScroll()
        // Converts 28dp to pixels, rounding by adding 0.5 before truncating. For example, at
        // density 3.0 this gives 84 + 0.5, which truncates to 84 px.
        val avatarSize =
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, appDisplayMetrics) + 0.5f).toInt()
        binding.avatarsScroll.setAvatarSize(avatarSize, avatarSize)
        countDownTimer = BubbleCountDownTimer(binding, bubbleAutoDismissMs)
        countDownTimer?.start()

        // Looked up in the whole activity rather than through the binding. Each child's position
        // in the group is passed as the index.
        hostActivity.findViewById<ConstraintLayout>(R.id.avatarViewGroup).children.forEachIndexed { index, view ->
            view.setOnClickListener {
                onAvatarClicked(reach, binding, index, it)
            }
        }
        binding.setClickListener {
            onBottomButtonClicked(binding, reach, it)
        }
        refreshReach(reach)
    }

    /**
     * Stops scrolling, cancels the countdown and drops the pending dismiss, so none of them
     * outlive the view.
     */
    override fun onUnbind(binding: FamilyDispatchBubbleBinding) {
        super.onUnbind(binding)
        binding.avatarsScroll.stopScroll()
        countDownTimer?.cancel()
        mainHandler.removeCallbacks(dismissRunnable)
    }

    override fun onUnbind(meta: Any) {
        super.onUnbind(meta)
        // Hiding also cancels the timer, so it cannot clear a reach shown later.
        mainHandler.removeCallbacks(dismissRunnable)
    }

    /**
     * 弹窗底部按钮点击回调。
     *
     * @param binding 气泡插件视图层。
     * @param reach 气泡数据。
     * @param view 响应点击事件的 view。
     */
    private fun onBottomButtonClicked(
        binding: FamilyDispatchBubbleBinding,
        reach: FamilyQuickReach,
        view: View,
    ) {
        // Only a tap on the background image claims the bonus; it always targets the first room
        // and is logged as a click.
        when (view) {
            binding.backgroundImage -> {
                claimBonus(reach, view, 0, false)
            }

            else -> Unit
        }
    }

    /**
     * 领取奖励，成功后跳转到所选好友所在的房间。
     */
    private fun claimBonus(
        reach: FamilyQuickReach,
        view: View,
        roomSelectIndex: Int,
        isAvatarClicked: Boolean,
    ) {
        // Avatar taps go through reportExposure and bottom taps through reportClick, before any
        // request is made.
        if (isAvatarClicked) {
            showReach(reach)
        } else {
            hideReach(reach)
        }
        // Without a bonusCode nothing is requested and the reach stays shown.
        val key = reach.bonusCode ?: return
        bonusDataSource.load(key).observe(lifecycleOwner()) { response ->
            if (response.isSuccess && response.data?.receiveStatus == true) {
                // A successful claim with no rooms returns early, leaving the reach in place.
                if (reach.friendPlayingRooms.isNullOrEmpty()) return@observe
                val roomNo = reach.friendPlayingRooms?.get(roomSelectIndex)?.liveRoomNo
                val url = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
                    .appendQueryParameter("liveRoomNo", roomNo.toString())
                    .appendQueryParameter("source", "partyRewardBag")
                    .appendQueryParameter("recommend", reach.tagName.toString())
                    .appendQueryParameter("rcmdType", "friend")
                    .appendQueryParameter(
                        "followUserIds", "[${reach.friendPlayingRooms?.get(roomSelectIndex)?.userId}]",
                    )
                    .build().toString()
                KRouter.routeInternal(view.context, url)
                // Clears the reach after routing and reports the click with the value 4.
                viewModel.clearReach()
                viewModel.onBubbleClicked(4)
            } else if (response.isError || response.data?.receiveStatus == false) {
                viewModel.clearReach()
            }
        }
    }

    /**
     * 用户点击好友头像回调。
     *
     * @param meta 气泡的数据。
     * @param binding 气泡插件视图层。
     * @param index 点击的 view 所属的 position。
     * @param view 响应点击事件的 view。
     */
    private fun onAvatarClicked(
        meta: FamilyQuickReach,
        binding: FamilyDispatchBubbleBinding,
        index: Int,
        view: View,
    ) {
        // Matches a room by comparing avatar URLs, not positions. For example, if rooms are [A
        // with no URL, B], tapping index 0 while finalImageList[0] holds B's URL claims with
        // realIndex 1. When URLs are duplicated, the first matching room wins.
        meta.friendPlayingRooms?.forEachIndexed { realIndex, value ->
            if (binding.avatarsScroll.finalImageList.isNotEmpty() &&
                index < binding.avatarsScroll.finalImageList.size && value.avatarImgUrl == binding.avatarsScroll.finalImageList[index]
            ) {
                claimBonus(meta, view, realIndex, true)
                return
            }
        }
    }

    /**
     * 点击头像事件上报
     */
    fun showReach(meta: FamilyQuickReach) {
        bubbleTracker.reportExposure(meta)
    }

    /**
     * 点击底部按钮事件上报
     */
    fun hideReach(meta: FamilyQuickReach) {
        bubbleTracker.reportClick(meta)
    }

    /**
     * 气泡展示时上报
     */
    fun refreshReach(meta: FamilyQuickReach) {
        // Called from onBind, so a close event is logged each time a bubble with a reach is bound.
        bubbleTracker.reportClose(meta)
    }

    /**
     * The 12000 ms value is used for both the dismiss runnable and the countdown timer, so they
     * are meant to end together.
     */
    companion object {
        /**
         * 气泡自动隐藏时间（毫秒）。
         */
        private const val bubbleAutoDismissMs: Long = 12000L
    }
}
