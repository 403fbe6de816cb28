/*
 * Forwards a non-null extra to the shared DataReportOperatorProxy; a null extra is ignored.
 */
package unnamed

import com.netease.cloudmusic.datareport.operator.DataReportOperatorProxy

class DataReporter {
    companion object {
        fun report(extra: Any?) {
            extra ?: return
            DataReportOperatorProxy.getInstance().report(extra)
        }
    }
}
