package unnamed

import android.view.View
import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy

/**
 * Reports the exposure of a fragment's views through the data-report operator: its root each time
 * the fragment becomes visible, and each child added to it while it is visible.
 */
class FragmentImpressHelper {
    private var root: View? = null
    private var pageName = ""
    private var visible = false

    fun initialize(view: View?, pageName: String) {
        root = view
        this.pageName = pageName
    }

    fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        if (visible) {
            root?.let { report(it) }
        }
    }

    fun onChildAdded(child: View?) {
        if (visible && child != null) {
            report(child)
        }
    }

    fun onChildRemoved(child: View?) {
    }

    private fun report(view: View) {
        DataReportOperatorProxy.getInstance().trackView(view, pageName, "_ev")
    }
}
