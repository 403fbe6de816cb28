/*
 * Singleton floating view that joins the shared DisplayQueue while MaskMatchState reports matching
 * and leaves it when matching ends.
 */
package unnamed

import com.netease.cloudmusic.livemini.BaseFloatingView

object MaskMatchPlugin :
    BaseFloatingView<MaskMatchController>() {

    private val TAG = "mask_match"

    private var priority = 9000

    /**
     * The observeForever registration is made once, when the object is first accessed, and after
     * that each change to matchedLiveData queues or dequeues this view.
     */
    init {
        MaskMatchState.matchedLiveData.observeForever {
            onMaskChanged(it)
        }
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun getTag(): String {
        return TAG
    }

    override fun createController(): MaskMatchController {
        return MaskMatchController()
    }

    private fun onMaskChanged(isMatching: Boolean) {
        if (isMatching) {
            ServiceLocator.instance.getService(DisplayQueue::class.java).queue(this)
        } else {
            ServiceLocator.instance.getService(DisplayQueue::class.java).dequeue(this)
        }
    }



}
