/*
 * Counts down for a reward. Each tick writes the remaining seconds into the reward's content and
 * timeCount, fires the countdown callback and then the optional tick callback with that reward.
 * Finishing fires only the finish callback.
 */
package unnamed

import com.netease.bae.message.impl.external.MaleUserReward

class RewardCountDownTimer(mills: Long, val reward: MaleUserReward, private val finishCallback: ValueProvider<UnitSingleton>, private val countDownCallback: ValueProvider<UnitSingleton>) : CountdownTimer2(mills) {
    private var tickCallback: UnaryCallback<MaleUserReward, UnitSingleton>? = null

    override fun onTick(millisUntilFinished: Int, totalSeconds: Int) {
        val mReward = reward
        mReward.content = totalSeconds.toString()
        mReward.timeCount = totalSeconds
        countDownCallback.invoke()
        tickCallback?.invoke(mReward)
    }

    override fun onFinish() {
        finishCallback.invoke()
    }

    fun setTickCallback(callback: UnaryCallback<MaleUserReward, UnitSingleton>?) {
        tickCallback = callback
    }
}
