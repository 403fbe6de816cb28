/*
 * Loads the callee details through the view model's filter dispatcher and observes the result
 * once, tied to the activity's lifecycle. CalleeInfoCallback then decides whether the chain
 * proceeds or stops.
 */
package com.netease.bae.message.impl.vchat.pre

import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.core.framework.observeOnce
import unnamed.Interceptor2
import unnamed.PreCheckedRequest

class CalleeInfoInterceptor : Interceptor2<PreCheckedRequest> {

    override fun process(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        // With no live activity nothing is loaded and the callback is never called.
        val act = chain.activity().get() ?: return

        val request = chain.data().request
        VChatViewModel.filterDispatcher.loadCallee().observeOnce(
            act,
            CalleeInfoCallback(request, callback)
        )
    }
}
