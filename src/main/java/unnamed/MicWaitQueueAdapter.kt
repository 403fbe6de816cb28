/*
 * Adapts mic wait-queue entries to a SlotPolicy. Each entry is wrapped in a UserHolder whose
 * timestamp and position come from its server time and sort value.
 */
package unnamed

import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue

class MicWaitQueueAdapter : SlotPolicy<MicWaitInQueue> {

    override fun assign(holder: UserHolder<MicWaitInQueue>, adjust: Int) {
        // Positions are one-based: adjust 0 gives position and sort 1. The entry is copied,
        // keeping normal, before sort is written, so the object passed in keeps its old sort.
        val fixedIndex = adjust + 1
        holder.position = fixedIndex
        holder.user = MicWaitInQueue(holder.user.user, holder.user.sort, holder.user.serverTime).apply {
            this.normal = holder.user.normal
        }
        holder.user.sort = fixedIndex
    }

    override fun create(user: MicWaitInQueue): UserHolder<MicWaitInQueue> {
        return UserHolder(user).apply {
            this.timestamp = user.serverTime
            this.position = user.sort
        }
    }

    override fun merge(first: UserHolder<MicWaitInQueue>, second: UserHolder<MicWaitInQueue>): UserHolder<MicWaitInQueue> {
        return super.merge(first, second)
    }
}
