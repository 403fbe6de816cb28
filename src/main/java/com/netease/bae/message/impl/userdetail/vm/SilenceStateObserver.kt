/*
 * Tracks one silence or silence-cancel request. It turns a loading callback on and off around the
 * request, and on data it writes the new silence state into the view model's silenceState.
 */
package com.netease.bae.message.impl.userdetail.vm

import com.netease.bae.message.impl.userdetail.meta.BanUserRequestMeta
import unnamed.Resource
import unnamed.ResultObserver2

class SilenceStateObserver(
    private val setLoading: (Boolean) -> Unit,
    private val vm: UserOperateTeamViewModel
) : ResultObserver2<BanUserRequestMeta, Boolean>() {
    override fun onLoading(resource: Resource<BanUserRequestMeta, Boolean>?) {
        setLoading(true)
    }

    override fun onError(resource: Resource<BanUserRequestMeta, Boolean>?) {
        setLoading(false)
    }

    override fun onSuccess(resource: Resource<BanUserRequestMeta, Boolean>?) {
        setLoading(false)
        super.onSuccess(resource)
    }

    override fun onData(meta: BanUserRequestMeta, data: Boolean) {
        // The request succeeded when data is true, so the state flips: if inSilence was true the
        // state becomes 0, otherwise 1. If data is false, the state stays as it was before the
        // request.
        vm.silenceState.value = if (data) {
            if (meta.inSilence) {
                0
            } else {
                1
            }
        } else {
            if (meta.inSilence) {
                1
            } else {
                0
            }
        }
    }
}
