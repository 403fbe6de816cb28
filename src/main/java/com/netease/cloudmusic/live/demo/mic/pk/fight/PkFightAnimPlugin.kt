/*
 * Turns ground-fight events into a queue of flying attack animations drawn as the background of
 * one container view. Each PkGroundFightMeta from groundFightLiveData is split by attack level.
 * Each level becomes a computed number of PkFightAnimMeta entries with random end points, and they
 * are queued on a PkFightAnimQueueDrawable. Animation callbacks publish back through
 * FightViewModel: start goes to fightStartLiveData, item completion to itemFinishLiveData, and the
 * drawable's flag change to hideSoldierLiveData, which PkFightSoldierBinder observes. onBind must
 * run first, because it creates the drawable, measures the container and only then subscribes to
 * ground-fight events.
 */
package com.netease.cloudmusic.live.demo.mic.pk.fight

import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.databinding.SingleImageBinding
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.VersionUtils
import unnamed.FightViewModel
import unnamed.LayoutIds
import unnamed.ServiceFacade
import unnamed.ViewHost

class PkFightAnimPlugin(
    private val host: Fragment, locator: ViewHost
) : PluginBase<SingleImageBinding, Any>(locator, host) {

    /**
     * Both view models are fetched lazily on first access, but the init block reads infoVm, so
     * PkInfoViewModel.create() runs during construction.
     */
    private val infoVmLazy = lazy { PkInfoViewModel.create() }
    private val infoVm: PkInfoViewModel get() = infoVmLazy.value

    /**
     * This class and PkFightSoldierBinder both obtain FightViewModel.getInstance() and use the
     * same LiveData accessors to pass events to each other.
     */
    private val fightVmLazy = lazy { FightViewModel.getInstance() }
    private val fightVm: FightViewModel get() = fightVmLazy.value

    // 动画管理器
    private var animDrawable: PkFightAnimQueueDrawable? = null

    /**
     * Assigned as each animation's mItemPlayFinishCallback, and republishes the finished meta on
     * itemFinishLiveData.
     */
    private val onSoldierAnimDone = { meta: PkFightAnimMeta -> fightVm.itemFinishLiveData().value = meta }

    /**
     * Assigned to mStartCallback in playSoldierGroups. Publishing on fightStartLiveData drives
     * PkFightSoldierBinder.onAnimMeta.
     */
    private val onFightAnimDone = { meta: PkFightAnimMeta -> fightVm.fightStartLiveData().value = meta }

    // 通知隐藏士兵信息
    private val onFlagChanged = { _: Boolean -> fightVm.hideSoldierLiveData().value = true }

    /**
     * Both observers ignore the delivered value and only re-evaluate visibility. Because they use
     * the host's viewLifecycleOwner, the fragment's view must exist when this plugin is
     * constructed.
     */
    init {
        infoVm.stateLiveData.observe(host.viewLifecycleOwner) { meta -> onStateMeta(meta) }
        infoVm.pkEnabledLiveData.observeWithNoStick(host.viewLifecycleOwner) { onLiveFlagChanged(it) }
    }

    /**
     * Returns how many animations a group plays, using the first soldier's atk (1 when null). The
     * first 10 soldiers count fully, soldiers 11 to 20 count half with integer division, and from
     * 21 soldiers the result is fixed at 15 times atk. With atk 2, 5 soldiers give 10, 15 soldiers
     * give (5 / 2) * 2 + 20 = 24, and 30 soldiers give 30. Null or empty input gives 0.
     */
    private fun calcTotalAttack(soldiers: List<PkFightSoldierMeta>?): Long {
        if (soldiers.isNullOrEmpty()) {
            return 0L
        }
        val sample = soldiers[0]
        when {
            soldiers.size < 11 -> {
                return soldiers.size * (sample.atk ?: 1L)
            }

            soldiers.size < 21 -> {
                return (soldiers.size - 10) / 2 * (sample.atk ?: 1L) + 10 * (sample.atk
                    ?: 1L)
            }

            else -> {
                return 10 * (sample.atk ?: 1L) + 5 * (sample.atk ?: 1L)
            }
        }
    }

    /**
     * Reports only when the anchor area is empty or inverted, that is left not below right or top
     * not below bottom. The report carries the app version and the whole anchor meta.
     */
    private fun reportAnchorViewError() {
        val anchorMeta = infoVm.anchorInfo
        val lt = anchorMeta.areaLeft
        val rt = anchorMeta.areaRight
        val top = anchorMeta.areaTop
        val bt = anchorMeta.areaBottom
        if (lt >= rt || top >= bt) {
            ServiceFacade.getService(Monitor::class.java).logActiveReport(
                "newPkFightAnchorViewError", 0.1,
                "error",
                "appVersion", VersionUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance()),
                "anchorMeta",
                anchorMeta
            )
        }
    }

    /**
     * Shows the plugin while shouldFinishPk() is true and hides it otherwise. The isShowing check
     * skips a repeated show, while hide is called every time.
     */
    private fun updateAnimVisibility() {
        when (infoVm.shouldFinishPk()) {
            true -> {
                if (!isShowing()) {
                    showOrHide(true)
                }
            }

            false -> {
                showOrHide(false)
            }
        }
    }

    /**
     * Levels play in ascending key order after the anchor bounds pass. One random point is drawn
     * only to test for -1, and each queued animation then draws its own end point. A null or empty
     * group returns from the whole method, so higher levels are not played.
     */
    private fun playSoldierGroups(meta: PkGroundFightMeta) {
        val sortedSoldiersGroup = meta.getSortedSoldiersGroup() ?: return
        val atkLevels = sortedSoldiersGroup.keys.sortedWith(compareBy { it })
        val anchorMeta = infoVm.anchorInfo
        if (!anchorMeta.hasValidBounds()) {
            return
        }
        val x = anchorMeta.randomX()
        val y = anchorMeta.randomY()

        // 检查容器view不正确的问题
        reportAnchorViewError()


        // 如果算出的随机点共有其中有一个是-1，不播放动画
        if (x != -1 && y != -1) {
            for (index in atkLevels) {
                val soldierGroup = sortedSoldiersGroup[index]

                //兵都没了，不播了
                if(soldierGroup.isNullOrEmpty()){
                    return
                }

                val soldier = soldierGroup[0]
                val totalAttack = calcTotalAttack(soldierGroup)
                // Queues one meta per unit of calcTotalAttack, all built from the group's first
                // soldier, so a total of 0 queues nothing. Missing image fields fall back to empty
                // strings and false, and a null atkDuration falls back to 333.
                for (i in 0 until (totalAttack)) {
                    val animMeta = PkFightAnimMeta(
                        soldier.atkImgUrl?.flyImg ?: "",
                        soldier.atkImgUrl?.bombAnim ?: "",
                        soldier.atkDuration?.toLong() ?: 333L,
                        soldier.atkImgUrl?.isAnim ?: false
                    )
                    animMeta.mSoldier = soldier
                    // PkFightSoldierBinder shows the damage numbers only when this group size is
                    // above 0.
                    animMeta.mTotalSoldierCount = soldierGroup.size
                    animMeta.startCenterPointX = anchorMeta.startCenterX.toFloat()
                    animMeta.startCenterPointY = anchorMeta.startCenterY.toFloat()
                    // 从真实容器获取出的随机的 end坐标值
                    animMeta.realEndX = anchorMeta.randomX().toFloat()
                    animMeta.realEndY = anchorMeta.randomY().toFloat()

                    // 对战信息更新
                    animMeta.mStartCallback = onFightAnimDone
                    animMeta.mItemPlayFinishCallback = onSoldierAnimDone
                    animMeta.atkId = meta.atkId
                    animDrawable?.play(animMeta)
                }
            }
        }
    }

    /**
     * Runs once before the root's next draw, after layout. It stores the container's on-screen
     * position and measured size into the shared anchorInfo.
     */
    private fun bindPreDrawMeasure(binding: SingleImageBinding) {
        OneShotPreDrawListener.add(binding.root) {
            val location = intArrayOf(0, 0)
            binding.pkFightAnimContainer.getLocationOnScreen(location)
            val animContainerX = location[0]
            val animContainerY = location[1]
            val animContainerWidth = binding.pkFightAnimContainer.measuredWidth
            val animContainerHeight = binding.pkFightAnimContainer.measuredHeight
            val anchorMeta = infoVm.anchorInfo
            anchorMeta.animContainerX = animContainerX
            anchorMeta.animContainerY = animContainerY
            anchorMeta.animContainerWidth = animContainerWidth
            anchorMeta.animContainerHeight = animContainerHeight
        }
    }

    /**
     * The drawable is created and set as the background before observeGroundFight subscribes, so
     * every ground-fight event finds animDrawable set. The queue limit falls back to 100 when
     * maxAnimCount() is null.
     */
    override fun onBind(binding: SingleImageBinding) {
        super.onBind(binding)
        // 用于检测需要操作的View相对于屏幕的位置和尺寸
        bindPreDrawMeasure(binding)

        val pkFightAnimContainer = binding.pkFightAnimContainer
        animDrawable =
            PkFightAnimQueueDrawable(pkFightAnimContainer, fightVm.maxAnimCount() ?: 100, onFlagChanged)
        binding.pkFightAnimContainer.background = animDrawable
        observeGroundFight()
    }


    /**
     * Bound to the plugin's lifecycleOwner(), unlike the init observers, which use the fragment's
     * viewLifecycleOwner.
     */
    private fun observeGroundFight() {
        fightVm.groundFightLiveData().observeWithNoStick(lifecycleOwner()) { meta: PkGroundFightMeta ->
            onGroundFightMeta(
                meta
            )
        }
    }

    private fun onGroundFightMeta(meta: PkGroundFightMeta) {
        playSoldierGroups(meta)
    }

    private fun onStateMeta(meta: StateMeta?) {
        updateAnimVisibility()
    }

    private fun onLiveFlagChanged(isInPk: Boolean) {
        updateAnimVisibility()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_party_pk_fight_anim
    }
}
