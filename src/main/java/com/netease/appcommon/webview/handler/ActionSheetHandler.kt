/*
 * Serves a web page's action sheet over the JS bridge. registerHandlers maps action names to inner
 * handler classes. The page calls init (or new) to reset the sheet, calls addButton once per row,
 * then calls show to display one shared bottom list dialog. Each added row puts a label into the
 * dialog and a matching callback entry into buttons, so a row's position indexes its callback. A
 * tap reports code 200 to that row's callback id and name, then dismisses the dialog. Destroy only
 * dismisses the dialog and keeps the rows.
 */
package com.netease.appcommon.webview.handler

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonListDialog
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject
import unnamed.HandlerRegistry2

class ActionSheetHandler(dispatcher: JSBridgeDispatcher) : HandlerRegistry2(dispatcher) {

    companion object {
        private const val INIT_ACTION = "init"
        private const val ADD_BUTTON_ACTION = "addButton"
        private const val SET_CANCEL_BUTTON_ACTION = "setCancelButton"
        private const val SET_DESTRUCTIVE_BUTTON_ACTION = "setDestructiveButton"
        private const val SHOW_ACTION = "show"
        private const val TAG = "ActionSheetHandler"
        fun getAddButtonAction() = ADD_BUTTON_ACTION
        fun getInitAction() = INIT_ACTION
        fun getShowAction() = SHOW_ACTION
    }

    /**
     * Runs parallel to the dialog's rows: entry i returns the callback id and name captured when
     * row i was added. InitHandler clears this list together with the dialog items, which keeps
     * the two aligned.
     */
    private val buttons = ArrayList<() -> Pair<Long, String?>>()

    /**
     * Created on first use by any handler, then shared by all of them for the life of this
     * registry. Its items stay across dismissals until init clears them.
     */
    private val dialog by lazy {
        CommonListDialog().apply {
            setItemClickListener { view, position, item ->
                Log.e(TAG, item.content.toString())
                // The clicked position picks the callback pair, and bridge.sendErrorCallback gets
                // code 200 plus that id and name.
                buttons[position].invoke().apply {
                    this@ActionSheetHandler.bridge.sendErrorCallback(
                        200,
                        first,
                        second
                    )
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun registerHandlers() {
        // "new" and INIT_ACTION both map to InitHandler, so either one resets the sheet.
        handlerClasses["new"] = InitHandler::class.java
        handlerClasses[INIT_ACTION] = InitHandler::class.java
        handlerClasses[ADD_BUTTON_ACTION] = AddButtonHandler::class.java
        handlerClasses[SHOW_ACTION] = ShowHandler::class.java
        handlerClasses["destroy"] = DestroyHandler::class.java
    }

    inner class InitHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
            Log.e(TAG, "${getInitAction()}($params, $callbackId, $callbackName)")
            buttons.clear()
            dialog.clearItems()
            // Dismisses only a dialog that is showing; a reset on a sheet that was never shown
            // just empties the rows.
            if (dialog.isAdded && dialog.isVisible) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    inner class AddButtonHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
            Log.e(TAG, "${getAddButtonAction()}($params, $callbackId, $callbackName)")
            params?.apply {
                buttons.apply {
                    // A missing title gives an empty row label. A row and its callback entry are
                    // added together whenever params is non-null.
                    dialog.addItem(optString("title"))
                    add { Pair(callbackId, callbackName) }
                }
            }
        }
    }

    inner class ShowHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
            // Show adds the lazily created dialog unless it is already added; state-loss commit
            // lets it run after the activity saved its state.
            Log.e(TAG, "${getShowAction()}($params, $callbackId, $callbackName)")
            if (!dialog.isAdded) {
                (bridge.activity as FragmentActivity).supportFragmentManager.beginTransaction()
                    .add(dialog, null)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    inner class DestroyHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
        override fun invokeLegacy(params: JSONObject?, callbackId: Long, callbackName: String?) {
            Log.e(TAG, "destroy($params, $callbackId, $callbackName)")
            // Rows and callbacks stay, so a later show displays the same sheet again.
            if (dialog.isAdded) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

}
