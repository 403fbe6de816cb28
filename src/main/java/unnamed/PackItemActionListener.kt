/*
 * Callbacks for equipping and unequipping a PackItem with combo state, plus a usability check.
 */
package unnamed

import com.netease.play.gift.meta.PackItem

interface PackItemActionListener {
    fun onEquip(item: PackItem, state: GiftComboState)
    fun onUnequip(item: PackItem, state: GiftComboState)
    fun isUsable(info: PackItem): Boolean
}
