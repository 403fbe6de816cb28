/*
 * Collects gift, vchat and recall show flags and, once all three sources have reported, publishes
 * a play result for the highest-priority source that was shown. Each input is observed forever
 * from creation until onCleared, and each change becomes a GuideMeta queued in pendingEvents;
 * flushPending sorts that list, plays its head and clears it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.bae.message.impl.input.ReplyTopicShow

class RoomEventViewModel : ViewModel() {

    val giftEnabled = MutableLiveData<Boolean>()
    val vchatEnabled = MutableLiveData<Boolean>()
    val recallShow = MutableLiveData<ReplyTopicShow>()

    val giftPlayed = MutableLiveData<Boolean>()
    val vchatPlayed = MutableLiveData<Boolean>()
    val recallResult = MutableLiveData<ReplyTopicShow>()

    // Number of sources (gift, vchat, recall) that still have to report before the first flush
    private var pendingCount = 3
    // Priorities of the sources that have reported at least once
    private val reportedSources = HashSet<Int>()
    private val giftObserver: Observer<Boolean> = Observer {
        onGiftChanged(it)
    }
    private val vchatObserver: Observer<Boolean> = Observer {
        onVchatChanged(it)
    }
    private val recallObserver: Observer<ReplyTopicShow> = Observer {
        onRecallChanged(it)
    }

    init {
        giftEnabled.observeForever(giftObserver)
        vchatEnabled.observeForever(vchatObserver)
        recallShow.observeForever(recallObserver)
    }

    private val pendingEvents = ArrayList<GuideMeta>()

    private fun flushPending() {
        if (pendingEvents.isEmpty()) {
            return
        }
        //Ordering
        if (pendingEvents.size > 1) {
            pendingEvents.sortWith(PriorityComparator())
        }
        when (pendingEvents[0].getPriority()) {
            300 -> {
                // Recall's result copies the current recallShow type and title, defaulting to 0
                // and an empty string.
                recallResult.value = ReplyTopicShow(true, recallShow.value?.type ?: 0, recallShow.value?.title ?: "")
            }
            200 -> vchatPlayed.value = true
            100 -> giftPlayed.value = true
        }
        pendingEvents.clear()
    }

    // Only the highest-priority shown event is played once every source has reported
    private fun enqueueEvent(event: GuideMeta, shown: Boolean) {
        // The count drops on a source's first report, and on every report once it has reached 0.
        if (reportedSources.add(event.getPriority()) || pendingCount <= 0) {
            pendingCount -= 1
        }
        if (shown) {
            pendingEvents.add(event)
        }
        // Example: gift true, vchat false, then recall shown leaves gift and recall queued; this
        // third report flushes and plays recall, priority 300.
        if (pendingCount == 0) {
            flushPending()
        }
        // After the first flush, each shown report is flushed right away on its own.
        if (pendingCount < 0 && shown) {
            pendingEvents.add(event)
            flushPending()
        }
    }

    /**
     * Observers were attached with observeForever, so they must be detached here or they outlive
     * this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        giftEnabled.removeObserver(giftObserver)
        vchatEnabled.removeObserver(vchatObserver)
        recallShow.removeObserver(recallObserver)
    }

    private fun onRecallChanged(it: ReplyTopicShow) {
        val event = GuideMeta("recall", 300)
        enqueueEvent(event, it.show)
    }

    private fun onVchatChanged(it: Boolean) {
        val event = GuideMeta("vchat", 200)
        enqueueEvent(event, it)
    }

    private fun onGiftChanged(it: Boolean) {
        val event = GuideMeta("gift", 100)
        enqueueEvent(event, it)
    }
}
