/*
 * Drives a paging strip of room pendants (rocket, game lobby, turn game, coin and remaining task)
 * plus a bubble popup that points at the strip. Two sources rebuild the whole list through
 * refreshPendants: the pendant payload and the game-mode flag. Per-item streams for remain task,
 * rocket, turn game, coin and visibility patch single entries in the adapter. The pager auto-loops
 * every 5 seconds, and createLoopIndexFinder picks the next page by skipping items that refuse
 * looping. Bubble show and dismiss are posted to the main handler through two shared Runnables;
 * the guide state (0 hide, 1/2 rocket, 3 game lobby) selects the bubble text and the guide flag to
 * mark.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.demo.databinding.LayoutCoinWithRemainTaskBinding
import com.netease.cloudmusic.live.demo.minigame.MiniGameViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyUiMeta
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.AutoLoopChecker
import unnamed.DrawableResources5
import unnamed.LayoutIds5
import unnamed.MutablePendantAdapter
import unnamed.RtlUtils
import unnamed.StringResourceIds5
import unnamed.ViewHost
import unnamed.ViewIds5
import unnamed.showOrHide

/**
 * <p>
 * 可变的挂件，配合一个气泡PopUpWindow提示一些东西
 */
class MutablePendantPlugin(pluginLocator: ViewHost, private val context: Fragment) :
    PluginBase<LayoutCoinWithRemainTaskBinding, String>(pluginLocator, context) {

    /**
     * Resolved lazily from the store given by ViewModelStoreHolder(0), the same store that
     * onTurnStateChanged queries for MiniGameViewModel.
     */
    private val viewModel: MutablePendantViewModel by lazy {
        ViewModelProvider(ViewModelStoreHolder(0)).get(MutablePendantViewModel::class.java)
    }

    private val roomDetailVm = RoomDetailViewModel.instance()

    private val syncViewModel = SyncViewModel.create()

    private val gameMicViewModel = RoomGameMicViewModel.obtain()

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val adapter by lazy { MutablePendantAdapter() }

    /**
     * Reacts only to whole-data-set onChanged notifications; when the list has become empty,
     * hiding is posted to the pager's queue instead of running inside the notification callback.
     */
    private val adapterObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                //执行显示隐藏逻辑
                if (adapter.currentList.isEmpty()) {
                    binding?.pendantPager?.post { showOrHide(false) }
                }
            }
        }
    }

    /**
     * 气泡弹窗
     */
    private var bubblePopup: PopupWindow? = null

    /**
     * Turns true on the first pendant payload and is never reset; onPageSelected checks it before
     * scheduling the lobby auto-hide.
     */
    private var pendantShown = false

    /**
     * Registered at construction with the Fragment as owner, so list rebuilds can run before
     * onBind has attached the pager.
     */
    init {
        viewModel.pendantLiveData.observe(context) {
            onPendantChanged(it)
        }
        gameMicViewModel.gameModeEnabled.observe(context) {
            onFlagChanged(it)
        }
    }

    override fun getLayoutId() = LayoutIds5.layout_coin_with_remain_task


    override fun onBind(binding: LayoutCoinWithRemainTaskBinding) {
        super.onBind(binding)
        binding.pendantIndicator.dotBg = DrawableResources5.bg_party_pendant_indicator
        binding.pendantPager.setAdapter(adapter)
        // Looping is enabled and started before the adapter observer and the index finder are
        // installed; the finder is consulted on each auto step.
        binding.pendantPager.autoLoop = true
        binding.pendantPager.autoLoopIntervalTime = 5000
        binding.pendantPager.startAutoLoop()
        adapter.registerAdapterDataObserver(adapterObserver)
        binding.pendantPager.setIndicator(binding.pendantIndicator, false)
        binding.pendantPager.nextAutoLoopIndexFinder = createLoopIndexFinder()
        binding.pendantPager.pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (adapter.currentList.isEmpty()) return
                // Only a visible bubble is affected: if the newly selected page is not the item
                // the current guide refers to, it is dismissed. For example, with state 3 and a
                // Rocket page selected, current is false and the bubble goes.
                if (bubblePopup?.isShowing == true) {
                    // 1、2 为火箭相关指引，3 为游戏大厅指引
                    val current = when (viewModel.pendantStateLiveData.value) {
                        1, 2 -> adapter.getItem(position) is Rocket
                        3 -> adapter.getItem(position) is GameLobbyUiMeta
                        else -> false
                    }
                    if (!current) dismissBubbleLater()
                }
                // pendant数据到达后才启动GameLobby的自动隐藏
                if (pendantShown && adapter.getItem(position) is GameLobbyUiMeta) {
                    viewModel.scheduleAutoHide()
                }
            }
        }

        viewModel.pendantStateLiveData.observe(context, ::onTurnStateChanged)
        syncViewModel.coinLive.observe(context, ::onCoinChanged)
        viewModel.remainTaskLiveData.observe(context) {
            bindRemainTask(binding, it)
        }
        viewModel.rocketLiveData.observeWithNoStick(context) {
            bindRocket(binding, it)
        }
        viewModel.turnGameUiMetaLiveData.observe(context) {
            bindTurnGame(binding, it)
        }
        // Visibility and dialog state follow the view lifecycle, while the other observers use the
        // Fragment itself.
        viewModel.visibilityLiveData.observe(context.viewLifecycleOwner) {
            bindCoin(binding, it)
        }
        roomDetailVm.dialogShownLive.observeWithNoStick(context.viewLifecycleOwner, ::onDismissRequested)
    }

    /**
     * Both posted Runnables are removed so that a pending showBubbleTask cannot pop the bubble
     * after unbind.
     */
    override fun onUnbind(binding: LayoutCoinWithRemainTaskBinding) {
        super.onUnbind(binding)
        dismissBubble()
        mainHandler.removeCallbacks(showBubbleTask)
        mainHandler.removeCallbacks(dismissBubbleTask)
        adapter.unregisterAdapterDataObserver(adapterObserver)
    }

    /**
     * Returns the target position plus one. Example: itemCount 3 and currentRealPosition 2 give
     * ret 3 and count 6, so i runs 3..5 and checks indices 0, 1, 2. If index 1 is the first
     * AutoLoopChecker that passes, ret becomes 1 and 2 is returned. If none passes, ret stays 3
     * and 4 is returned. With an empty adapter count is 0, so the loop does not run.
     */
    private fun createLoopIndexFinder(): (Int, Int, Int, Int) -> Int {
        return finder@{ currentIndex, currentRealPosition, realCount, showCount ->
            //currentIndex、realCount、showCount 当前未使用
            var ret = currentRealPosition + 1//目标下标
            val realSize = adapter.itemCount
            val count = 2 * realSize
            // Runs only when the flag is explicitly false, not null. The last turn item, when it
            // cannot loop, pins the pager to itself, using the same plus-one offset as the final
            // return.
            if (gameMicViewModel.gameModeEnabled.value == false) {
                val lastTurnIndex = adapter.currentList.indexOfLast { it is TurnGameUiMeta }
                if (lastTurnIndex != -1) {
                    val turn = adapter.getItem(lastTurnIndex)
                    if (turn is TurnGameUiMeta && turn.canNotLoop()) {
                        return@finder lastTurnIndex + 1
                    }
                }
            }
            //从当前index开始往后遍历，找到第一个满足autoLoop的item
            for (i in ret until count) {
                val nextIndex = i % realSize
                val item = adapter.getItem(nextIndex)
                if (item is AutoLoopChecker) {
                    if (item.checkAutoLoop()) {
                        ret = nextIndex
                        break
                    }
                }
            }
            return@finder ret + 1//目标下标+1
        }
    }

    /**
     * Kept as fields so the identical instances can be removed from mainHandler in onUnbind.
     */
    private val showBubbleTask = Runnable {
        showBubbleAtAnchor()
    }

    private val dismissBubbleTask = Runnable {
        dismissBubble()
    }

    /**
     * The popup is cleared only when it is showing; a created but never shown popup is kept and
     * reused by showRocketBubble.
     */
    private fun dismissBubble() {
        if (context.activity == null) return
        if (bubblePopup?.isShowing == true) {
            bubblePopup?.dismiss()
            bubblePopup = null
        }
    }

    private fun dismissBubbleLater() {
        if (context.activity == null) return
        mainHandler.post(dismissBubbleTask)
    }

    private fun onDismissRequested(dismiss: Boolean) {
        if (dismiss) dismissBubbleLater()
    }

    /**
     * The argument is ignored; refreshPendants reads the flag from gameMicViewModel itself.
     */
    private fun onFlagChanged(enabledLobby: Boolean) {
        refreshPendants()
    }

    private fun onPendantChanged(pendant: MutablePendant?) {
        pendantShown = true
        refreshPendants()
    }


    /**
     * Null is ignored and 0 dismisses. Any other value shows the bubble unless a mini game is
     * currently showing.
     */
    private fun onTurnStateChanged(showGuide: Int?) {
        if (showGuide == null) return
        if (showGuide == 0) {
            dismissBubbleLater()
        } else {
            val vm = ViewModelProvider(ViewModelStoreHolder(0)).get(MiniGameViewModel::class.java)
            if (vm.isGameShowing()) return
            showRocketBubble(showGuide)
        }
    }

    /**
     * A pageState of 1 suppresses the bubble. Guide 1 gives the entrance text, 3 the hot-game
     * text, and any other value, such as 2, the rewards text. The content is measured
     * unconstrained so that showBubbleAtAnchor can read its size before the popup is shown.
     */
    private fun showRocketBubble(showGuide: Int) {
        val pageState = RoomDetailViewModel.instance().pageState.value
        if (pageState == 1) {
            return
        }
        if (bubblePopup == null) {
            createBubblePopup()
        }
        val popContent = bubblePopup?.contentView ?: return
        val tv = popContent.findViewById<TextView>(ViewIds5.contentTv)
        if (tv != null) {
            val text = when (showGuide) {
                1 -> StringResourceIds5.chatRoom_rocketEntreanceGuide
                3 -> StringResourceIds5.chatRoom_hot_game
                else -> StringResourceIds5.chatRoom_rocketRewardsTips
            }
            tv.text = tv.context.getString(text)
            tv.background = AppCompatResources.getDrawable(
                tv.context,
                DrawableResources5.bg_mutable_pendant_bubble
            )
        }
        val arrowIv = popContent.findViewById<ImageView>(ViewIds5.bottomArrow)
        arrowIv?.setImageResource(DrawableResources5.ic_rocket_guide)
        popContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (context.activity == null) return
        mainHandler.post(showBubbleTask)
    }


    /**
     * showAsDropDown offsets from the anchor's bottom-left corner. In LTR, xoff = -(width - 55dp)
     * puts the popup's right edge 55dp right of the anchor's left edge; a 200dp popup gets -145dp.
     * yoff lifts the popup by its own height plus 50dp. RTL uses a fixed -55dp.
     */
    private fun showBubbleAtAnchor() {
        if (context.activity == null || context.activity!!.isFinishing) return
        val anchor = binding?.container ?: return
        val popup = bubblePopup?.contentView
        val popupWidth = popup?.measuredWidth ?: return
        val popupHeight = bubblePopup?.contentView?.measuredHeight ?: return
        val xoff = if (RtlUtils.isRtl()) {
            dp(-55)
        } else {
            -(popupWidth - dp(48 + 7))
        }
        val yoff = -(popupHeight + dp(50))
        // Exceptions from showing are swallowed. Because the guide flag is set in the same block,
        // it is marked only when showAsDropDown returned normally; state 2 marks nothing.
        runCatching {
            bubblePopup?.showAsDropDown(anchor, xoff, yoff)
            //显示指引后，状态设置为已显示
            when (viewModel.pendantStateLiveData.value) {
                1 -> viewModel.setRocketGuideShown(true)
                3 -> viewModel.setGameLobbyGuideShown(true)
            }
        }
    }

    /**
     * 创建气泡弹窗
     */
    private fun createBubblePopup() {
        val ctx = binding?.root?.context ?: return
        val popupView =
            LayoutInflater.from(ctx).inflate(LayoutIds5.layout_pendant_bubble, null)
        // Non-focusable and non-touchable, so the bubble never takes input from the room; the
        // transparent background keeps only the inflated layout visible.
        bubblePopup = PopupWindow(popupView).apply {
            isFocusable = false
            isTouchable = false
            isOutsideTouchable = false
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Builds the list in a fixed order: rocket, lobby, turn game, coin, task. Only items that pass
     * their own checks are added. Exposure is logged once per refresh for each coin or task added.
     */
    private fun refreshPendants() {
        val mutablePendant = viewModel.pendantLiveData.value
        val showLobby = gameMicViewModel.gameModeEnabled.value ?: false
        val list = ArrayList<KAbsModel>()
        mutablePendant?.rocket?.let {
            if (it.showEntrance) list.add(it)
        }
        if (showLobby) {
            val icon =
                "res:///${DrawableResources5.icon_party_pendant_game_lobby}"
            list.add(
                GameLobbyUiMeta(
                    icon,
                    getResString(StringResourceIds5.chatRoom_game_lobby)
                )
            )
        }
        val turnGameUi = viewModel.turnGameUiMetaLiveData.value
        // The live turn state wins unless its uiState is 6 or -1; otherwise the payload's turnGame
        // is wrapped when its status is non-zero. The flag is set on the object held by the
        // LiveData.
        if (turnGameUi != null && turnGameUi.uiState != 6 && turnGameUi.uiState != -1) {
            turnGameUi.canAutoLoop = true
            list.add(turnGameUi)
        } else {
            mutablePendant?.turnGame?.let {
                if (it.status != 0) {
                    val meta = TurnGameUiMeta(it).apply { canAutoLoop = true }
                    list.add(meta)
                }
            }
        }


        mutablePendant?.coin?.takeIf {
            // Coins appear only in rooms whose detail is marked special and when the coin's show
            // flag is set.
            roomDetailVm.roomDetail?.isSpecial == true && it.show
        }?.let {
            list.add(it)
            logPendantExposure(true)
        }
        mutablePendant?.run {
            task?.takeIf { it.remainMills > 0 }
                ?.let {
                    list.add(it)
                    logPendantExposure(false)
                }
        }
        showOrHide(list.isNotEmpty())
        adapter.submitList(list)
        // The view model keeps the same list instance that was submitted.
        viewModel.modelList = list
    }

    private fun bindRemainTask(binding: LayoutCoinWithRemainTaskBinding, task: RemainTask?) {
        // A null or expired task removes every remain-task entry instead of replacing one.
        if (task == null || task.remainMills <= 0) {
            adapter.removeRemainTasks()
            return
        }
        binding.pendantPager.let {
            // The adapter receives both the pager index and its converted real position.
            adapter.replaceRemainTask(task, it.getCurrentIndex(), with(it) { it.getCurrentIndex().toRealPosition() })
        }
    }

    private fun bindRocket(binding: LayoutCoinWithRemainTaskBinding, rocket: Rocket?) {
        // A null rocket or a hidden entrance leaves any existing rocket entry untouched.
        if (rocket == null) {
            return
        }
        if (rocket.showEntrance) {
            binding.pendantPager.let {
                adapter.replaceRocket(rocket, it.getCurrentIndex(), with(it) { it.getCurrentIndex().toRealPosition() })
            }
        }
    }

    private fun bindTurnGame(binding: LayoutCoinWithRemainTaskBinding, turnGameUi: TurnGameUiMeta) {
        binding.pendantPager.let {
            replaceTurnGameUi(turnGameUi)
        }
    }

    private fun bindCoin(binding: LayoutCoinWithRemainTaskBinding, visible: Boolean) {
        // Only the last Coin in the list is considered; without one, visibility changes are
        // ignored.
        val coinIndex = adapter.currentList.indexOfLast { it is Coin }
        if (coinIndex == RecyclerView.NO_POSITION) {
            return
        }
        val coin = adapter.getItem(coinIndex) as? Coin
        coin?.let {
            // The change is applied to the result of clone() and handed to replaceCoin. When the
            // coin becomes visible the pager also jumps to coinIndex + 1, the same plus-one
            // position convention the loop finder returns.
            val copy = it.clone()
            copy.canAutoLoop = true
            if (visible) {
                copy.canAutoLoop = true
                binding.pendantPager.setCurrent(coinIndex + 1)
            } else {
                copy.canAutoLoop = false
            }
            adapter.replaceCoin(copy)
        }
    }

    /**
     * 替换掉某个具体的UI turn state
     *
     * @param turnGameUi
     */
    fun replaceTurnGameUi(turnGameUi: TurnGameUiMeta) {
        // Turn updates that arrive before any list has been submitted are dropped here;
        // refreshPendants later reads the LiveData value instead.
        if (adapter.currentList.isEmpty()) {
            return
        }
        val lastTurnIndex = adapter.currentList.indexOfLast { it is TurnGameUiMeta }
        // With no turn entry present, a full refresh may insert one from the current LiveData
        // value.
        if (lastTurnIndex == RecyclerView.NO_POSITION) {
            refreshPendants() //没有找到时，重新refresh一下
            return
        }
        // State 6 removes every turn entry. Any other state replaces each turn entry with the same
        // new meta.
        if (turnGameUi.uiState == 6) {
            val list: MutableList<KAbsModel> = ArrayList()
            for (model in adapter.currentList) {
                if (model is TurnGameUiMeta) {
                    //do nothing
                } else {
                    list.add(model)
                }
            }
            adapter.submitList(list)
        } else {
            val list: MutableList<KAbsModel> = ArrayList()
            for (model in adapter.currentList) {
                if (model is TurnGameUiMeta) {
                    list.add(turnGameUi)
                } else {
                    list.add(model)
                }
            }
            adapter.submitList(list)
        }
    }

    /**
     * Resolves through the application instance, so it works regardless of the Fragment's
     * attachment.
     */
    private fun getResString(@StringRes id: Int): String {
        return ApplicationWrapper.getInstance().getString(id)
    }

    /**
     * isCoffer chooses the "coffer" or "task" pendant tag, and the current room number is attached
     * to each log.
     */
    private fun logPendantExposure(isCoffer: Boolean) {
        ActionEvent.obtain().doLog {
            setMspm("26.P57.S000.M000.K201.13610")
            putExtra("module_inner_position", "1")
            appendBIResource(false, roomDetailVm.currentLiveRoomNo.toString(), "liveroomno")
            appendBIResource(false, if (isCoffer) "coffer" else "task", "pendant")
        }
    }

    /**
     * Null coin updates are ignored, so a coin entry stays until a full refresh drops it.
     */
    private fun onCoinChanged(coin: Coin?) {
        coin?.let {
            adapter.replaceCoin(it)
        }
    }
}
