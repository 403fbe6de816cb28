/*
 * Wraps a gift chat message as a PackableEntry so that repeated gifts can be grouped, stacked and
 * merged for display. Two constructors adapt chat and family gift messages and fall back to a
 * placeholder profile when the sender is missing. The third constructor is what createCopy uses to
 * clone an entry with a new quantity. Entries group only when the sender userId and the receiver
 * name both match, and onMerged takes over the other entry's profile.
 */
package unnamed

import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.Packable

class GiftMessageItem2 : PackableEntry {
    private val batch: Int

    var profile: Profile
        private set

    var receiverName = ""
        private set

    private var receivers: List<GiftUser>? = null

    constructor(msg: ChatGiftMessage) {
        kind = 102
        payload = msg.gift
        quantity = msg.number
        batch = msg.batch
        receivers = msg.targets
        profile = msg.user ?: Profile().apply {
            nickName = "未知用户"
        }
        // Only the first target's nickname becomes receiverName, so gifts to several targets group
        // by their first receiver alone.
        if (!msg.targets.isNullOrEmpty()) {
            receiverName = msg.targets!![0].nickname ?: ""
        }
    }

    constructor(msg: FamilyGiftMessage) {
        kind = 102
        payload = msg.gift
        quantity = msg.number
        batch = msg.batch
        val receiveUser = msg.receiveUser
        receivers = if (receiveUser != null) {
            listOf(receiveUser)
        } else {
            listOf()
        }
        profile = msg.user ?: Profile().apply {
            nickName = "未知用户"
        }
        if (msg.receiveUser != null) {
            receiverName = msg.receiveUser?.nickname ?: ""
        }
    }

    constructor(
        type: Int,
        receiveTime: Long,
        user: Profile,
        count: Int,
        packable: Packable?,
        batchType: Int,
        targetName: String,
    ) {
        kind = type
        // The receive time is kept as id, and the sender type as count, which orders the slot queue.
        id = receiveTime
        profile = user
        // The caller's count parameter goes to quantity, not to this.count.
        this.count = if (user.isCurrentUser()) 100 else 101
        payload = packable
        quantity = count
        batch = batchType
        receiverName = targetName
    }

    override fun onMerged(other: PackableEntry) {
        if (other is GiftMessageItem2) {
            this.profile = other.profile
        }
    }

    override val periodMillis: Long
        get() = 500

    override val isExpired: Boolean
        get() = false

    override val isStackable: Boolean get() {
        // Missing batch info counts as a batch of 1, so the entry is stackable only when the batch
        // resolves to a num other than 1.
        return (requirePayload<Gift>().getBatchInfo(batch)?.num ?: 1) != 1
    }

    override fun isSameGroup(other: PackableEntry?): Boolean {
        if (!super.isSameGroup(other)) {
            return false
        }
        val hp = other as? GiftMessageItem2

        // When other is not a GiftMessageItem2, hp is null, and the non-null receiverName never
        // equals null, so the result is false.
        return receiverName == hp?.receiverName && profile.userId == hp?.profile?.userId
    }

    override fun createCopy(count: Int): PackableEntry {
        // The copy always gets kind 102 whatever this entry's kind is, and its count is recomputed
        // from the profile rather than copied.
        return GiftMessageItem2(
            102,
            id,
            profile,
            count,
            payload,
            batch,
            receiverName
        )
    }

    override val value: Long
        get() = payload?.id ?: 0L

    override val price: Int
        get() = batch

    override fun describe(): String {
        // For example, gift id 123 sent by user 456 gives "123_456".
        return "${value}_${profile.userId}"
    }
}
