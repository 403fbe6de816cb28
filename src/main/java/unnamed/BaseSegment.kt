package unnamed

import androidx.lifecycle.Observer
import com.netease.play.gift.send.segment.Segment

abstract class BaseSegment<P, O : Observer<*>>(var dispatcher: SegmentManager<P, O>) :
    Segment.PropertyUpdater {
    /**
     * prepare runs before createSegment; when no segment is created, nothing runs.
     */
    fun dispatch(sender: GiftComboState, ob: O) {
        val d = createSegment(sender, prepare(ob))

        d?.runNext()
    }

    protected abstract fun prepare(ob: O): O

    protected abstract fun createSegment(
        sender: GiftComboState,
        ob: O
    ): Segment.SegmentContext<*>?
}
