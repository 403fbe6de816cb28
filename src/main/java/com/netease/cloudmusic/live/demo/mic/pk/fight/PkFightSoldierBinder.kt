/*
 * Binds one ground-fight list item and drives its soldier overlay from events on FightViewModel.
 * bindItem sets the data, click handler and fresh drawables, then registers two observers, but
 * only on its first call. For items flagged isFromIm it also posts the item to
 * groundFightLiveData, which PkFightAnimPlugin turns into attack animations. Those animations
 * publish on fightStartLiveData, so onAnimMeta shows the overlay and renders the soldier matched
 * by armyCode. A hideSoldierLiveData signal hides the overlay again.
 */
package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding
import com.netease.cloudmusic.live.demo.mic.pk.drawable.PkResultAnimator
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import unnamed.FightViewModel
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.NumberDrawable

class PkFightSoldierBinder(
    private val binding: PkFightItemBinding,
    private val owner: LifecycleOwner
) {
    /**
     * Set in bindItem as the count background, but showSoldierFight replaces that background with
     * a new NumberDrawable.
     */
    private var fightBackground: NumberDrawable? = null
    private var soldierAppearAnimator: FightRewardAnimator? = null
    private var damageAnimDrawable: PkResultAnimator? = null


    private val fightVmLazy = lazy { FightViewModel.getInstance() }
    private val fightVm: FightViewModel get() = fightVmLazy.value

    private val infoVmLazy = lazy { PkInfoViewModel.create() }
    private val infoVm: PkInfoViewModel get() = infoVmLazy.value


    /**
     * Key of the last rendered attack. A meta with the same atkSoldierKey skips the lookup and
     * rerender.
     */
    private var lastMetaKey: String? = null

    /**
     * Keeps the observers from being added again when bindItem runs more than once on this binder.
     */
    private var observing = false

    /**
     * Loads the soldier's static image. Only for a positive mTotalSoldierCount does it stop the
     * appear animator and show two numbers: the count and num times str (1 when null), so num 3
     * with str 4 gives "x12". The result animator is created on first need and then reused.
     */
    private fun showSoldierFight(attackSoldierMeta: PkFightSoldierMeta?, animMeta: PkFightAnimMeta?) {
        attackSoldierMeta ?: return
        animMeta ?: return
        ImageLoader.loadImage(
            binding.fightSoldierImg,
            attackSoldierMeta.armyImgUrl?.staticImg
        )
        if(animMeta.mTotalSoldierCount>0){
            soldierAppearAnimator?.stopAnimation()
            if(damageAnimDrawable==null){
                damageAnimDrawable = PkResultAnimator(binding.damageAnim,"none")
            }

            val defenceDrawable = NumberDrawable()
            binding.fightSoldierNum.background = defenceDrawable
            defenceDrawable.setNumber("army", "x" + attackSoldierMeta.num)

            val fightDrawable = NumberDrawable()
            binding.damageAnim.background = fightDrawable

            damageAnimDrawable?.start()

            fightDrawable.setNumber("fight_single", "x" + attackSoldierMeta.num * (attackSoldierMeta.str?:1L))
        }

    }

    private fun observeAnim() {
        if (observing) return
        observing = true
        fightVm.fightStartLiveData().observeWithNoStick(owner, this::onAnimMeta)
        fightVm.hideSoldierLiveData().observeWithNoStick(owner,this::onHideSignal)
    }


    /**
     * Views become visible before the null check, so a meta without mSoldier still shows the
     * overlay. The key is recorded before the armyCode lookup, so if no soldier is found, a retry
     * with the same key does nothing.
     */
    private fun onAnimMeta(meta: PkFightAnimMeta?) {
        showSoldierViews(binding)
        val soldier = meta?.mSoldier ?: return
        //attack compareTo 上一个attack是否与当前的attack相同，如果相同，则不需要更新ui
        if (lastMetaKey != meta.atkSoldierKey) {
            lastMetaKey = meta.atkSoldierKey
            val victimSoldier = infoVm.soldierHelper?.findSoldierByCode(soldier.armyCode)
            soldierAppearAnimator?.loadAnimation()
            showSoldierFight(victimSoldier, meta)
        }
    }


    fun hideSoldierViews(binding: PkFightItemBinding) {
        binding.soldierAppearLight.visibility =View.GONE
        binding.fightSoldierImg.visibility =View.GONE
        binding.fightSoldierNum.visibility =View.GONE
        binding.damageAnim.visibility =View.GONE
    }

    /**
     * Each call replaces the number background and the appear animator. Items flagged isFromIm are
     * posted to groundFightLiveData, which starts the plugin's animations.
     */
    fun bindItem(item: PkGroundFightMeta, clicker: ItemClickListener<PkGroundFightMeta>) {
        binding.meta = item
        binding.clickListener = View.OnClickListener { v: View ->
            dispatchClick(clicker, item, v)
        }

        // 初始化数字效果图
        fightBackground = NumberDrawable()
        binding.fightSoldierNum.background = fightBackground

        soldierAppearAnimator = FightRewardAnimator(this.binding)
        observeAnim()

        if (item.isFromIm) {
            fightVm.groundFightLiveData().value = item
        }
    }

    fun showSoldierViews(binding: PkFightItemBinding) {
        binding.soldierAppearLight.visibility =View.VISIBLE
        binding.fightSoldierImg.visibility =View.VISIBLE
        binding.fightSoldierNum.visibility =View.VISIBLE
        binding.damageAnim.visibility =View.VISIBLE
    }

    /**
     * The position is always passed as -1, so listeners must rely on the item data.
     */
    private fun dispatchClick(
        clicker: ItemClickListener<PkGroundFightMeta>,
        itemData: PkGroundFightMeta,
        view: View,
    ) {
        clicker.onItemClick(view, -1, itemData)
    }

    /**
     * The Boolean is ignored, and every signal hides all four overlay views.
     */
    private fun onHideSignal(hideAll:Boolean) {
        hideSoldierViews(binding)
    }
}
