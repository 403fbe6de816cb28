package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Resource
import unnamed.StringResourceIds5
import unnamed.SwitchFreeModelRequest

/** Set admin result callback. */
internal class SetAdminResultCallback(
    private val viewModel: RoomDetailViewModel
): (Resource<SwitchFreeModelRequest, Any>?) -> Unit {

    override fun invoke(el: Resource<SwitchFreeModelRequest, Any>?) {
        handleSetAdminResult(el)
    }

    private fun handleSetAdminResult(el: Resource<SwitchFreeModelRequest, Any>?) {
        // A null resource, request or onPosType returns quietly, with no toast.
        val onPos = el?.param2?.onPosType ?: return
        ToastHelper.showToast(StringResourceIds5.chatRoom_setAdminSuccess)
        // An onPosType of 1 maps to true and any other value maps to false. The toast shows before
        // the update.
        viewModel.updateOnPosType(onPos == 1)
    }
}
