/*
 * Views and clicks are reported the same way: both send the source string as a touch point through
 * one repository.
 */
package unnamed

import com.netease.bae.message.impl.session2.event.MatchMakerTouchPointRepo

class SourceTracker {
    private val tracker = MatchMakerTouchPointRepo()

    fun trackSourceView(source: String) {
        tracker.sendTouchPoint(source)
    }

    fun trackSourceClick(source: String) {
        tracker.sendTouchPoint(source)
    }
}
