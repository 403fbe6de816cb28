/*
 * Handles the result of a LockTypeRequest by showing the admin-success toast and telling the view
 * model whether lockType equals 2.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.utils.ToastHelper
import unnamed.LockTypeRequest
import unnamed.Resource
import unnamed.StringResourceIds5

/** Set manager result callback. */
internal class SetManagerResultCallback(
    private val viewModel: RoomDetailViewModel
): (Resource<LockTypeRequest, Any>?) -> Unit {

    override fun invoke(resource: Resource<LockTypeRequest, Any>?) {
        handleSetManagerResult(resource)
    }

    private fun handleSetManagerResult(resource: Resource<LockTypeRequest, Any>?) {
        // A null resource, param2 or lockType ends the call with no toast and no update.
        val lockType = resource?.param2?.lockType ?: return
        ToastHelper.showToast(StringResourceIds5.chatRoom_setAdminSuccess)
        // Example: lockType 2 passes true; 1 passes false.
        viewModel.updateLockType(lockType == 2)
    }
}
