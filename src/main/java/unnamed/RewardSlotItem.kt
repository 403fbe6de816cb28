/*
 * Holds one reward slot win for display as a PackableEntry that never stacks, merges or groups and
 * never expires. It is built either from explicit fields or from an ObtainRewardSlotInfoMessage,
 * and describe returns the reward id.
 */
package unnamed

import com.netease.cloudmusic.live.demo.message.ObtainRewardSlotInfoMessage
import com.netease.play.gift.meta.Gift

class RewardSlotItem : PackableEntry {

    var gameBackgroundUrl = ""
        private set

    var avatarUrl = ""
        private set

    var nickname = ""
        private set

    private var userId = 0L

    var desc = ""
        private set

    var winningCoinIcon = ""
        private set

    private var rewardId = ""

    override val isStackable: Boolean get() = false

    override fun canMerge(other: PackableEntry): Boolean = false

    override val value: Long get() = 0L

    override val price: Int get() = 0

    override val periodMillis: Long get() = 500L

    override val isExpired: Boolean get() = false

    override fun isSameGroup(other: PackableEntry?): Boolean = false

    override fun describe(): String = rewardId

    /**
     * This constructor does not set payload, unlike the message constructor, and num becomes
     * quantity.
     */
    constructor(background: String, avatarImgUrl: String, nickname: String,
                userId: Long, desc: String, endIcon: String, rewardUniqueId: String, num: Int) {
        this.gameBackgroundUrl = background
        this.avatarUrl = avatarImgUrl
        this.nickname = nickname
        this.userId = userId
        this.desc = desc
        this.winningCoinIcon = endIcon
        rewardId = rewardUniqueId
        quantity = num
    }

    /**
     * The count argument is ignored, so the copy keeps this item's current quantity.
     */
    override fun createCopy(count: Int): PackableEntry = RewardSlotItem(gameBackgroundUrl, avatarUrl, nickname,
            userId, desc, winningCoinIcon, rewardId, quantity)

    /**
     * Sets payload to a Gift built from 0L and quantity to 1, and the winning time as text becomes
     * the reward id.
     */
    constructor(msg: ObtainRewardSlotInfoMessage) {
        payload = Gift(0L)
        gameBackgroundUrl = msg.gameShortBackgroundUrl
        avatarUrl = msg.avatarImgUrl
        nickname = msg.nickname
        userId = msg.userId
        desc = msg.getDesc()
        winningCoinIcon = msg.winningCoinIcon
        rewardId = msg.winningTime.toString()
        quantity = 1
    }
}
