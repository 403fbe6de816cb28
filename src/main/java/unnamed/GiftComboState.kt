/*
 * Holds the mutable state of one gift combo, with derived values for its total worth and a
 * grouping key.
 */
package unnamed

import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.PartyUserLite

open class GiftComboState {

    var giftId: Long = 0
    var giftCount: Int = 0
    var comboCount: Int = 0
    var groupId: Int = 0

    var partyUsers: List<PartyUserLite>? = null

    var sending: Boolean = false
        private set
    private var visible: Boolean = false
    var timestamp: Long = 0
    var rank: Int = 0
    var title: String = ""
    var description: String = ""
    var subtitle: String = ""

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    val totalWorth: Long
        get() {
            val giftService =
                ServiceLocator.getService(IGiftService::class.java)
            // Worth per gift comes from the gift service, and an unknown giftId yields 0.
            val meta = giftService.getGift(giftId)
            if (meta != null) {
                return meta.worth * giftCount
            }
            return 0L
        }

    val combineKey: String
        get() = "$groupId+$giftId"
}
