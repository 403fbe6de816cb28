/*
 * Process-wide state for mask match play: it holds the active view model, a matched flag and a
 * count. The flag and count are exposed as LiveData, and reset clears all three.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.netease.bae.message.impl.detail.mask.vm.MaskMatchViewModel

//面具玩法
object MaskMatchState {

    var maskViewModel: MaskMatchViewModel? = null
    private val matchedData = MutableLiveData(false)
    val matchedLiveData = matchedData
    private val countData = MutableLiveData(0)
    val countLiveData = countData
    /**
     * reset sets LiveData values directly, so it must run on the main thread.
     */
    fun reset() {
        maskViewModel = null
        matchedData.value = false
        countData.value = 0
    }
    /**
     * A null value counts as not matched.
     */
    fun isMatched() = matchedData.value == true

    fun createMatchMeta(): MatchDescriptor {
        return MatchDescriptor(
            1,
            "mask_match",
            "mask_match"
        )
    }

    fun notifyResume() {
        maskViewModel?.finish()
    }

    fun notifyPause() {
        maskViewModel?.refreshUnreadCount()
    }

}
