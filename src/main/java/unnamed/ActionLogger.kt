package unnamed

import android.view.View

/**
 * Sends behaviour logs (BI events) described by a [LogParams] block: logClick for taps on a view,
 * logEvent for other actions. An event without an id is not sent.
 */
class ActionLogger private constructor() {

    fun logClick(view: View?, block: (LogParams) -> Unit) {
        send(ActionEvent.createClick(), view, block)
    }

    fun logEvent(action: String = "click", block: (LogParams) -> Unit) {
        send(ActionEvent(action), null, block)
    }

    private fun send(event: ActionEvent, view: View?, block: (LogParams) -> Unit) {
        val params = LogParams().also(block)
        val id = params.id ?: return
        event.mspm = id
        params.extras.forEach { (k, v) -> event.putExtra(k, v) }
        event.doBILog(view)
    }

    companion object {
        private val INSTANCE by lazy { ActionLogger() }

        @JvmStatic
        fun getInstance(): ActionLogger = INSTANCE
    }
}
