/*
 * Observes the result of a pin request: after the base observer's failure handling, it shows a
 * pin-failure toast using the given activity's string resources.
 */
package com.netease.bae.message.impl.team.session

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.BaseDataObserver
import unnamed.Resource
import unnamed.StringResources3

class PinCallback(private val activity: FragmentActivity) : BaseDataObserver<Any, Void?>(activity){

    override fun onFail(el: Resource<Any, Void?>?) {
        super.onFail(el)
        ToastHelper.showToast(activity.getString(StringResources3.messageHome_pinnedFail))
    }
}
