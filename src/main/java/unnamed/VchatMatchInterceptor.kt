/*
 * Starts a face match for the chain's request and observes its result. On success it routes to
 * vchat/enter with a built request, stops the chain and starts the heartbeat. On error it shows
 * the message and stops. intercept only subscribes; handleMatchResult does the work.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.bae.home.impl.match.pre.FaceMatchViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.utils.ToastHelper
import meta.Request

class VchatMatchInterceptor : Interceptor2<StreamState> {

    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        // Without a live activity it returns without calling the callback.
        val act = chain.activity().get() as FragmentActivity? ?: return
        // The view model is scoped to the activity, so repeated intercepts on one activity share
        // it.
        val vm = ViewModelProvider(act).get(FaceMatchViewModel::class.java)
        val request = chain.request()
        vm.startMatch(request.count, request.type)
            .observeForeverOnce {
                handleMatchResult(act, request, callback, vm, it)
            }
    }

    private fun handleMatchResult(
        act: FragmentActivity,
        request: StreamState,
        callback: Interceptor2.Callback2,
        vm: FaceMatchViewModel,
        it: Resource<*, *>,
    ) {
        // A result that is neither success nor error does nothing, and the callback is not
        // stopped.
        if (it.isSuccess) {
            RouteRequest(act, RouteParamUtils.buildPathUri(listOf("vchat/enter"))).apply {
                val vchatRequest = Request(request.type, Profile.ofUid(""), 3, 0)
                // Count 1 gives Face, 2 gives Order and any other value gives Normal; the same
                // count also goes to startMatch and FaceMatchInfo.
                vchatRequest.matchSource = when (request.count) {
                    1 -> MatchMode.Face
                    2 -> MatchMode.Order
                    else -> MatchMode.Normal
                }

                // The match id becomes an empty string when data is null or has no id.
                vchatRequest.faceMatchInfo = Request.FaceMatchInfo((it.data as MatchInfo?)?.matchId?.toString() ?: "", request.type,
                    request.count
                )
                putExtra("VCHAT_REQUEST", vchatRequest)
                KRouter.route(this)
            }
            callback.stop()

            (it.data as MatchInfo?)?.apply {
                type = request.type
            }.also(vm::startHeartBeat)

        } else if (it.isError) {
            ToastHelper.showToast(it.msg)
            callback.stop()
        }
    }

}
