/*
 * Handles the result of a chat-up send. A true data value dismisses the given dialog, while false
 * or missing data shows the response message as a toast.
 */
package com.netease.bae.message.impl.chatup

import android.content.Context
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.BaseDataObserver
import unnamed.Resource

class SendResultCallback(
        val fragment: FreeChatUpDialogFragment, context: Context) : BaseDataObserver<UserBase, Boolean>(context) {

    override fun onSuccess(el: Resource<UserBase, Boolean>?) {
        super.onSuccess(el)
        val result = el?.data ?: false
        if (result) {
            fragment.dismiss()
        } else {
            ToastHelper.showToast(el?.msg)
        }
    }

}
