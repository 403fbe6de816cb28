package unnamed

import android.view.View
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy

/**
 * Reports a page's exposure through the data-report operator in place of its view start log: once
 * its root view is attached and each time it is attached again.
 */
class EnhancedImpressHelper {
    fun attach(root: View?) {
        root ?: return
        if (root.isAttachedToWindow) {
            report(root)
        }
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = report(v)
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun report(view: View) {
        DataReportOperatorProxy.getInstance().trackView(view, "", "_pv")
    }
}
