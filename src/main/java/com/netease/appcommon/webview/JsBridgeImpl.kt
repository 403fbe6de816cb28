/*
 * Supplies the app name and the loading indicator for the JS bridge service. The fragment-only
 * loading calls just return false. The fragment-and-context calls show or dismiss the loading
 * dialog and return true when the context is a FragmentActivity. For any other context they defer
 * to the interface defaults. The three-argument show call also uses the default, so its content is
 * not used here.
 */
package com.netease.appcommon.webview

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.R
import com.netease.appcommon.dialog.LoadingDialogHelper
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.jsbridge.IJSBridgeService

class JsBridgeImpl : IJSBridgeService {
    override fun getAppName(): String = ApplicationWrapper.getInstance().getString(R.string.app_name)

    override fun toastShowLoading(fragment: Fragment?): Boolean = false

    override fun toastShowLoading(fragment: Fragment?, context: Context?, content: String?): Boolean =
        super.toastShowLoading(fragment, context, content)

    override fun toastShowLoading(fragment: Fragment?, context: Context?): Boolean =
        if (context is FragmentActivity) {
            // The dialog is given an empty message.
            LoadingDialogHelper.showDialog(context, "")
            true
        } else {
            super.toastShowLoading(fragment, context)
        }

    override fun toastHideLoading(fragment: Fragment?): Boolean = false

    override fun toastHideLoading(fragment: Fragment?, context: Context?): Boolean =
        if (context is FragmentActivity) {
            LoadingDialogHelper.dismissDialog(context)
            true
        } else {
            super.toastHideLoading(fragment, context)
        }
}
