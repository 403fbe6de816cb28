/*
 * dispatch passes the observer through the subclass's prepare, builds a segment context from it
 * with createSegment, and calls runNext; a null context means nothing runs.
 */
package unnamed

import androidx.lifecycle.Observer
import com.netease.play.gift.send.segment.Segment

abstract class BaseSegment<P, O : Observer<*>>(var dispatcher: SegmentManager<P, O>) :
    Segment.PropertyUpdater {
    fun dispatch(sender: GiftComboState, observer: O) {
        val segment = createSegment(sender, prepare(observer))

        segment?.runNext()
    }

    protected abstract fun prepare(observer: O): O

    protected abstract fun createSegment(
        sender: GiftComboState,
        observer: O
    ): Segment.SegmentContext<*>?
}
