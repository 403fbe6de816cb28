package com.netease.cloudmusic.live.demo.room.detail

import unnamed.Resource
import unnamed.SloganSettingRequest

/** Passes the slogan of a finished request to the view model. */
internal class RoomNameResultCallback(
    private val viewModel: RoomDetailViewModel
) : (Resource<SloganSettingRequest, Any>?) -> Unit {

    override fun invoke(el: Resource<SloganSettingRequest, Any>?) {
        handleResult(el)
    }

    private fun handleResult(el: Resource<SloganSettingRequest, Any>?) {
        // Returns without touching the view model when the resource, its request or the request's
        // slogan is null.
        val req = el?.param2 ?: return
        val s = req.slogan ?: return
        viewModel.updateSlogan(s)
    }
}
