/*
 * Base view model for gift panels. loadPanel sends at most one panel request per 30 seconds unless
 * forced. It stamps the refresh time, then posts a PanelRequest filled from the Source. findGift
 * finds nothing unless overridden.
 */
package unnamed

import android.util.Log

import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.Source
import com.netease.play.gift.send.GiftSendPresenter

abstract class GiftPanelLoader(
        protected val viewModel: GiftViewModel
) : BasePackViewModel<Gift>() {
    var sender: GiftSendPresenter? = null

    open fun findGift(id: Long): Gift? = null

    fun loadPanel(input: Source, initPanel: Boolean = false, force: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - getRefreshTimestamp()
        // Example: last refresh at 10000 ms and now 35000 gives an interval of 25000, so the call
        // is skipped. At 41000 the interval is 31000, so a request goes out.
        if (force || interval > 30000) {
            Log.d("Gift", "loadPanel, force = " + force + ", interval = " + interval)
            // The timestamp is updated before the request is posted, so repeated calls inside the
            // window are dropped.
            setRefreshTimestamp(currentTime)

            setPanelRequest(PanelRequest(init = initPanel).apply {
                source = input.source
                bizId = input.sourceId
            })
        }
    }
}
