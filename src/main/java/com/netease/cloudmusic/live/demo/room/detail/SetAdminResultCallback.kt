/*
 * Handles the result of a SwitchFreeModelRequest: when the request carries an onPosType, it shows
 * the admin-success toast and tells the view model whether that type equals 1.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Resource
import unnamed.StringResourceIds5
import unnamed.SwitchFreeModelRequest

/** Set admin result callback. */
internal class SetAdminResultCallback(
    private val viewModel: RoomDetailViewModel
): (Resource<SwitchFreeModelRequest, Any>?) -> Unit {

    override fun invoke(resource: Resource<SwitchFreeModelRequest, Any>?) {
        handleSetAdminResult(resource)
    }

    private fun handleSetAdminResult(resource: Resource<SwitchFreeModelRequest, Any>?) {
        // A null resource, param2 or onPosType returns before any toast is shown.
        val onPos = resource?.param2?.onPosType ?: return
        ToastHelper.showToast(StringResourceIds5.chatRoom_setAdminSuccess)
        // Example: onPosType 1 passes true; 0 or 2 passes false.
        viewModel.updateOnPosType(onPos == 1)
    }
}
