/*
 * Routes a URI request aimed at an official account. On an IO coroutine it reads the request
 * parameters and checks the sessionId against OfficialAccountRegistry. A match opens either a
 * mapped web page or the official account detail page, reports progress 200 and stops. Anything
 * else ends with callback.onComplete(). handle itself returns at once, since all the work runs
 * inside the launched coroutine.
 */
package com.netease.bae.message.impl.detail.official

import android.text.TextUtils
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.live.im.contact.list.IContactList
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.GlobalCoroutineScope
import unnamed.HeatUpVariant
import unnamed.IoDispatcher
import unnamed.OfficialAccountRegistry
import unnamed.ProgressCallback
import unnamed.UriRouteHandler
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.RoomType
import unnamed.asString

class OfficialAccountInterceptor: UriRouteHandler{
    override fun handle(request: UriRequest, callback: ProgressCallback) {
        GlobalCoroutineScope.launch(IoDispatcher.io()){
            val map = RouteParamUtils.collectParams(request)
            AppLogger.log("officialparams",map.toString())
            val sessionId = map?.get("sessionId").asString()
            // An empty sessionId skips the registry lookup and falls through to onComplete.
            if(!TextUtils.isEmpty(sessionId) && OfficialAccountRegistry.isOfficialAccountForMode(sessionId)
            ){
                // The lookup method depends on the global HeatUpVariant: VEST reads vest accounts,
                // and every other variant reads the normal ones.
                val userInfo = if(HeatUpVariant.variant == RoomType.VEST){
                    OfficialAccountRegistry.findVestAccount(sessionId)
                }else{
                    OfficialAccountRegistry.findAccount(sessionId)
                }
                // A null account also takes the detail-page branch, because the comparison is then
                // false.
                if(userInfo?.nickname=="InviteJoinGuild"){
                    val chatList = ServiceLocator.getService(IContactList::class.java)
                    chatList.toggleSession(sessionId, SessionTypeEnum.P2P,false)
                    KRouter.routeInternal(request.context, WebUrlResolver.resolveMappedUrl("st_anchor_invite"))
                    callback.onProgress(200)
                }else{
                    val route = RouteRequest(request.context, RouteParamUtils.buildPathUri(listOf("official/account/detail")))
                    route.putExtras(RouteParamUtils.getExtraBundle(request))
                    KRouter.route(route)
                    callback.onProgress(200)
                }
                // return@launch ends only the coroutine, so a matched request never reaches
                // onComplete below.
                return@launch

            }
            // not an official account: let the next handler take the request
            runCatching {
                // runCatching drops any exception thrown by onComplete, so it cannot escape into
                // the global scope.
                callback.onComplete()
            }
        }
    }
}
