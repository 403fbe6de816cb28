/*
 * Shows a toast with the message, or with the default text when the message is null.
 */
package com.netease.bae.user.page.fragment

import com.netease.cloudmusic.utils.ToastHelper

internal class ShowToastAction(val default: String) : (Int, String?) -> Unit {

    override fun invoke(code: Int, message: String?) {
        val toastMessage = message ?: default
        ToastHelper.showToast(toastMessage)
    }
}
