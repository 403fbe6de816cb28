/*
 * Answers a JS bridge request for the current user's profile. invoke2 reads the profile from
 * IProfileService and replies with a JSON body that holds code 200 and the profile fields. It
 * replies with code 500 when the service or the profile is missing, or when anything throws. offer
 * limits the handler to H5 and RN bundles.
 */
package unnamed

import com.netease.appcommon.webview.handler.jsbridge.IProfileService
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.core.jsbridge.handler.BaseHandler
import org.json.JSONObject

class ProfileJsbHandler(dispatcher: JSBridgeDispatcher) : BaseHandler(dispatcher) {
    class ProfileInfo {
        var uid: String? = null
        var nickName: String? = null
        var gender: Int = 0
        var userRcmdType: String? = null
        var avatar: String? = null
        var initRegion: String? = null
    }

    override fun invoke2(core: NativeRpcMessage) {
        super.invoke2(core)
        // Any exception is caught and answered with 500, so the caller still gets a reply.
        try {
            val profile = JSONObject()
            val profileService =
                ServiceFacade.getService(IProfileService::class.java)
            val info = profileService?.profile()
            if (info != null) {
                // The success code goes inside the body alongside the profile fields.
                profile.put("code", 200)
                profile.put("uid", info.uid)
                profile.put("nickName", info.nickName)
                profile.put("avatar", info.avatar)
                profile.put("gender", info.gender)
                profile.put("userRcmdType", info.userRcmdType)
                profile.put("initRegion", info.initRegion)
                bridge.sendResponse(RpcResult.factory.createData(core, profile))
            } else {
                bridge.sendResponse(
                    RpcResult.factory.createWithCode(
                        core,
                        500
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bridge.sendResponse(RpcResult.factory.createWithCode(core, 500))
        }
    }

    override fun offer(type: BundleType): Boolean {
        return type == BundleType.H5 || type == BundleType.RN;
    }

}
