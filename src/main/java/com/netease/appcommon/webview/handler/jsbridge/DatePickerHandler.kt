/*
 * Serves a JS bridge "show" call from H5 or React Native pages by opening a native date picker and
 * answering with the chosen day as epoch milliseconds. The outer registry maps the method name to
 * the inner handler. The inner handler reads optional min, max and current values from the
 * request, starts the picker eighteen years before now when no current value is given, and sends
 * one response with status "ok" once the dialog reports a year, month and day.
 */
package com.netease.appcommon.webview.handler.jsbridge

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DatePickDialog
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import unnamed.BundleType
import unnamed.HandlerRegistry2
import unnamed.NativeRpcMessage
import unnamed.RpcResult
import unnamed.TriFunction2
import java.util.Calendar

class DatePickerHandler(dispatch: JSBridgeDispatcher) : HandlerRegistry2(dispatch) {
    inner class ShowDatePickerHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invoke2(rpcMessage: NativeRpcMessage) {
            super.invoke2(rpcMessage)
            val defaultMax = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = defaultMax
            // Moves the calendar back eighteen years and keeps the month and day; the time of day
            // of now is kept because set(year, month, day) leaves the hour fields alone.
            calendar[calendar.get(Calendar.YEAR) - 18, calendar.get(Calendar.MONTH)] =
                calendar.get(Calendar.DAY_OF_MONTH)
            val defaultCurrent = calendar.timeInMillis
            val param = rpcMessage.params
            val min = param.optLong("min", 0)
            val max = param.optLong("max", 0)
            val current = param.optLong("current", 0)

            // The bridge activity has to be a FragmentActivity, otherwise this cast throws before
            // any dialog is shown.
            val activity = bridge.activity as FragmentActivity
            DatePickDialog.show(
                activity,
                if (current == 0L) defaultCurrent else current,
                TriFunction2 { year: Int, month: Int, day: Int ->
                    val pick = Calendar.getInstance()
                    pick[Calendar.YEAR] = year
                    // The dialog reports months counted from 1 while Calendar counts from 0, so 3
                    // becomes index 2; hour and minute of the result stay those of the moment the
                    // callback runs.
                    pick[Calendar.MONTH] = month - 1
                    pick[Calendar.DATE] = day
                    bridge.sendResponse(
                        RpcResult.factory.createFromArgs(
                            rpcMessage,
                            "current", pick.timeInMillis,
                            "status", "ok"
                        )
                    )
                },
                min,
                max
            )
        }

        override fun offer(webType: BundleType): Boolean {
            return webType == BundleType.H5 || webType == BundleType.RN
        }

    }

    override fun offer(webType: BundleType): Boolean {
        return webType == BundleType.H5 || webType == BundleType.RN
    }

    override fun registerHandlers() {
        handlerClasses["show"] = ShowDatePickerHandler::class.java
    }

}
