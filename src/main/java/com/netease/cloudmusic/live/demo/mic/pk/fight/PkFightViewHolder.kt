/*
 * Binds a fight item and shows soldier information taken from PkSoldierCache. bind stores the item
 * in the cache under the user id, then calls refreshSoldiers. refreshSoldiers reads the first
 * cached soldier entry for that user, shows its damage number, image and army count, and plays the
 * reward animation with refreshCallback. The animators are created lazily and reused across later
 * binds of this holder.
 */
package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.view.View
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.live.demo.databinding.PkFightItemBinding
import com.netease.cloudmusic.live.demo.mic.pk.drawable.PkResultAnimator
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.utils.getSafetyPosition
import unnamed.ImageLoader
import unnamed.ItemClickListener
import unnamed.NumberDrawable
import unnamed.PkSoldierCache

class PkFightViewHolder constructor(
    private val binding: PkFightItemBinding
) : NovaRecyclerView.NovaViewHolder(binding.root) {

    /**
     * Created on the first refresh that finds soldiers, then reused.
     */
    private var soldierAnim: FightRewardAnimator? = null
    private var damageAnimDrawable: PkResultAnimator? = null
    private var groundMeta: PkGroundFightMeta? = null
    /**
     * Handed to playAnimation. When invoked, it reruns refreshSoldiers against the cache as it is
     * at that moment.
     */
    private var refreshCallback: () -> Unit = { refreshSoldiers() }

    private fun refreshSoldiers() {
        val item = groundMeta ?: return
        // Uses the same empty-string fallback key as bind's put, so an item without a user reads
        // the same entry it stored.
        val userId = item.user?.userId ?: ""
        val soldiers = PkSoldierCache.getSoldiers(userId)
        // Both null and empty results hide all four soldier views.
        if (soldiers.isNullOrEmpty()) {
            hideSoldierViews(binding)
        } else {
            showSoldierViews(binding)
            if (soldierAnim == null) {
                soldierAnim = FightRewardAnimator(binding)
            }
            // Only the first cached entry is shown.
            val armyImgDto = soldiers[0]
            if (damageAnimDrawable == null) {
                damageAnimDrawable = PkResultAnimator(binding.damageAnim, "none")
            }
            val damageNumber = NumberDrawable()
            binding.damageAnim.background = damageNumber
            damageAnimDrawable?.start()
            // For example, num 3 and str 5 show "x15". A null str counts as 1, so the same entry
            // shows "x3".
            damageNumber.setNumber(
                "fight_single",
                "x${armyImgDto.num * (armyImgDto.str ?: 1L)}"
            )
            ImageLoader.loadImage(
                binding.fightSoldierImg,
                armyImgDto.armyImgUrl?.staticImg,
            )
            val armyNumber = NumberDrawable()
            binding.fightSoldierNum.background = armyNumber
            armyNumber.setNumber(
                "army",
                "x${armyImgDto.num}"
            )
            soldierAnim?.loadAnimation()
            soldierAnim?.playAnimation(refreshCallback)
        }
    }

    fun showSoldierViews(binding: PkFightItemBinding) {
        binding.soldierAppearLight.visibility = View.VISIBLE
        binding.fightSoldierImg.visibility = View.VISIBLE
        binding.fightSoldierNum.visibility = View.VISIBLE
        binding.damageAnim.visibility = View.VISIBLE
    }

    fun hideSoldierViews(binding: PkFightItemBinding) {
        binding.soldierAppearLight.visibility = View.GONE
        binding.fightSoldierImg.visibility = View.GONE
        binding.fightSoldierNum.visibility = View.GONE
        binding.damageAnim.visibility = View.GONE
    }

    fun bind(
        item: PkGroundFightMeta,
        position: Int,
        clicker: ItemClickListener<PkGroundFightMeta>
    ) {
        groundMeta = item
        // The cache is written before refreshSoldiers runs, so the refresh reads this item's data.
        PkSoldierCache.put(item.user?.userId ?: "", item)
        binding.meta = item
        binding.setClickListener {
            // The position is captured at bind time and passed through getSafetyPosition on each
            // click.
            clicker.onItemClick(it, getSafetyPosition(position), item)
        }
        refreshSoldiers()
    }
}
