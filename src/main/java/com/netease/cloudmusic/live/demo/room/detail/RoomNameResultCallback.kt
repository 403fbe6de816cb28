/*
 * Receives a finished slogan-setting resource and forwards the slogan of its request to the view
 * model.
 */
package com.netease.cloudmusic.live.demo.room.detail

import unnamed.Resource
import unnamed.SloganSettingRequest

/** Passes the slogan of a finished request to the view model. */
internal class RoomNameResultCallback(
    private val viewModel: RoomDetailViewModel
) : (Resource<SloganSettingRequest, Any>?) -> Unit {

    override fun invoke(resource: Resource<SloganSettingRequest, Any>?) {
        handleResult(resource)
    }

    private fun handleResult(resource: Resource<SloganSettingRequest, Any>?) {
        // param2 is read as the request; a null resource or param2 ends the call without any
        // update.
        val req = resource?.param2 ?: return
        // A request without a slogan also leaves the view model unchanged.
        val slogan = req.slogan ?: return
        viewModel.updateSlogan(slogan)
    }
}
